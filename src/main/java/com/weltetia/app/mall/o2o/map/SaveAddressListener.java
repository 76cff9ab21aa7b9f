/*
 * Passes each reply with its request name to the screen's handleSaveResponse, so one handler can
 * serve several requests. On error it logs the request's function id when debug logging is on and
 * shows the save-failed toast. The start and progress steps do nothing.
 */
package com.weltetia.app.mall.o2o.map;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpSettingHelper;
import com.weltetia.corelib.utils.Log;

/**
 * 保存地址坐标的请求结果：应答交给页面按请求名处理；出错时提示保存失败。
 */
class SaveAddressListener implements HttpGroup.OnAllListener {
	final RecieverAddressLocationActivity activity;
	/**
	 * Used only to read the function id for the error log.
	 */
	final HttpSettingHelper settingHelper;
	final String function;

	SaveAddressListener(RecieverAddressLocationActivity activity, HttpSettingHelper settingHelper, String function) {
		this.activity = activity;
		this.settingHelper = settingHelper;
		this.function = function;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		activity.handleSaveResponse(response, function);
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		if (Log.D) {
			Log.d("RecieverAddressLocationActivity", "save failed: " + settingHelper.getHttpSetting().getFunctionId());
		}
		activity.showToast(activity.getResources().getString(R.string.address_save_failed));
	}

	@Override
	public void onProgress(int progress, int max) {
	}

	@Override
	public void onStart() {
	}
}
