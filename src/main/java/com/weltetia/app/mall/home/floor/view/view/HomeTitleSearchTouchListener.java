package com.weltetia.app.mall.home.floor.view.view;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class HomeTitleSearchTouchListener implements View.OnTouchListener {
  final HomeTitle homeTitle;

  HomeTitleSearchTouchListener(HomeTitle homeTitle) {
    this.homeTitle = homeTitle;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent) {
    if (Log.D) {
      Log.d(homeTitle.TAG, "autoCompleteTextView 接收事件:" + motionevent.getAction());
    }
    // Search opens on touch-down and the event is consumed; other actions
    // go on to the view.
    if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
      if (Log.D) {
        Log.d(homeTitle.TAG, " -->> autoCompleteTextView onTouch Action:Down");
      }
      homeTitle.gotoSearch();
      return true;
    }
    return false;
  }
}
