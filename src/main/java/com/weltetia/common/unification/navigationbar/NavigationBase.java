/*
 * Decides the navigation type from NavigationBarHelper.TAB_TITLES, which is checked again on every
 * call, so the answer follows any change to that array.
 */
package com.weltetia.common.unification.navigationbar;

import com.weltetia.app.mall.navigationbar.NavigationBarHelper;

import java.util.Arrays;

/**
 * 底部导航的类型：0 导航中有“分类”页签，各页标题栏显示消息入口；
 * 1 导航中没有“分类”页签（消息在导航中显示），标题栏不再显示消息入口，改放分类入口
 */
public class NavigationBase {

    private static final String CATEGORY_TAB_TITLE = "分类";

    private static NavigationBase instance;

    /**
     * Lazy and synchronized, so concurrent first calls share one instance.
     */
    public static synchronized NavigationBase getInstance() {
        if (instance == null) {
            instance = new NavigationBase();
        }
        return instance;
    }

    private int getNavigationType() {
        // Type 0 when a tab is titled exactly "分类", otherwise 1.
        return Arrays.asList(NavigationBarHelper.TAB_TITLES).contains(CATEGORY_TAB_TITLE) ? 0 : 1;
    }

    public boolean isNavigationType(int type) {
        return getNavigationType() == type;
    }

    public boolean isMsgDisplayType() {
        return isNavigationType(1);
    }
}
