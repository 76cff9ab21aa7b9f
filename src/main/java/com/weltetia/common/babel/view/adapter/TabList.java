/*
 * Grid adapter over SecondTabAdapter that wraps the click of each tab view. For the view's
 * position, TabList's TabClickListener runs first, then the optional listener from
 * setTabClickListener. FeedsTabAdapter relies on that order to read the selection after the first
 * step.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;

import java.util.List;

/**
 * 二级标签Grid的适配器：SecondTabAdapter的tab按钮，点了一个tab后先记下选中的二级tab，再交给楼层视图的监听
 */
public class TabList extends SecondTabAdapter {
    /**
     * Only one listener is held. When it is null, the select step runs alone.
     */
    private View.OnClickListener tabClickListener;

    /** 选中一个二级tab时回调 */
    public interface OnTabSelectListener {
        void onTabSelected(ProductTabEntity tab, int position);
    }

    public TabList(Context context, List<ProductTabEntity> list, FloorEntity floor) {
        super(context, list, floor);
    }

    public void setTabClickListener(View.OnClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass builds or reuses the view. A recycled view gets a new click listener on
        // each call, which replaces the one for its old position.
        View view = super.getView(position, convertView, parent);
        // TabClickListener comes from SecondTabAdapter. A new one is made per call so it holds
        // this position.
        final View.OnClickListener select = new TabClickListener(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select.onClick(v);
                // The field is read at click time, so a listener set after the views were built
                // still takes effect.
                if (tabClickListener != null) {
                    tabClickListener.onClick(v);
                }
            }
        });
        return view;
    }
}
