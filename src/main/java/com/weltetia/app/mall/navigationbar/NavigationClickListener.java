package com.weltetia.app.mall.navigationbar;

/**
 * A tab page that hears the navigation bar's clicks: the item clicked before, the one clicked now and its jump url.
 */
public interface NavigationClickListener {
    void clickNavigation(int oldClick, int nowClick, String JumpUrl);
}
