/*
 * Handles the reply to the banner request. It parses the activity name, countdown and product list
 * into the banner activity's fields, then posts a BrandUiUpdateTask that reads those fields to
 * update the screen. A network error, a code other than "0", a missing data object or any parse
 * exception calls initErrorView. A missing bannerActivityInfo or an available value of "0" calls
 * showActivityOver. brandLoading is cleared in both onError and onEnd.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

//请求头部Banner接口回调
class BrandDataLoadListener implements HttpGroup.OnAllListener {
	final MiaoShaBannerInnerActivity activity;
	final ExceptionReporter reporter;

	BrandDataLoadListener(MiaoShaBannerInnerActivity activity, ExceptionReporter reporter) {
		this.activity = activity;
		this.reporter = reporter;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(int progress, int total) {

	}

	@Override
	public void onError(HttpError error) {
		activity.brandLoading = false;
		activity.initErrorView();

		if (Log.D) {
			Log.d("MiaoShaBannerInnerActivity", " -->> onError loadBrandData()");
		}
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		activity.brandLoading = false;
		// remainSyncTime is stamped on every reply, including ones that fail later in parsing.
		activity.remainSyncTime = System.currentTimeMillis();
		try {
			JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
			// A missing code reads as "" and also counts as a failure.
			if (!jsonObjectProxy.optString("code").equals("0")) {
				activity.initErrorView();
				return;
			}
			jsonObjectProxy = jsonObjectProxy.getJSONObjectOrNull("data");
			if (jsonObjectProxy == null) {
				activity.initErrorView();
				return;
			}
			JSONObjectProxy bannerInfo = jsonObjectProxy.getJSONObjectOrNull("bannerActivityInfo");
			if (bannerInfo == null) {
				activity.showActivityOver();
				return;
			}
			// available is read from data, not from bannerActivityInfo; bannerTag is set before
			// the available check and falls back to the limit_buy_title string when activityName
			// is absent.
			String available = jsonObjectProxy.optString("available", "");
			activity.bannerTag = bannerInfo.optString("activityName", activity.getString(R.string.limit_buy_title));

			if (bannerInfo == null || "0".equals(available)) {
				activity.showActivityOver();
				return;
			}
			activity.brandStartTime = bannerInfo.optLong("brandIdOld");
			long startTimeRemain = bannerInfo.optLong("startTimeRemain", 0);
			long endTimeRemain = bannerInfo.optLong("endTimeRemain", 0);

			// Counts down to the start while startTimeRemain is positive, otherwise to the end,
			// e.g. start 120 and end 3600 give 120, and start 0 and end 3600 give 3600.
			activity.timeRemain = (startTimeRemain > 0 ? startTimeRemain : endTimeRemain);
			// When both remaining times are negative, the activity's onCountdownFinished is called
			// and no list or UI task is built.
			activity.brandEnded = (startTimeRemain < 0);
			if (activity.brandEnded == true && endTimeRemain < 0) {
				activity.onCountdownFinished();
				return;
			}
			String brandImage = bannerInfo.optString("brandImg", "");
			String brandFrameColor = bannerInfo.optString("frameColor", "");
			//商品列表
			JSONArrayPoxy arrayPoxy = new JSONArrayPoxy(bannerInfo.optJSONArray("goodsList"));
			// mList is replaced on each reply; a null or empty list skips the loop below and is
			// still passed on to the adapter.
			activity.mList = Product.toList(arrayPoxy, 33);

			if (activity.mList != null && !activity.mList.isEmpty()) {
				for (int i = 0, size = activity.mList.size(); i < size; i++) {
					Product product = activity.mList.get(i);
					// 设置秒杀时间
					product.setStartTime(startTimeRemain);
				}
			}

			String activityId = bannerInfo.optString("activityId", "");//拿取优惠券数据需要的activityId
			String moduleId = bannerInfo.optString("moduleId", "");//拿取优惠券数据需要的moduleId
			// The UI task reads the activity fields set above, so they must all be assigned before
			// this post.
			activity.post(new BrandUiUpdateTask(BrandDataLoadListener.this, brandImage, brandFrameColor, activityId, moduleId));
		} catch (Exception e) {
			// Any exception reports the response through the reporter and shows the error view;
			// the debug log below still runs afterwards.
			e.printStackTrace();
			reporter.reportHttpBusinessException(httpResponse);
			activity.brandLoading = false;
			activity.initErrorView();
		}
		if (Log.D) {
			Log.d("MiaoShaBannerInnerActivity", " -->> onEnd loadBrandData(): " + httpResponse.toString());
		}
	}
}
