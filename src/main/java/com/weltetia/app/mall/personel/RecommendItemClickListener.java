/*
 * Passes a tap in the recommend grid to the fragment's listener as a Product.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.Product;

/**
 * A tap on a recommended product hands it to the screen's listener.
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final MyAlwaysPurchaseRecommendFragment fragment;

    RecommendItemClickListener(MyAlwaysPurchaseRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items that are not Products, and taps that come while the fragment has no listener, are
        // ignored without error.
        if (item instanceof Product && fragment.listener != null) {
            fragment.listener.onProductClick((Product) item);
        }
    }
}
