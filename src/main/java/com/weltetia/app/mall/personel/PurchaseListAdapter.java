/*
 * Maps the fragment's product list to ListView rows. A row is inflated only when no recycled one
 * is given, and its PurchaseItemHolder is kept in the view tag. Each bind first resets the extras
 * through the fragment, then sets name and price, and then lets the fragment apply buttons and
 * promotion tags.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;

import java.util.ArrayList;

/**
 * The rows of the always-purchase list: name, price, and
 * the buttons and promotion tags that the product carries.
 */
final class PurchaseListAdapter extends BaseAdapter {
    final MyAlwaysPurchasListFragment fragment;
    final Activity activity;
    /**
     * The list is kept by reference, so changes to it show only after the adapter is notified.
     */
    final ArrayList<Product> products;

    PurchaseListAdapter(MyAlwaysPurchasListFragment fragment, Activity activity, ArrayList<Product> products) {
        this.fragment = fragment;
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.my_always_purchase_warelist_item, parent, false);
            convertView.setTag(new PurchaseItemHolder(convertView));
        }
        PurchaseItemHolder holder = (PurchaseItemHolder) convertView.getTag();
        Product product = products.get(position);
        // Runs before the product's own buttons and tags are applied, so whatever it resets is set
        // again for this product, even on a recycled row.
        MyAlwaysPurchasListFragment.hideItemExtras(fragment, holder);
        holder.nameView.setText(product.getName());
        holder.priceView.setText(product.getJdPrice());
        MyAlwaysPurchasListFragment.applyExecutableButtons(fragment, product, holder);
        MyAlwaysPurchasListFragment.addPromotionTags(fragment, product, holder);
        return convertView;
    }
}
