/*
 * Starts a voice search from the home title. A touch-down calls gotoSearch with "type" set to
 * "voice" and consumes the event; any other action returns false so the view can handle it.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.MotionEvent;
import android.view.View;

final class HomeTitleVoiceTouchListener implements View.OnTouchListener {
  final HomeTitle homeTitle;

  HomeTitleVoiceTouchListener(HomeTitle homeTitle) {
    this.homeTitle = homeTitle;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent) {
    if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
      homeTitle.gotoSearch("type", "voice");
      return true;
    }
    return false;
  }
}
