/*
 * Tab bar contract that TabListPresenter drives in a fixed order: first the tab height, then one
 * showTab call per tab with its position, then a scroll to the requested tab page.
 */
package com.weltetia.common.babel.callback;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 功能描述：tab栏。
 */
public interface TabView extends IBaseUI {

    void showTab(TabItem tab, int whichLine);

    void setTabHeight(int tabHeight);

    void scrollToTab(String floorId, int tabPageIndex);

}
