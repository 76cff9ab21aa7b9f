/*
 * Caches the image, name, trailing spacer and red dot of one recommendation item.
 * XdRecommadAdapter fills the image and name and switches the spacer and dot on or off on every
 * bind.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class RecommditemViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView itemImage;
    public TextView name;
    public View rightOccupiedView;
    public View redDot;

    public RecommditemViewHolder(View itemView) {
        super(itemView);
        itemImage = (SimpleDraweeView) itemView.findViewById(R.id.fromxd_recommditem_img);
        name= (TextView) itemView.findViewById(R.id.fromxd_recommditem_name);
        rightOccupiedView = itemView.findViewById(R.id.rightOccupied);
        redDot = itemView.findViewById(R.id.redDot);
    }
}
