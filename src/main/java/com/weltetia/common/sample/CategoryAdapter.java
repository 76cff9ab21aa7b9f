/*
 * Feeds the filter drawer's category rows from a JSONArray and colors the row whose cid equals the
 * fragment's categoryId. setCategories replaces the array, records the matching index in the
 * fragment's selection and redraws. getView builds or reuses a padded TextView for each row. The
 * static mark helper is shared by the filter click listeners to switch a check icon and its text
 * together.
 */
package com.weltetia.common.sample;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The filter's categories ({cid, name}); the chosen one (the fragment's categoryId) in yellow.
 */
class CategoryAdapter extends BaseAdapter {

    final JshopClassifyFragment fragment;
    private JSONArray categories = new JSONArray();

    CategoryAdapter(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows a filter row's check and yellow text while on. */
    static void mark(JshopClassifyFragment fragment, ImageView check, TextView text, boolean on) {
        // Off hides the check with GONE, so it takes no room.
        check.setVisibility(on ? View.VISIBLE : View.GONE);
        text.setTextColor(on ? fragment.getResources().getColor(R.color.check_yellow) : Color.DKGRAY);
    }

    void setCategories(JSONArray categories) {
        this.categories = categories;
        // Every row is scanned, so when cids repeat, the last match becomes the selection; with no
        // categoryId the selection is left as it was.
        for (int i = 0; i < categories.length(); i++) {
            if (fragment.categoryId != null && categories.optJSONObject(i).optInt("cid") == fragment.categoryId) {
                fragment.selection = i;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return categories.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(fragment.getActivity());
        row.setPadding(DPIUtil.dip2px(15), DPIUtil.dip2px(12), DPIUtil.dip2px(15), DPIUtil.dip2px(12));
        row.setText(getItem(position).optString("name"));
        // The color follows categoryId, not selection, so after a click the adapter must be
        // redrawn for the yellow to move.
        boolean chosen = fragment.categoryId != null && getItem(position).optInt("cid") == fragment.categoryId;
        row.setTextColor(chosen ? fragment.getResources().getColor(R.color.check_yellow) : Color.DKGRAY);
        return row;
    }
}
