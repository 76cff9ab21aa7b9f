/*
 * Shows the brand list's categories as a horizontal row of plain text tabs and remembers which one
 * is selected. The selection is only an index that callers set, by cid or by position, and it
 * takes effect when the list is redrawn. Each row is a reused or new TextView with padding in dp,
 * the category's name, and red text when selected or dark gray otherwise.
 */
package com.weltetia.common.sample.jshop;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONArray;

/**
 * The brand list's categories ({cid, name}), the selected one in red.
 */
class JshopCategoryAdapter extends BaseAdapter {

    final JshopBrandListActivity activity;
    final JSONArray categories;
    /**
     * Index into categories, starting at 0. It is not checked against the array's length.
     */
    private int selectedPosition = 0;

    JshopCategoryAdapter(JshopBrandListActivity activity, JSONArray categories) {
        this.activity = activity;
        this.categories = categories;
    }

    /** Selects the category of this cid, else the first. */
    void setSelectedCategory(String cid) {
        // The selection falls back to the first entry when no cid matches, and also when cid is
        // null, because equals(null) is false. The loop does not stop at a match, so if several
        // entries share a cid the last one is selected.
        selectedPosition = 0;
        for (int i = 0; i < categories.length(); i++) {
            if (categories.optJSONObject(i).optString("cid").equals(cid)) {
                selectedPosition = i;
            }
        }
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return categories.length();
    }

    @Override
    public Object getItem(int position) {
        return categories.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused. Padding, text and colour are set again on every call
        // so a reused tab shows nothing from its earlier position.
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        tab.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(8), DPIUtil.dip2px(10), DPIUtil.dip2px(8));
        tab.setText(categories.optJSONObject(position).optString("name"));
        tab.setTextColor(position == selectedPosition ? Color.RED : Color.DKGRAY);
        return tab;
    }
}
