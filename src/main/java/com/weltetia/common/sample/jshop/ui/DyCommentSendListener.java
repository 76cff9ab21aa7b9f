/*
 * HTTP callback for the comment request built by DyCommentSendTask. It logs the outcome and passes
 * it to mActivity.post: DyCommentSendFailTask on error, or DyCommentSendSuccessTask with the
 * response on completion.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class DyCommentSendListener
  implements HttpGroup.OnAllListener
{
  final DyCommentSendTask outer;

  DyCommentSendListener(DyCommentSendTask outer)
  {
    this.outer = outer;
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
    Log.d("JshopCommentInputView", "onError");
    this.outer.dyCommentView.mActivity.post(new DyCommentSendFailTask(this));
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse paramHttpResponse)
  {
    // Completion alone does not mean the comment was accepted; the success task checks
    // result.success.
    Log.d("JshopCommentInputView", " onEnd " + paramHttpResponse.getJSONObject());
    this.outer.dyCommentView.mActivity.post(new DyCommentSendSuccessTask(this, paramHttpResponse));
  }
}
