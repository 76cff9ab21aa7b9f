/*
 * Holds the views of one product cell in a two-cell floor row, plus the image URL last shown there
 * so an unchanged image is not loaded again.
 */
package com.weltetia.app.mall.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FloorItemViewHolder {
    final /* synthetic */ FloorProductListController controller;
    String imageUrl;
    TextView priceView;
    TextView nameView;
    ImageView mImageView;
    View itemView;

    FloorItemViewHolder(FloorProductListController floorProductListController) {
        this.controller = floorProductListController;
    }
}
