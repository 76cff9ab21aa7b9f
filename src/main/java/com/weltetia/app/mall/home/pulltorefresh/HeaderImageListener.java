/*
 * Receives the header background image load started by loadHeaderImage. A non-null bitmap, while
 * the view pulls from the start, is applied on the main-looper handler through
 * ApplyHeaderImageTask, together with the jump entity. Failure, cancellation, a null bitmap or any
 * other pull mode calls restoreHeaderState instead.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

class HeaderImageListener implements JDImageLoadingListener {

  final JDHomeLoadingView view;
  final JumpEntity jumpEntity;

  HeaderImageListener(JDHomeLoadingView view, JumpEntity entity) {
    this.view = view;
    this.jumpEntity = entity;
  }

  @Override
  public void onLoadingStarted(String s, View view) {
  }

  @Override
  public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
    this.view.restoreHeaderState();
  }

  @Override
  public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    // In any other pull mode the bitmap is discarded and the defaults are restored.
    if(bitmap != null && this.view.pullMode == SimpleVerticalPullToRefreshBase.Mode.PULL_FROM_START) {
      this.view.mHandler.post(new ApplyHeaderImageTask(this, bitmap));
    } else {
      this.view.restoreHeaderState();
    }
  }

  @Override
  public void onLoadingCancelled(String s, View view) {
    this.view.restoreHeaderState();
  }

}
