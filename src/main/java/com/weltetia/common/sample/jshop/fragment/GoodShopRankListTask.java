/*
 * Runnable that opens the rank list React activity and then re-enables the signRank button.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;

import com.weltetia.common.jdreactFramework.utils.ReactActivityUtils;

/**
 * 500ms 延迟后打开签到榜 Activity，恢复按钮可用。
 */
final class GoodShopRankListTask implements Runnable {
  final GoodShopCheckInClickListener outer;

  GoodShopRankListTask(GoodShopCheckInClickListener outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    try {
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("pluginname", "rankList");
      intent.putExtra("plugintitle", "店铺签到榜");
      ReactActivityUtils.startJDReactRankListActivity(outer.fragment.activity, null);
      // signRank is enabled only after the start call returns. If the call throws, the exception
      // is printed and the button is left as it was.
      outer.fragment.signRank.setEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
