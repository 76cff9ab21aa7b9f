/*
 * Handles the tab list response for the detail page and hands the "tabs" array to the page on the
 * activity's thread.
 */
package com.weltetia.app.mall.productdetail.page;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

/**
 * 图文详情的标签（emTab）：应答的 "tabs" 交给页面建标签与网页，无标签的应答上报为业务异常
 */
final class TabRequestListener implements HttpGroup.OnCommonListener {

	private final ProductDetailInfoPage page;
	private final ExceptionReporter reporter;

	TabRequestListener(ProductDetailInfoPage page, ExceptionReporter reporter) {
		this.page = page;
		this.reporter = reporter;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		// A body without JSON and a body without "tabs" both count as a business failure. The
		// failure is reported and no tabs are shown.
		final JSONArrayPoxy tabs = response.getJSONObject() == null ? null : response.getJSONObject().getJSONArrayOrNull("tabs");
		if (tabs == null) {
			reporter.reportHttpBusinessException(response);
			return;
		}
		// The array is handed over through a runnable posted on the activity. It is dropped if the
		// radio container is null by the time the runnable runs.
		page.activity.post(new Runnable() {
			@Override
			public void run() {
				if (page.radioContainer != null) {
					page.showTabs(tabs);
				}
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}
}
