/*
 * Acts on the like outcome messages sent by LikeResponseListener. Codes 0 and 1 update the liked
 * item through the activity's loader, and code 1 also shows the repeated-like toast. Code 2 shows
 * the failure toast, and any other code is ignored.
 */
package com.weltetia.app.mall.select;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weltetia.app.mall.R;

final class LikeHandler extends Handler {
  final GoodActivity activity;

  LikeHandler(GoodActivity goodActivity) {
    this.activity = goodActivity;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
      case 1:
        this.activity.loader.modifyData(new LikeCallback(this, msg));
        if (msg.what == 1) {
          Toast.makeText(this.activity, this.activity.getString(R.string.recommend_good_like_repeat), Toast.LENGTH_SHORT).show();
          return;
        }
        return;
      case 2:
        Toast.makeText(this.activity, this.activity.getString(R.string.activities_like_fail), Toast.LENGTH_SHORT).show();
      default:
        return;
    }
  }
}
