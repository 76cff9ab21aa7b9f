/*
 * Runnable that reads the result object of a send response and toasts its msg. When success is
 * true, it adds the returned comment to the adapter, scrolls the list to its first row and raises
 * the count by one.
 */
package com.weltetia.common.sample.jshop.ui;

import android.text.TextUtils;

import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONObject;

final class DyCommentSendSuccessTask
  implements Runnable
{
  final DyCommentSendListener outer;
  final HttpGroup.HttpResponse response;

  DyCommentSendSuccessTask(DyCommentSendListener outer, HttpGroup.HttpResponse response)
  {
    this.outer = outer;
    this.response = response;
  }

  @Override
  public final void run()
  {
    JSONObject localJSONObject0 = this.response.getJSONObject();
    // A missing body or a missing result object ends the task with no toast and no change.
    JSONObject localJSONObject1 = localJSONObject0 == null ? null : localJSONObject0.optJSONObject("result");
    if (localJSONObject1 != null)
    {
      String str = localJSONObject1.optString("msg");
      if (!TextUtils.isEmpty(str))
        this.outer.outer.dyCommentView.showToast(str);
      // msg is shown whether or not success is true, so a rejected comment can still show the
      // server's text.
      if (localJSONObject1.optBoolean("success"))
      {
        JshopComment.JshopDynamicComment localJshopDynamicComment = new JshopComment.JshopDynamicComment(localJSONObject1.optJSONObject("comment"));
        if ((this.outer.outer.dyCommentView.commentAdapter != null) && (localJshopDynamicComment != null))
        {
          this.outer.outer.dyCommentView.commentAdapter.addComment(localJshopDynamicComment);
          this.outer.outer.dyCommentView.listView.setSelection(0);
          // The count rises only when the comment was added, e.g. 7 becomes 8 and the label is
          // redrawn.
          this.outer.outer.dyCommentView.commentCount += 1;
          this.outer.outer.dyCommentView.showCommentCount(this.outer.outer.dyCommentView.commentCount);
        }
      }
    }
  }
}
