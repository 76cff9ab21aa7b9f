/*
 * Reports the result of an HTTP request back to a CommentActivity. On completion and on error it
 * first hides the loading indicator, then either passes the response on or shows an error. The
 * ready callback does nothing.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;

// 请求监听回调
final class CommentRequestListener implements HttpGroup.OnCommonListener
{
	// 外部类实例引用
	final CommentActivity	commentActivity;

	CommentRequestListener(CommentActivity commentActivity)
	{
		this.commentActivity = commentActivity;
	}

	@Override
    public void onEnd(HttpGroup.HttpResponse httpResponse)
	{
		CommentActivity.setLoadingState(commentActivity, View.INVISIBLE);
		CommentActivity.handleResponse(commentActivity, httpResponse);
	}

	@Override
    public void onError(HttpGroup.HttpError error)
	{
		CommentActivity.setLoadingState(commentActivity, View.INVISIBLE);
		CommentActivity.showError(commentActivity);
	}

	@Override
    public void onReady(HttpGroup.HttpSettingParams setting) {}
}
