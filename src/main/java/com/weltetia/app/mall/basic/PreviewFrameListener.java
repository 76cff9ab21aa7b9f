package com.weltetia.app.mall.basic;

import java.util.TimerTask;

/** 导航栏创建30秒后请求一次红点数据；页面已离开时不请求 */
final class PreviewFrameListener extends TimerTask {
  final JDNavigationFragment fragment;

  PreviewFrameListener(JDNavigationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.activity != null && fragment.isAdded()) {
      JDNavigationFragment.requestRedDot(fragment);
    }
  }
}
