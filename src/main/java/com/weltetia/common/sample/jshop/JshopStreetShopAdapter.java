/*
 * Adapts the street's JSONArray of shops to a list of padded TextView rows, each showing a shop's
 * shopName.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The street's shops, one row each with the shop's name.
 */
class JshopStreetShopAdapter extends BaseAdapter {

    final JshopBrandListActivity2 activity;
    final JSONArray shops;

    JshopStreetShopAdapter(JshopBrandListActivity2 activity, JSONArray shops) {
        this.activity = activity;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list.
        return shops == null ? 0 : shops.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // optJSONObject gives null for an entry that is not an object or an index out of range.
        // getView then shows an empty row.
        return shops.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused. Padding and text are set again each time so nothing
        // is left over from the view's earlier row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10));
        JSONObject shop = getItem(position);
        row.setText(shop == null ? "" : shop.optString("shopName"));
        return row;
    }
}
