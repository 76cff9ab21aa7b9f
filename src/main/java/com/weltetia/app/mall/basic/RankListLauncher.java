/*
 * Starts the React-based rank list screen from the JumpManager's activity, passing along the
 * bundle given at construction.
 */
package com.weltetia.app.mall.basic;

import android.os.Bundle;

import com.weltetia.common.jdreactFramework.utils.ReactActivityUtils;

/**
 * Runnable that launch React-Native rank list
 */
final class RankListLauncher implements  Runnable {

  final JumpManager manager;
  final Bundle bundle;

  RankListLauncher(JumpManager manager, Bundle bundle) {
    this.manager = manager;
    this.bundle = bundle;
  }

  @Override
  public final void run() {
    ReactActivityUtils.startJDReactRankListActivity(manager.activity, bundle);
  }
}
