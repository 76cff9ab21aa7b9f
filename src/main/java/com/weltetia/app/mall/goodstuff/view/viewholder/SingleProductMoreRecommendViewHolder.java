/*
 * Holder for a recommendation row that binds no data and only keeps its item view.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.view.View;

public class SingleProductMoreRecommendViewHolder extends GoodStuffBaseHolder {

    public SingleProductMoreRecommendViewHolder(View itemView) {
        super(itemView);
    }

}
