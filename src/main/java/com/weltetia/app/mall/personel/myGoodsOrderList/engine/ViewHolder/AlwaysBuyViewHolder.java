/*
 * Caches the views of one frequently bought product row. They are looked up once in the
 * constructor, so binding code reaches them as public fields without repeated findViewById calls.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class AlwaysBuyViewHolder extends RecyclerView.ViewHolder {
    public View itemLayout;
    public TextView productName;
    public TextView productPrice;
    public SimpleDraweeView productImage;
    public SimpleDraweeView purchaseReminderImage;
    public TextView haveBuyNum;
    public TextView comparePriceText;
    public LinearLayout addToCartFrame;
    public LinearLayout buyNowFrame;
    public LinearLayout promotionContainer;
    public AlwaysBuyViewHolder(View itemView) {
        super(itemView);
        // itemLayout stays a plain View, so any widget type works for the row root. The other
        // lookups are cast and throw ClassCastException if the layout uses a different widget type
        // for that id.
        itemLayout = itemView.findViewById(R.id.my_always_purchase_item_layout);
        productName = (TextView) itemView.findViewById(R.id.always_purchase_product_name);
        productPrice = (TextView) itemView.findViewById(R.id.always_purchase_product_price);
        // Both images are Fresco SimpleDraweeViews, so their pictures are set by URI rather than
        // by bitmap.
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.always_purchase_item_product_image);
        purchaseReminderImage = (SimpleDraweeView) itemView.findViewById(R.id.always_purchase_item_purchase_reminder_image);
        haveBuyNum = (TextView) itemView.findViewById(R.id.have_purchase_num);
        comparePriceText = (TextView) itemView.findViewById(R.id.compare_to_last_price);
        addToCartFrame = (LinearLayout) itemView.findViewById(R.id.always_purchase_addto_cart_frame);
        buyNowFrame = (LinearLayout) itemView.findViewById(R.id.always_purchase_rightnow_frame);
        promotionContainer = (LinearLayout) itemView.findViewById(R.id.promotion_container);
    }
}
