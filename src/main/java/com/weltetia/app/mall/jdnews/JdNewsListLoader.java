package com.weltetia.app.mall.jdnews;

import android.view.View;
import android.widget.AdapterView;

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
		showError();
	}

	/** 加载失败时只收起加载行，列表保持已有内容 */
	@Override
	protected void showError() {
	}

	@Override
	public void setSelection(int pos) {
	}
}
