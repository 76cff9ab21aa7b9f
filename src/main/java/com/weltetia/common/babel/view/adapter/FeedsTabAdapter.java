/*
 * Second-tab grid for a feeds page, built on TabList. The listener set here runs after TabList's
 * own click step and reports the floor's checked second tab with its position.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;

import java.util.List;

/**
 * feeds页的二级tab Grid：TabList 记下点中的二级tab后，交给选中监听
 */
public class FeedsTabAdapter extends TabList {
    private final FloorEntity floor;

    public FeedsTabAdapter(Context context, List<ProductTabEntity> list, FloorEntity floor) {
        super(context, list, floor);
        this.floor = floor;
    }

    /**
     * TabList holds one click listener, so each call replaces the previous one.
     */
    public void setOnTabSelectListener(final TabList.OnTabSelectListener listener) {
        setTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the floor, not from the clicked view. This relies on
                // TabList running its own TabClickListener first.
                int position = floor.p_checkedSecondTabPosition;
                // getItem at that position is cast to ProductTabEntity. Clicking the third tab
                // therefore reports its entity with position 2.
                listener.onTabSelected((ProductTabEntity) getItem(position), position);
            }
        });
    }
}
