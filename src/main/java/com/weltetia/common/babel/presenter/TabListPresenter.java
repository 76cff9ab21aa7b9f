/*
 * Holds the tab list and floor id last given to showTabs and pushes them to an attached TabView:
 * set the height, show each tab with its position, then scroll to the requested tab page.
 * Subclasses supply only the tab height; the lookups read the stored list and handle a null list.
 */
package com.weltetia.common.babel.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.babel.callback.TabItem;
import com.weltetia.common.babel.callback.TabView;

import java.util.List;

/**
 * 功能描述：tab列表滑动控制。
 */
public abstract class TabListPresenter<E extends TabItem> extends BasePresenter {

    protected List<E> tabs = null;
    protected String floorId = null;


    protected abstract int getTabHeight();


    /**
     * The list and floor id are stored even when the list is empty or no view is attached, so the
     * lookups still work without a view.
     */
    public final void showTabs(String floorId, int tabPageIndex, List<E> tabs) {
        this.tabs = tabs;
        this.floorId = floorId;

        if (!isTabsEmpty()) {
            final TabView publicView = (TabView) getUI();
            if (publicView != null) {
                publicView.setTabHeight(getTabHeight());
                int index = 0;
                for (E tab : tabs) {
                    publicView.showTab(tab, index);
                    ++index;
                }
                publicView.scrollToTab(floorId, tabPageIndex);
            }
        }
    }

    public final boolean isTabsEmpty() {
        return tabs == null || tabs.isEmpty();
    }

    /**
     * Returns null when there are no tabs or whichLine is past the end. Example: with three tabs,
     * 2 returns the last tab and 3 returns null.
     */
    public final TabItem getTab(int whichLine) {
        if (tabs != null && whichLine < tabs.size()) {
            return tabs.get(whichLine);
        }
        return null;
    }

    public final int getTabCount() {
        return isTabsEmpty() ? 0 : tabs.size();
    }

    public final String getFloorId() {
        return floorId;
    }


    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(IBaseUI cView) {

    }

    @Override
    protected void onDetach(IBaseUI cView) {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onSuspend() {

    }
}
