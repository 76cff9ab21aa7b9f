/*
 * Builds the extras bundle for the favourites screen and starts that screen from the JumpManager
 * activity, which it reaches through the CurrentActivityPoster that created this runnable.
 */
package com.weltetia.app.mall.basic;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;

/**
 * Runnable that starts favourites activity
 */
final class FavouritesStarter implements Runnable {

  final CurrentActivityPoster parent;

  FavouritesStarter(CurrentActivityPoster parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    Bundle favBundle = new Bundle();
    // The title comes from string resources through the activity, so that activity must still be
    // usable when this runs.
    favBundle.putString("title", parent.manager.activity.getString(R.string.content_my_attention));
    favBundle.putInt("com.360buy:navigationDisplayFlag", -1);
    favBundle.putBoolean("isFromHome", true);
    DeepLinkFavouritesHelper.startFavouritesActivity2(parent.manager.activity, favBundle);
  }
}
