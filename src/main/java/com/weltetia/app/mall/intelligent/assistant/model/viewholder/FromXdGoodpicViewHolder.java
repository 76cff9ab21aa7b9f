/*
 * Holds the views of one goods-picture item: the image, name, price text and the more layout.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

/**
 * @description :商品图片item
 */
public class FromXdGoodpicViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView picImage;
    public TextView name;
    public TextView priceText;
    /**
     * Cast to RelativeLayout, so the view with this id must be a RelativeLayout or a subclass, or
     * construction throws ClassCastException.
     */
    public RelativeLayout moreLayout;

    public FromXdGoodpicViewHolder(View view) {
        super(view);
        picImage = (SimpleDraweeView) view.findViewById(R.id.fromxd_goodspic_img);
        name = (TextView) view.findViewById(R.id.fromxd_goodspic_name);
        priceText = (TextView) view.findViewById(R.id.fromxd_goodspic_price);
        moreLayout = (RelativeLayout) view.findViewById(R.id.fromxd_goodspic_more);
    }
}
