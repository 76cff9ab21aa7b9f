package com.weltetia.app.mall.searchRefactor.view.baseview;

/**
 * A tag of MySearchTabsView checked or unchecked.
 */
public interface OnTabSelectedListener {
    void onTabSelected(String tagName, String tagValue, boolean isChecked);
}
