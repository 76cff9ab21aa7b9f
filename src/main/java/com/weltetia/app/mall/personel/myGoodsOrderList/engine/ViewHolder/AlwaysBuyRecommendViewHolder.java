/*
 * Holds one row of two recommended products as a left and a right RecViewHolder. Each is built on
 * its own child view of the row, so both get the image sizing that RecViewHolder's constructor
 * applies.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;

public class AlwaysBuyRecommendViewHolder extends RecyclerView.ViewHolder{

    public RecViewHolder recommendLeft;
    public RecViewHolder recommendRight;

    public AlwaysBuyRecommendViewHolder(View itemView) {
        super(itemView);
        recommendLeft = new RecViewHolder(itemView.findViewById(R.id.recommend_product_left));
        recommendRight = new RecViewHolder(itemView.findViewById(R.id.recommend_product_right));
    }
}
