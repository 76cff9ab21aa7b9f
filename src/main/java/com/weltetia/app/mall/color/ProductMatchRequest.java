/*
 * Builds and sends the colour-match HTTP request from the activity's one-thread executor. The
 * reply goes to MatchWareInfoListener, which gets this request and its query.
 */
package com.weltetia.app.mall.color;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

/**
 * 颜色匹配请求：取景框的颜色（"颜色 权重"对）和选中的类目发给服务器，结果由MatchWareInfoListener处理。
 * 在activity.httpGroup里排队，一个结果到达时丢弃还在排队的请求。
 */
final class ProductMatchRequest implements Runnable {
	final CameraActivity activity;
	final String query;

	ProductMatchRequest(CameraActivity activity, String query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public final void run() {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("colorMatchWareInfo");
		setting.putJsonParam("colors", query);
		// categories is read when the request runs, not when it is queued, so a category change
		// made in between applies to it.
		setting.putJsonParam("categories", activity.categories);
		setting.setEffect(0);
		setting.setListener(new MatchWareInfoListener(this, query, new ExceptionReporter(setting)));
		activity.addHttpGroupWithNPSSetting(setting);
	}
}
