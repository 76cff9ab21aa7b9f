/*
 * Reacts to a tab check: it notifies the optional tab click listener, passes the tab's srv to the
 * change listener, rebuilds the tab buttons and scrolls the checked tab into view.
 */
package com.weltetia.common.babel.view.view;

import android.widget.RadioGroup;

import com.weltetia.common.babel.callback.TabItem;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HorizontalScrollTabView tabView;
    final String groupKey;

    TabCheckedListener(HorizontalScrollTabView tabView, String groupKey) {
        this.tabView = tabView;
        this.groupKey = groupKey;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        TabItem tabItem = tabView.getPresenter().getTabItem(checkedId);
        if (tabItem != null) {
            if (tabView.tabClickListener != null) {
                try {
                    tabView.tabClickListener.onTabClick(groupKey, tabItem.getGroupId(), checkedId);
                } catch (Exception e) {}
            }
            tabView.tabChangeListener.setSrv(tabItem.getSrv());
            tabView.createTabButton(tabView.tabChangeListener);
        }
        // Runs even when no TabItem matches the id.
        tabView.scrollToCheck(checkedId);
    }
}
