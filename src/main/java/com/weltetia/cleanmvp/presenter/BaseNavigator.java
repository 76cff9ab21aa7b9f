package com.weltetia.cleanmvp.presenter;

/**
 * MVP 的页面跳转层。Each screen's navigator adds its own jumps (taking the context they start from);
 * MvpBaseActivity and MvpBaseFragment hold the one made by createNavigator().
 */
public class BaseNavigator {
}
