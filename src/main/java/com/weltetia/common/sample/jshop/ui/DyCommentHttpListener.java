/*
 * Handles the response for one page of comments on a JshopDyCommentView. onEnd copies hasNext,
 * totalCount, totalPage and transParam from the JSON into the view. It may open the input box when
 * there are no comments, and it posts a DyCommentDataTask to fill the list. onError steps
 * currentPage back by one. For page 1, a JShopDynamicDetailActivity host is told the load state:
 * -1 on error and 1 on completion.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class DyCommentHttpListener
  implements HttpGroup.OnAllListener
{
  final JshopDyCommentView dyCommentView;

  DyCommentHttpListener(JshopDyCommentView view)
  {
    this.dyCommentView = view;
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
    if ((this.dyCommentView.currentPage == 1) && (this.dyCommentView.mActivity != null) && ((this.dyCommentView.mActivity instanceof JShopDynamicDetailActivity))){
      ((JShopDynamicDetailActivity)this.dyCommentView.mActivity).setCommentLoadState(-1);
    }

    // Undoes the increment onLoadMore makes before loading. Example: page 2 became 3 and the
    // request failed, so it returns to 2 and the next load-more asks for 3 again.
    this.dyCommentView.currentPage -= 1;
    if (this.dyCommentView.listView != null)
      this.dyCommentView.listView.stopLoadMore();
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse paramHttpResponse)
  {
    Log.d("JshopCommentInputView", " onEnd " + paramHttpResponse.getJSONObject());

    JSONObject localJSONObject = paramHttpResponse.getJSONObject();
    if (localJSONObject != null) {
      this.dyCommentView.hasNext = localJSONObject.optBoolean("hasNext");

      JshopComment localJshopComment = new JshopComment(localJSONObject);

      this.dyCommentView.commentCount = localJshopComment.totalCount;

      if (this.dyCommentView.autoOpenInput) {
        // Only a response with no comments clicks the comment button. autoOpenInput is cleared
        // only then, so a non-empty response leaves it set for later responses.
        if ((localJshopComment.totalCount <= 0) && (this.dyCommentView.inputView != null) && (this.dyCommentView.inputView.commentButton != null)) {
          this.dyCommentView.inputView.commentButton.performClick();
          this.dyCommentView.autoOpenInput = false;
        }
      }

      this.dyCommentView.totalPage = localJshopComment.totalPage;
      // The count and page totals above are already stored when the data task runs.
      this.dyCommentView.post(new DyCommentDataTask(this, localJshopComment));
      this.dyCommentView.transParam = localJSONObject.opt("transParam");
    }
    // This also runs when the body is null, so a first page with no JSON still reports state 1.
    if ((this.dyCommentView.currentPage == 1) && (this.dyCommentView.mActivity != null) && ((this.dyCommentView.mActivity instanceof JShopDynamicDetailActivity)))
      ((JShopDynamicDetailActivity)this.dyCommentView.mActivity).setCommentLoadState(1);
  }
}
