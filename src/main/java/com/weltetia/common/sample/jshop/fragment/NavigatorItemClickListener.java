/*
 * Supplies the category tab bar. The tab count is the size of the fragment's shopItems, or 0 while
 * that is null. Each title shows an item's name in a color that turns red while the view is
 * selected, and a tap calls the fragment's selectTab with that index.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.weltetia.common.sample.MagicIndicator.CommonNavigatorAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * The category tabs: one title per category page, the selected one in red; a tap selects that
 * category's page.
 */
class NavigatorItemClickListener extends CommonNavigatorAdapter {

    final JShopGoodShopFragment fragment;

    NavigatorItemClickListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.shopItems == null ? 0 : fragment.shopItems.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView title = new TextView(context);
        title.setText(fragment.shopItems.get(index).name);
        title.setGravity(Gravity.CENTER);
        title.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(10), 0);
        // The selected-state entry comes first because ColorStateList uses the first matching
        // state set. The empty set matches any state, so unselected titles get the dark color.
        title.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                new int[] {0xfff23030, 0xff232326}));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectTab(index);
            }
        });
        return title;
    }
}
