package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopHotAreaItem;

/**
 * A tap on a hot area is handled like a promotion floor item: its config goes on the view's tag for
 * the floor click listener. A tap outside every area only closes the open submenu.
 */
final class HotAreaClickListener implements JshopHotAreaItem.HotAreaClickListener {
    HotAreaClickListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public void onHotAreaClick(View view, JshopHotAreaItem item) {
        activity.hideSubmenu();
    }

    @Override
    public void onHotAreaItemClick(View view, JshopHotAreaItem item, JshopHotAreaItem.HotArea area) {
        if (area != null && area.config != null) {
            view.setTag(area.config);
            new FloorItemClickListener(activity).onClick(view);
        }
    }
}
