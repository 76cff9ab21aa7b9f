package com.weltetia.app.mall.utils.frame;

/** 导航栏按钮的尺寸：布局tab时写入，单位为像素 */
public class TabBarSizing {
  /** 每个tab按钮的宽度 */
  public static int itemWidth;
  /** 屏幕宽度 */
  public static int screenWidth;
}
