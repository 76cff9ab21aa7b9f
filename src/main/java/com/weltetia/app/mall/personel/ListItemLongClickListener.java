package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.Product;

/**
 * A long press on a row whose product may be deleted takes it off the list.
 */
final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyAlwaysPurchasListFragment fragment;

    ListItemLongClickListener(MyAlwaysPurchasListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Product && ((Product) item).isCanBeDelete()) {
            fragment.products.remove(item);
            fragment.adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
