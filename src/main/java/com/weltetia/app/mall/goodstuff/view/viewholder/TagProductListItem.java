/*
 * Binds a ProductItem to the text-right product row, showing the theme, reason, like count, liked
 * icon and picture. The whole row is the click target, and a tap starts
 * SingleProductDetailActivity with the product.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.utils.JDImageUtils;

/**
 * One product of a tag's list, in the goodstuff product row; a tap opens the product's detail.
 */
public class TagProductListItem extends AListItem implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.layout_rv_item_good_stuff_text_right;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        // A bare anonymous holder is enough because each view is looked up on itemView at bind
        // time.
        return new RecyclerView.ViewHolder(convertView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        ProductItem product = (ProductItem) data;
        // Views are found by id on every bind. A hasLiked of 1 shows the liked icon, and any other
        // value shows the unliked one.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_good_stuff_text_right_title)).setText(product.recommendTheme);
        ((TextView) view.findViewById(R.id.tv_good_stuff_text_right_describe)).setText(product.recommendReason);
        ((TextView) view.findViewById(R.id.tv_good_stuff_text_right_saygood)).setText(String.valueOf(product.likeNum));
        ((ImageView) view.findViewById(R.id.iv_good_stuff_text_right_like)).setImageResource(product.hasLiked == 1 ?
                R.drawable.good_stuff_liked : R.drawable.good_stuff_dislike);
        JDImageUtils.displayImage(product.goodsPic, (ImageView) view.findViewById(R.id.iv_good_stuff_text_right));
        // The item itself is the listener, so a reused row opens the product it was last bound to.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), SingleProductDetailActivity.class);
        // putExtra needs ProductItem to be Serializable or Parcelable; the detail page reads it
        // back under this same key.
        intent.putExtra("SingleProductEntity", (ProductItem) data);
        v.getContext().startActivity(intent);
    }
}
