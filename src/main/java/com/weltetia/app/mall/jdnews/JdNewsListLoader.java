/*
 * Pages the news list through NextPageLoader. Each response's "jdNewsList" array becomes JdNews
 * items, and each item shows its "title" in one row of the platform's simple list layout. Empty
 * and failed loads both go through showTip, which puts a centred text as the list's empty view, on
 * the screen's thread.
 */
package com.weltetia.app.mall.jdnews;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import com.weltetia.common.entity.JdNews;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

/**
 * 新闻列表的分页加载：每页的 "jdNewsList"，每行显示标题。
 */
class JdNewsListLoader extends NextPageLoader {
	final JdNewsListActivity activity;

	JdNewsListLoader(JdNewsListActivity activity, IMyActivity myActivity, AdapterView adapterView, View loadingView,
			String functionId) {
		// Every page request of this loader goes through the hosting screen's asynchronous request
		// pool.
		super(myActivity, myActivity.getHttpGroupaAsynPool(), adapterView, loadingView, functionId);
		this.activity = activity;
	}

	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
		return JdNews.toList(response.getJSONObject().getJSONArrayOrNull("jdNewsList"));
	}

	@Override
	protected MySimpleAdapter createAdapter(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView,
			ArrayList<?> list) {
		return new MySimpleAdapter(myActivity, list, android.R.layout.simple_list_item_1, new String[]{"title"},
				new int[]{android.R.id.text1});
	}

	@Override
	protected void showEmpty(boolean isNetWorkError) {
		// isNetWorkError is ignored, so an empty result shows the no-data text whether or not the
		// network failed.
		showTip(R.string.no_data);
	}

	/** 加载失败：列表没有内容时显示失败提示，已有内容保持 */
	@Override
	protected void showError() {
		showTip(R.string.load_fail_try_again);
	}

	/** 列表为空时在列表处显示提示 */
	private void showTip(final int text) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				ListView list = (ListView) activity.findViewById(R.id.list);
				TextView tip = (TextView) list.getEmptyView();
				// The tip view is created and attached to the list's parent only the first time.
				// Later calls reuse it and change only its text, so repeated empty or error
				// results do not stack views.
				if (tip == null) {
					tip = new TextView(activity);
					tip.setGravity(Gravity.CENTER);
					((ViewGroup) list.getParent()).addView(tip);
					list.setEmptyView(tip);
				}
				tip.setText(text);
			}
		});
	}

	/**
	 * Overridden to do nothing, so calls through the loader leave the list's position as it is.
	 */
	@Override
	public void setSelection(int pos) {
	}
}
