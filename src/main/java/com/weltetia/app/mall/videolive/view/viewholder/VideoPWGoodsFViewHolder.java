/*
 * Shows one discovered-goods row with image, title, struck-through market price, current price and
 * a cart button, and turns taps into listener calls. bind stores the entry and fills the views;
 * onClick reads the stored entry, so a tap before any bind, or after binding null, does nothing.
 */
package com.weltetia.app.mall.videolive.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.VideoPWGoodsFEntity;
import com.weltetia.app.mall.videolive.view.widget.VideoPopWindowListener;
import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;
import com.weltetia.common.utils.JDImageUtils;

public class VideoPWGoodsFViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private SimpleDraweeView image;
    private TextView title;
    private TextView priceOld;
    private TextView priceNew;
    private TextView canSellText;
    private ImageView cartButton;
    private VideoPopWindowListener listener;

    private VideoPWGoodsFEntity entity;

    public VideoPWGoodsFViewHolder(View itemView, VideoPopWindowListener listener) {
        super(itemView);
        this.listener = listener;
        image = (SimpleDraweeView) itemView.findViewById(R.id.iv_video_pw_pf_img);
        title = (TextView) itemView.findViewById(R.id.tv_video_pw_pf_title);
        priceNew = (TextView) itemView.findViewById(R.id.tv_video_pw_pf_price_new);
        priceOld = (TextView) itemView.findViewById(R.id.tv_video_pw_pf_price_old);
        canSellText = (TextView) itemView.findViewById(R.id.tv_video_pw_pf_canSell);
        cartButton = (ImageView) itemView.findViewById(R.id.iv_video_pw_pf_cart);
        // The row and the cart button share this holder as click listener; onClick tells them
        // apart by comparing the tapped view.
        itemView.setOnClickListener(this);
        cartButton.setOnClickListener(this);
    }

    public final void bind(VideoPWGoodsFEntity entity) {
        this.entity = entity;
        if (entity != null) {
            JDImageUtils.displayImage(entity.img, image);
            title.setText(entity.title);

            String oldPriceStr = PriceFormatter.formatPrice(itemView.getContext(), entity.marketPrice);
            SpannableString spannableString = new SpannableString(oldPriceStr);
            // The span runs from index 0 to the formatted string's length, so it covers the whole
            // price text whatever the formatter returns.
            spannableString.setSpan(new StrikethroughSpan(), 0, oldPriceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceOld.setText(spannableString);

            priceNew.setText(PriceFormatter.formatPrice(itemView.getContext(), entity.price));
            // canSell of 0 is the only value that enables the cart button and hides the notice;
            // any other value disables the button and shows the notice.
            if (entity.canSell == 0) {
                cartButton.setEnabled(true);
                canSellText.setVisibility(View.GONE);
            } else {
                cartButton.setEnabled(false);
                canSellText.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (entity == null) {
            return;
        }
        // A cart tap adds one unit of the entry's sku; a tap elsewhere on the row opens the goods
        // with its jump data and sku.
        if (v == cartButton) {
            listener.onAddCart(entity.sku, 1);
        } else if (v == itemView) {
            listener.onGoodsClick(entity.jump, entity.sku);
        }
    }
}
