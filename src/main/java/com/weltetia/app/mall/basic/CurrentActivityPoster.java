/*
 * Looks up the activity that ActivityTracker currently tracks and posts a FavouritesStarter to it,
 * which opens favourites from the JumpManager's activity.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.common.BaseActivity;

/**
 * Runnable that post favourites starter to current activity
 */
final class CurrentActivityPoster implements Runnable {

  final JumpManager manager;

  CurrentActivityPoster(JumpManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    BaseActivity cActivity = ActivityTracker.getInstance().getCurrentMyActivity();
    // When no activity is tracked, favourites is not opened.
    if(cActivity != null) {
      cActivity.post(new FavouritesStarter(this));
    }
  }
}
