/*
 * Runnable posted to the main-looper handler after a header background bitmap loads. It installs
 * the bitmap and swaps the pull and release labels for the home image variants, including the two
 * pull-more labels.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.graphics.Bitmap;

import com.weltetia.app.mall.R;

class ApplyHeaderImageTask implements Runnable {

  final HeaderImageListener parent;
  final Bitmap bitmap;

  ApplyHeaderImageTask(HeaderImageListener parent , Bitmap bitmap) {
    this.parent = parent;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    parent.view.setHeaderBackground(this.bitmap);
    parent.view.mPullLabel = parent.view.getResources().getString(R.string.pull_to_refresh_header_hint_home_loading);
    parent.view.mReleaseLabel = parent.view.getResources()
        .getString(R.string.pull_to_refresh_header_hint_home_releaseloading);
    parent.view.pullMoreLabel = parent.view.getResources().getString(R.string.pull_to_refresh_header_hint_home_pullmore);
    parent.view.pullMoreReleaseLabel = parent.view.getResources()
        .getString(R.string.pull_to_refresh_header_hint_home_pullmore_releaseloading);
    // Copying the jump target turns on the pull-more branches in updatePullLabel and
    // startRefreshing, which both test jumpEntity.
    parent.view.jumpEntity = parent.jumpEntity;
  }
}
