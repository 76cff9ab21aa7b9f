/*
 * Touch listener that sets mState to 0 and calls update on every event. Returning true consumes
 * the event, so the view's own touch handling does not run.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

final class DyCommentTouchUpListener
  implements View.OnTouchListener
{
  final JshopDyCommentView dyCommentView;

  DyCommentTouchUpListener(JshopDyCommentView dyCommentView)
  {
    this.dyCommentView = dyCommentView;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    this.dyCommentView.mState = 0;
    this.dyCommentView.update();
    return true;
  }
}
