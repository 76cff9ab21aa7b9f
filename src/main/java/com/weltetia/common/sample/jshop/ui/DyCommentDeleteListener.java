/*
 * HTTP callback for deleting one dynamic comment. Errors and completion are both logged and then
 * handed to mActivity.post, as DyCommentDeleteFailTask or DyCommentDeleteSuccessTask.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class DyCommentDeleteListener
  implements HttpGroup.OnAllListener
{
  final JshopDyCommentView dyCommentView;
  /**
   * The item that the success task removes from the adapter.
   */
  final JshopComment.JshopDynamicComment comment;

  DyCommentDeleteListener(JshopDyCommentView view, JshopComment.JshopDynamicComment comment)
  {
    this.dyCommentView = view;
    this.comment = comment;
  }

  @Override
  public final void onStart()
  {
  }

  @Override
  public final void onProgress(int paramInt1, int paramInt2)
  {
  }

  @Override
  public final void onError(HttpGroup.HttpError paramHttpError)
  {
    Log.d("JshopCommentInputView", "onError = " + paramHttpError.toString());
    this.dyCommentView.mActivity.post(new DyCommentDeleteFailTask(this));
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse paramHttpResponse)
  {
    Log.d("JshopCommentInputView", "onEnd = " + paramHttpResponse.toString());
    // Reaching onEnd counts as deleted whatever the body says; the success task removes the
    // comment before reading any message.
    this.dyCommentView.mActivity.post(new DyCommentDeleteSuccessTask(this, paramHttpResponse));
  }
}
