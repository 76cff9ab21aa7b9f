/*
 * Holds the image and name views of one order item that XdMoreOrderAdapter fills on each bind.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class MorwOrderViewHolder extends RecyclerView.ViewHolder {
    public ImageView orderImage;
    public TextView orderName;

    public MorwOrderViewHolder(View itemView) {
        super(itemView);
        // The image is cast to SimpleDraweeView when it is looked up but stored as ImageView, so
        // callers only see ImageView methods.
        orderImage = (SimpleDraweeView) itemView.findViewById(R.id.fromxd_moreodrer_img);
        orderName= (TextView) itemView.findViewById(R.id.fromxd_moreodrer_name);
    }
}
