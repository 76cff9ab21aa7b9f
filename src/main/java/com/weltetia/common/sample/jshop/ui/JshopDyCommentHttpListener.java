/*
 * Network listener for the comment list that posts results back to the comment view. An error
 * posts a CommentErrorTask, and a finished response posts a CommentLoadTask carrying it. Posting
 * runs that handling on the view's UI thread. Start and progress are ignored.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class JshopDyCommentHttpListener implements HttpGroup.OnAllListener {
	
	final JshopDyCommentView dyCommentView;
	
	/**
	 * 构造函数
	 *
	 * @param dyCommentView JshopDyCommentView
	 */
	JshopDyCommentHttpListener(JshopDyCommentView dyCommentView) {
		this.dyCommentView = dyCommentView;
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onProgress(int progress, int max) {
	}
	
	@Override
	public void onError(HttpError error) {
		dyCommentView.post(new CommentErrorTask(this));
	}
	
	@Override
	public void onEnd(HttpResponse httpResponse) {
		dyCommentView.post(new CommentLoadTask(this, httpResponse));
	}
	
}
