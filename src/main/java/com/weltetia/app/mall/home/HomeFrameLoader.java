/*
 * Sends the home floor request with empty params through the activity's request group, then passes
 * the reply's JSON and cache flag, or the failure, to the current DataListener.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * 旧版首页的楼层请求：请求首页楼层接口，把回复交给页面设置的回调，由页面按自己的楼层模型解析
 */
public class HomeFrameLoader implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	private final MyActivity activity;
	private DataListener dataListener;

	HomeFrameLoader(MyActivity activity) {
		this.activity = activity;
	}

	public HttpGroup getHttpGroup() {
		// The group is fetched from the activity on each call.
		return activity.getHttpGroupWithNPSGroup();
	}

	public void setDataListener(DataListener listener) {
		dataListener = listener;
	}

	public void load() {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId(HomeDataLoader.FUNCTION_ID);
		httpSetting.setJsonParams(new JSONObject());
		httpSetting.setListener(this);
		getHttpGroup().add(httpSetting);
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		// With no listener set, replies and errors are dropped.
		if (dataListener != null) {
			dataListener.onData(httpResponse.getJSONObject(), httpResponse.isCache());
		}
	}

	@Override
	public void onError(HttpGroup.HttpError httpError) {
		if (dataListener != null) {
			dataListener.onError();
		}
	}

	/**
	 * 页面的楼层回调：回复的首页数据（无 JSON 时为 null）及它是否来自缓存；请求失败
	 */
	public interface DataListener {
		void onData(JSONObjectProxy data, boolean isCache);

		void onError();
	}
}
