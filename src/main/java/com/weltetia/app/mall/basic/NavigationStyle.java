package com.weltetia.app.mall.basic;

/** 导航栏的显示方式 */
public class NavigationStyle {

  /** JDNavigationFragment.ENABLED 为 false 时隐藏导航栏，由页面直接切换tab */
  public static boolean isNavigationHidden() {
    return !JDNavigationFragment.ENABLED;
  }
}
