/*
 * Binds the recommend fragment's products to grid items, reusing views the same way the purchase
 * list does. An item is inflated from always_buy_recommend_item only when none is recycled, and
 * its RecommendItemHolder is kept in the tag. Each bind sets name and price, hides the action
 * button, and then lets the fragment decide the buttons.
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
 * The recommended products of the always-purchase screen: name, price and the add-to-cart button
 * when the product carries it.
 */
final class RecommendAdapter extends BaseAdapter {
    final MyAlwaysPurchaseRecommendFragment fragment;
    final Activity activity;
    final ArrayList<Product> products;

    RecommendAdapter(MyAlwaysPurchaseRecommendFragment fragment, Activity activity, ArrayList<Product> products) {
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
        // The position is returned as the id; RecommendItemClickListener reads items by position
        // rather than by id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.always_buy_recommend_item, parent, false);
            convertView.setTag(new RecommendItemHolder(convertView));
        }
        RecommendItemHolder holder = (RecommendItemHolder) convertView.getTag();
        Product product = products.get(position);
        holder.nameView.setText(product.getName());
        holder.priceView.setText(product.getJdPrice());
        // Hidden on every bind, so a recycled item never keeps the button of the product it showed
        // before; applyExecutableButtons runs afterwards, so any change it makes wins.
        holder.actionButton.setVisibility(View.GONE);
        MyAlwaysPurchaseRecommendFragment.applyExecutableButtons(fragment, product, holder);
        return convertView;
    }
}
