/*
 * Supplies the rows of a brand tab list, one single-line TextView per CategoryItem showing its
 * name. The row whose index equals the selected position given to the constructor uses the red
 * color resource and every other row the gray one. Each row gets a BrandTabClickListener holding
 * its own index, so a tap is passed back to the hosting activity.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public final class BrandTabAdapter extends BaseAdapter {

    /**
     * Package-private because BrandTabClickListener reads it and casts it to
     * JShopGoodShopActivity, so this context must be that activity for taps to work.
     */
    Context mContext;
    private ArrayList<JShopNewShopBean.CategoryItem> categories;
    /**
     * Index of the highlighted tab; it is private and only the constructor sets it, so showing a
     * different selection takes a new adapter.
     */
    private int selectedPosition;

    public BrandTabAdapter(Context context, ArrayList<JShopNewShopBean.CategoryItem> categories, int selectedPosition) {
        mContext = context;
        this.categories = categories;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    /**
     * Null only when the list is null or empty; otherwise pos goes straight to ArrayList.get, so
     * it must lie in 0..size-1.
     */
    private JShopNewShopBean.CategoryItem getCategory(int pos) {
        return categories != null && categories.size() > 0 ? categories
                .get(pos) : null;
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final float SMALLFONT = 15.0f;
        final float LEFTMARGIN1HW = 49;

        // a new view is built every time so the selected color is always current
        TextView item = new TextView(mContext);
        // Row fills the list's width and is 49 dp high, converted to pixels by DPIUtil.dip2px.
        AbsListView.LayoutParams rLayoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DPIUtil.dip2px(LEFTMARGIN1HW));
        item.setGravity(Gravity.CENTER);
        if (position == selectedPosition) {
            item.setTextColor(mContext.getResources().getColor(
                    R.color.jshop_brandlist_red));
        } else {
            item.setTextColor(mContext.getResources().getColor(
                    R.color.jshop_brandlist_gray));
        }
        // COMPLEX_UNIT_DIP makes the 15 density-independent pixels, so unlike sp the size does not
        // follow the user's font scale.
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SMALLFONT);
        item.setLayoutParams(rLayoutParam);
        item.setSingleLine(true);
        item.setEllipsize(TextUtils.TruncateAt.END);
        JShopNewShopBean.CategoryItem category = getCategory(position);
        if (category != null) {
            item.setText(category.name);
        }
        // The index is captured per row: a tap on row 2 ends in selectTab(2).
        item.setOnClickListener(new BrandTabClickListener(this, position));
        return item;
    }
}
