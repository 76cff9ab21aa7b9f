/*
 * Reads the "jdNews" object from a news-detail response and posts a ShowNewsTask with its title,
 * time and content to the detail screen; the start, progress and error callbacks do nothing.
 */
package com.weltetia.app.mall.jdnews;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 新闻详情请求的结果：标题、时间和正文交给界面线程显示。
 */
class AccountAdapter implements HttpGroup.OnAllListener {
	final JdNewsDetailActivity activity;

	AccountAdapter(JdNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy news = httpResponse.getJSONObject().getJSONObjectOrNull("jdNews");
		// A response without "jdNews" posts nothing and leaves the screen as it was.
		if (news != null) {
			activity.post(new ShowNewsTask(activity, news.optString("title"), news.optString("time"),
					news.optString("content")));
		}
	}

	/** 出错时由请求自己提示用户（setNotifyUser） */
	@Override
	public void onError(HttpGroup.HttpError httpError) {
	}

	@Override
	public void onProgress(int progress, int max) {
	}

	@Override
	public void onStart() {
	}
}
