package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.Product;

/**
 * A tap on a row of the always-purchase list hands its product to the screen's listener.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MyAlwaysPurchasListFragment fragment;

    ListItemClickListener(MyAlwaysPurchasListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Product && fragment.listener != null) {
            fragment.listener.onProductClick((Product) item);
        }
    }
}
