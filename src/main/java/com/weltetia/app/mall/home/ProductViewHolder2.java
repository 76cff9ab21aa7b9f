/*
 * Row holder for the floor product list, caching a row's view, image, name and price views and its
 * image URL.
 */
package com.weltetia.app.mall.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder2 {
    final FloorProductListController owner;
    View itemView;
    ImageView imageView;
    TextView nameView;
    TextView priceView;
    String imageUrl;

    ProductViewHolder2(FloorProductListController owner) {
        this.owner = owner;
    }
}
