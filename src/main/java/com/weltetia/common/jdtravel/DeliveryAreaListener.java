package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The areas under the picked one (getDeliveryAreas): a dialog one level below the open ones, or,
 * where the picked area has none, the end of the pick (the area dialogs close).
 */
final class DeliveryAreaListener implements HttpGroup.OnCommonListener {
	final FlightDeliveryActivity activity;

	DeliveryAreaListener(FlightDeliveryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams params) {
		activity.requesting = true;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		final JSONArrayPoxy areas = response.getJSONObject().getJSONArrayOrNull("areas");
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.requesting = false;
				if (areas != null && areas.length() > 0) {
					FlightDeliveryActivity.showAreaDialog(activity, areas, activity.dialogs.size());
				} else {
					activity.cancelListener.onCancel(null);
				}
			}
		});
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		activity.requesting = false;
		activity.post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.shortToast(activity, "获取地区失败，请重试");
			}
		});
	}
}
