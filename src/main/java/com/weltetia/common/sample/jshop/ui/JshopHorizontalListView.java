package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * The brand street's horizontal category list: the horizontal list of the dynamics, with the
 * adapter set through setListAdapter.
 */
public class JshopHorizontalListView extends JShopDynamicHorizontalListView {

    public JshopHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }
}
