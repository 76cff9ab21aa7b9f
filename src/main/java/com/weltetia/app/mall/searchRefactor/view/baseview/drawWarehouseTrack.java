package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.common.ui.JDButtonR;

/**
 * A tag of MySearchTabsView tapped: a second tap on the checked tag unchecks it; the listener
 * hears the tag and whether it is checked now.
 */
final class drawWarehouseTrack implements View.OnClickListener {
    final MySearchTabsView tabsView;
    final String tagName;
    final String tagValue;
    final JDButtonR tab;
    final int position;

    drawWarehouseTrack(MySearchTabsView tabsView, String tagName, String tagValue, JDButtonR tab, int position) {
        this.tabsView = tabsView;
        this.tagName = tagName;
        this.tagValue = tagValue;
        this.tab = tab;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        boolean checked = !tab.isChecked();
        tabsView.currentNum = position;
        tabsView.setTabsState(checked, position);
        if (tabsView.listener != null) {
            tabsView.listener.onTabSelected(tagName, tagValue, checked);
        }
    }
}
