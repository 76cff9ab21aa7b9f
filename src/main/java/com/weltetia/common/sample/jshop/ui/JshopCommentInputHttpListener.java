/*
 * Network listener for the comment input view. Its start, progress, end and error callbacks are
 * all empty, so a request using it changes nothing on the view when it ends or fails.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 请求监听器
 *
 */
class JshopCommentInputHttpListener implements HttpGroup.OnAllListener {
	
	final JshopCommentInputView commentInputView;
	
	/**
	 * 构造函数
	 * @param commentInputView JshopCommentInputView
	 */
	JshopCommentInputHttpListener(JshopCommentInputView commentInputView) {
		this.commentInputView = commentInputView;
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onProgress(int progress, int max) {
	}
	
	@Override
	public void onEnd(HttpResponse httpResponse) {
	}
	
	@Override
	public void onError(HttpError error) {
	}
	
}
