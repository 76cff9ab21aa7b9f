/*
 * Holds the image, name and rightOccupied views of one recommended goods item.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

/**
 * @description:推荐商品item
 */
public class RecommditemViewHoler extends RecyclerView.ViewHolder {

    public SimpleDraweeView itemImage;
    public TextView name;
    public View rightOccupiedView;

    public RecommditemViewHoler(View view) {
        super(view);
        itemImage = (SimpleDraweeView) view.findViewById(R.id.fromxd_recommditem_img);
        name = (TextView) view.findViewById(R.id.fromxd_recommditem_name);
        // Same rightOccupied id as in BubbleViewHolder, kept as a plain View.
        rightOccupiedView = view.findViewById(R.id.rightOccupied);
    }
}
