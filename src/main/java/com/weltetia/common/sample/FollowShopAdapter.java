/*
 * Lists the activity's shopList directly, reading it on every call, so whoever replaces that list
 * must call notifyDataSetChanged for the rows to change. Each row is a simple_list_item_1 whose
 * text is the shop name.
 */
package com.weltetia.common.sample;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.sample.jshop.Entity.ShopInfo;

/**
 * The followed shops of the page's shopList, one row each with the shop's name.
 */
class FollowShopAdapter extends BaseAdapter {

    final JshopFavoListActivity activity;

    FollowShopAdapter(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return activity.shopList == null ? 0 : activity.shopList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The shop id serves as the row id.
        return ((ShopInfo) getItem(position)).getShopId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row, inflating a new one only when there is none.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(((ShopInfo) getItem(position)).shopName);
        return row;
    }
}
