/*
 * Holds bottom-navigation settings for a page, with setters that keep tabSize and footTabIndex
 * consistent with the tab list.
 */
package com.weltetia.common.babel.model.entity;

import java.util.List;

/**
 * 二级页底部导航
 *
 */
public class BabelBottomNavEntity {
    public String tabBackgroundColor;

    public String tabBackgroundImgUrl;

    public String pageId;

    public String mtaActivityId;

    public int footTabNavStyle;

    public int footTabIndex;

    public int tabSize;

    public double horizontalPositionReservation;

    public List<NavigationEntity> tabList;

    public void setTabList(List<NavigationEntity> tabList) {
        // Lists longer than five are cut to their first five through subList, a view backed by the
        // caller's list. tabSize follows the result, and is 0 for null.
        if (tabList != null && tabList.size() > 5) {
            tabList = tabList.subList(0, 5);
        }
        this.tabList = tabList;
        this.tabSize = tabList != null ? tabList.size() : 0;
    }

    public void setFootTabIndex(int footTabIndex) {
        // An out-of-range index falls back to 0 only when a list is already set, so setTabList
        // should run first. Negative values are kept, and getFirstNavigationEntity then returns
        // null.
        if (null != tabList && footTabIndex >= tabList.size()) {
            this.footTabIndex = 0;
        } else {
            this.footTabIndex = footTabIndex;
        }
    }

    public boolean showNavi() {
        return tabList != null && tabList.size() > 1;
    }

    public NavigationEntity getFirstNavigationEntity() {
        return tabList != null && footTabIndex >= 0 && footTabIndex < tabList.size() ? tabList.get(footTabIndex) : null;
    }
}
