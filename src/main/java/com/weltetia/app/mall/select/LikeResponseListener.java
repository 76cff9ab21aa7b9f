/*
 * Turns the server's answer to a like request into at most one message for the task's handler. The
 * message is code 0 with a like count, code 1 with a count for an item already liked, or code 2
 * for a failure. Errors, progress and start events send nothing.
 */
package com.weltetia.app.mall.select;

import android.os.Message;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class LikeResponseListener implements HttpGroup.OnAllListener {
  private final LikeRequestTask task;

  LikeResponseListener(LikeRequestTask task) {
    this.task = task;
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse httpResponse) {
    JSONObjectProxy jsonObject = httpResponse.getJSONObject();
    // When "code" is absent or equal to -1, no message is sent at all; any other non-zero code
    // reports failure.
    Integer codeInt = jsonObject.optInt("code", -1);
    if (codeInt.intValue() == 0) {
      JSONObjectProxy dataObj = jsonObject.getJSONObjectOrNull("data");
      if (dataObj != null) {
        Integer anInt = dataObj.optInt("status", -1);
        Integer cnt = dataObj.optInt("cnt", 0);
        if (anInt.intValue() == 0) {
          if (cnt > 0) {
            // For status 0, cnt 5 and position 3, the handler gets what 0, arg1 3, arg2 5; status
            // 0 with cnt 0 counts as a failure.
            Message.obtain(this.task.handler, 0, this.task.position, cnt).sendToTarget();
          } else {
            Message.obtain(this.task.handler, 2).sendToTarget();
          }
        } else if (anInt == 1) {
          Message.obtain(this.task.handler, 1, this.task.position, cnt).sendToTarget();
        } else {
          Message.obtain(this.task.handler, 2).sendToTarget();
        }
      } else {
        Message.obtain(this.task.handler, 2).sendToTarget();
      }
    } else if (codeInt != -1) {
      Message.obtain(this.task.handler, 2).sendToTarget();
    }
  }

  @Override
  public final void onError(HttpGroup.HttpError httpError) {
  }

  @Override
  public final void onProgress(int current, int total) {
  }

  @Override
  public final void onStart() {
  }
}
