/*
 * Requests a verification-code image from the gwFuncId function. type, funcId and bsid are not
 * sent by this method; they go to a CommonRequestListener that receives the result and passes it
 * on to the callback.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;

/**
 * 验证码图片请求：按 type、funcId、bsid 向 gwFuncId 取图，结果交给回调
 */
public final class CommonRequestUtil {

	public interface ImageRequestCallback {
		void onEnd(HttpGroup.HttpResponse response);

		void onError(HttpGroup.HttpError error);
	}

	public static void query(IMyActivity activity, String gwFuncId, String type, String funcId, String bsid,
			Integer interval, ImageRequestCallback callback) {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId(gwFuncId);
		// interval is the only JSON parameter set here.
		httpSetting.putJsonParam("interval", interval);
		httpSetting.setType(HttpGroup.HttpSetting.TYPE_IMAGE);
		// 每次都取新图
		httpSetting.setCacheMode(HttpGroup.HttpSetting.CACHE_MODE_ONLY_NET);
		httpSetting.setListener(new CommonRequestListener(type, funcId, bsid, callback));
		// Queued on the activity's asynchronous HTTP pool; the result arrives later through the
		// listener.
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}
}
