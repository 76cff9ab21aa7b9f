/*
 * A tap on a row that holds a Product stores it as the activity's product and starts the product
 * detail page with its id, name, image URL, price and the activity's source.
 */
package com.weltetia.common.sample;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.Product;

/**
 * A followed product's row opens its product page, with the page's source.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final JshopFavoListActivity activity;

    ProductItemClickListener(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows that hold no Product, such as a footer, are ignored.
        if (item instanceof Product) {
            activity.product = (Product) item;
            DeeplinkProductDetailHelper.startProductDetail(activity, activity.product.getId(),
                    activity.product.getName(), activity.product.getImageUrl(), activity.product.getJdPrice(),
                    activity.source);
        }
    }
}
