/*
 * Binds one recommended-goods row in an author's list. The constructor finds the child views,
 * hides the overlay and divider, puts a like icon left of the count, makes the image square and
 * adds a price label, built in code, onto the image's layout. bindGoods then fills the texts,
 * image and price from an AuthorGoodEntity and attaches a click listener. formatPrice turns the
 * entity's price string into the label text, with a fixed placeholder when no positive number can
 * be parsed.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.author;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.CountFormatUtil;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorGoodEntity;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class GoodsItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Context of the item view, kept for building the price label and for reading string resources
     * in formatPrice.
     */
    Context context;
    private View imageLayout;
    private TextView priceView;

    private TextView title;
    private TextView desc;
    private SimpleDraweeView image;
    private TextView time;
    private TextView count;
    private Drawable drawable;

    public GoodsItemViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        itemView.setBackgroundColor(Color.WHITE);
        imageLayout = itemView.findViewById(R.id.image_layout);
        image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        itemView.findViewById(R.id.image_alpha).setVisibility(View.GONE);
        title = (TextView) itemView.findViewById(R.id.title);
        desc = (TextView) itemView.findViewById(R.id.desc);
        time = (TextView) itemView.findViewById(R.id.time);
        count = (TextView) itemView.findViewById(R.id.count);
        itemView.findViewById(R.id.devider_line).setVisibility(View.INVISIBLE);

        drawable = itemView.getResources().getDrawable(R.drawable.like_icon_faxian_author);
        // A drawable given to setCompoundDrawables is drawn within its bounds, so they are set
        // here to its minimum size; without them it would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        count.setCompoundDrawables(drawable, null, null, null);

        image.setAspectRatio(1);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        initPriceView();
    }

    public void bindGoods(AuthorGoodEntity authorGoodEntity) {
        title.setText(authorGoodEntity.recommendTheme);
        desc.setText(authorGoodEntity.recommendReason);
        desc.setMaxLines(3);
        time.setText(authorGoodEntity.showTime);
        count.setText(CountFormatUtil.formatCount("" + authorGoodEntity.likeNum, 99999, 0));
        JDImageUtils.displayImage(authorGoodEntity.goodsPic, image);

        // An empty default is passed, so formatPrice falls back to its built-in placeholder text.
        priceView.setText(formatPrice(context, authorGoodEntity.price, ""));
        itemView.setOnClickListener(new GoodsClickListener(this, authorGoodEntity));
    }

    private void initPriceView() {
        priceView = new TextView(context);
        priceView.setTextColor(context.getResources().getColor(R.color.white));
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        priceView.setBackgroundColor(context.getResources().getColor(R.color.black));
        priceView.setPadding(DPIUtil.dip2px(4), DPIUtil.dip2px(2), DPIUtil.dip2px(4), DPIUtil.dip2px(1.5f));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Aligning the bottom and right edges with the image puts the price label in the image's
        // bottom-right corner.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.image);
        // The label is added only when image_layout is a RelativeLayout, since the rules above
        // need one; otherwise it is created but never shown, and bindGoods still sets its text.
        if (imageLayout instanceof RelativeLayout) {
            ((RelativeLayout) imageLayout).addView(priceView, params);
        }
    }

    private String formatPrice(Context context, String price, String defaultValue) {
        String ret = defaultValue;
        // An empty default is replaced by the fixed placeholder, so the fallback text is never
        // empty.
        if (TextUtils.isEmpty(ret)) {
            ret = "暂无报价";
        }
        try {
            if (price != null) {
                Double d = Double.valueOf(price);
                // Example: "12.5" parses to 12.5 and becomes the yangjiao string followed by the
                // formatted number; null, "0", "-3" or "abc" (whose parse throws and is caught
                // below) leave the placeholder.
                if (d != null && !(d <= 0)) {
                    ret = context.getString(R.string.yangjiao) + DecimalFormatUtils.format(d.doubleValue());
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }
}
