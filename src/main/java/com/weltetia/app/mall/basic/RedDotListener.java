/*
 * Handles the red-dot HTTP response by parsing the flag on the callback thread, then moving to the
 * UI thread to show or hide the dot on the tab button whose view id is 4; the ready and error
 * callbacks do nothing.
 */
package com.weltetia.app.mall.basic;

import android.view.View;

import com.weltetia.app.mall.utils.frame.TabBarButton;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONObject;

/** 红点数据：value的isShow为1时，"我的"tab（id 4）显示小红点，否则隐藏 */
final class RedDotListener implements HttpGroup.OnCommonListener {
  final JDNavigationFragment fragment;

  RedDotListener(JDNavigationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
  }

  @Override
  public void onEnd(HttpGroup.HttpResponse httpResponse) {
    try {
      // The value field is itself a JSON string, so it is parsed a second time; a missing or
      // malformed value throws, lands in the catch and leaves the dot as it was.
      final boolean show = new JSONObject(httpResponse.getJSONObject().optString("value")).optInt("isShow") == 1;
      fragment.activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // The view may be missing or of another type, so the cast is guarded by instanceof.
          View button = fragment.tabGroup.findViewById(4);
          if (button instanceof TabBarButton) {
            ((TabBarButton) button).getRedPoint().setRedPointVisible(show);
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onError(HttpGroup.HttpError httpError) {
  }
}
