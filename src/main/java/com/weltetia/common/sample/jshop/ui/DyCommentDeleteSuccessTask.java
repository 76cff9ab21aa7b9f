/*
 * Runnable that removes the deleted comment from the adapter, lowers the count by one and shows
 * it, then toasts the response's msg when present.
 */
package com.weltetia.common.sample.jshop.ui;

import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup;

final class DyCommentDeleteSuccessTask
  implements Runnable
{
  final DyCommentDeleteListener outer;
  final HttpGroup.HttpResponse response;

  DyCommentDeleteSuccessTask(DyCommentDeleteListener outer, HttpGroup.HttpResponse response)
  {
    this.outer = outer;
    this.response = response;
  }

  @Override
  public final void run()
  {
    this.outer.dyCommentView.commentAdapter.removeComment(this.outer.comment);
    this.outer.dyCommentView.commentCount -= 1;
    this.outer.dyCommentView.showCommentCount(this.outer.dyCommentView.commentCount);

    // Without a JSON body, the local removal still stands and no toast appears; an empty or
    // missing msg also shows nothing.
    if (this.response.getJSONObject() == null)
      return;
    String str = this.response.getJSONObject().optString("msg");
    if (!TextUtils.isEmpty(str))
      this.outer.dyCommentView.showToast(str);
  }
}
