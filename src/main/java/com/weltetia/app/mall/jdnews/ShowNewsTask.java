/*
 * Runnable posted by AccountAdapter that writes one news item's title, time and content into the
 * detail screen's three text views. It touches views, so it must run on that screen's UI thread.
 */
package com.weltetia.app.mall.jdnews;

import android.widget.TextView;

import com.weltetia.app.mall.R;

class ShowNewsTask implements Runnable {
	final JdNewsDetailActivity activity;
	final String title;
	final String time;
	final String content;

	ShowNewsTask(JdNewsDetailActivity activity, String title, String time, String content) {
		this.activity = activity;
		this.title = title;
		this.time = time;
		this.content = content;
	}

	@Override
	public void run() {
		((TextView) activity.findViewById(R.id.jdnews_detail_title)).setText(title);
		((TextView) activity.findViewById(R.id.jdnews_detail_time)).setText(time);
		((TextView) activity.findViewById(R.id.jdnews_detail_content)).setText(content);
	}
}
