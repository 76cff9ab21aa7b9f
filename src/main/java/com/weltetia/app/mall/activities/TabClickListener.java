/*
 * Switches between the new and hot tabs. It updates the selection and underline, sets currentTab,
 * calls refreshTab on the tab being left and sends message 8 or 9. A tab whose list already has
 * rows keeps them. An empty tab is loaded from the catalog at unusedCounter, and an analytics
 * click is recorded. Nothing loads and no message is sent while menuItems is empty.
 */
package com.weltetia.app.mall.activities;

import android.view.View;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Tab栏点击事件
 *
 */
final class TabClickListener implements View.OnClickListener {
    final Activities activities;

    TabClickListener(final Activities activities) {
        this.activities = activities;
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
        case R.id.activities_tab_left:
            activities.tabLeft.setSelected(true);
            activities.tabRight.setSelected(false);
            activities.tabLeftLine.setVisibility(View.VISIBLE);
            activities.tabRightLine.setVisibility(View.INVISIBLE);
            activities.currentTab = Activities.TAB_NEW;
            activities.refreshTab(Activities.TAB_HOT);
            if (activities.menuItems.size() > 0) {
                activities.handler.sendEmptyMessage(8);
                // A non-empty new list breaks out here, so no request and no analytics event is
                // sent.
                if (activities.newList.getRefreshableView() != null && ((ListView) activities.newList.getRefreshableView()).getCount() != 0) {
                    break; //如果列表不为空就取缓存，如果为空就从服务器若一次
                }
                activities.currentNewLoader = Activities.loadPage(activities, activities.menuItems.get(activities.unusedCounter).getCatalogIds(), Activities.TAB_NEW, activities.currentNewLoader);
                JDMtaUtils.onClick(activities.getBaseContext(), "Activities_NewTab", this.activities.getClass().getName());
            }
            break;
        case R.id.activities_tab_right:
            activities.tabLeft.setSelected(false);
            activities.tabRight.setSelected(true);
            activities.tabLeftLine.setVisibility(View.INVISIBLE);
            activities.tabRightLine.setVisibility(View.VISIBLE);
            activities.currentTab = Activities.TAB_HOT;
            activities.refreshTab(Activities.TAB_NEW);
            if (activities.menuItems.size() > 0) {
                activities.handler.sendEmptyMessage(9);
                // The hot list is also reloaded when loadCount is 1, even if it has rows. The
                // reset to 0 below makes that a one-time reload.
                if (activities.hotList.getRefreshableView() != null && ((ListView) activities.hotList.getRefreshableView()).getCount() != 0 && activities.loadCount != 1) {
                    break; //如果列表不为空就取缓存，如果为空就从服务器若一次
                }
                activities.currentHotLoader = Activities.loadPage(activities, activities.menuItems.get(activities.unusedCounter).getCatalogIds(), Activities.TAB_HOT, activities.currentHotLoader);
                JDMtaUtils.onClick(activities.getBaseContext(), "Activities_HotTab", this.activities.getClass().getName());
                activities.loadCount = 0;
            }
            break;
        }
    }
}
