/*
 * Turns a touch on the home title's search layout into opening search through
 * HomeTitle.gotoSearch, logging each action when debug logging is on.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class HomeTitleSearchLayoutTouchListener implements View.OnTouchListener {
  final HomeTitle homeTitle;

  HomeTitleSearchLayoutTouchListener(HomeTitle homeTitle) {
    this.homeTitle = homeTitle;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent) {
    if (Log.D) {
      // The logged value is the raw action code, for example 0 for down and 1 for up.
      Log.d(homeTitle.TAG, "searchLayout 接收事件:" + motionevent.getAction());
    }
    // ACTION_DOWN is consumed and opens search at once; other actions pass through.
    if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
      homeTitle.gotoSearch();
      return true;
    }
    return false;
  }
}
