package com.weltetia.app.mall.miaosha.activity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

class CategoryHttpListener implements HttpGroup.OnAllListener {
	/** 父容器Activity */
	final MiaoShaCategoryInnerActivity activity;

	CategoryHttpListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int max, int progress) {
		Log.d("MiaoShaCategoryInnerActivity", "onProgress");
	}

	/**
	 * 请求失败回调
	 * @param httpError 失败信息
	 */
	@Override
	public void onError(HttpError httpError) {
		// The error state is posted to the activity rather than shown from this network callback.
		Log.d("MiaoShaCategoryInnerActivity", "onError : " + httpError.toString());
		// 显示服务器异常页面
		activity.post(new CategoryLoadErrorRunnable(this));
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		// A null response or body does nothing, and no error state is shown.
		if (httpResponse != null && httpResponse.getJSONObject() != null) {

			// A missing categories array or a parse failure is logged and posts the error state.
			// channelTabInfos is set before posting, because CategoryDataRunnable checks it.
			try {
				List categories = JDJSON.parseArray(httpResponse.getJSONObject().getJSONArray("categories").toString(), MiaoshaCategoryEntity.class);
				activity.channelTabInfos = activity.convertToTabInfos(categories);
				activity.postCategoryList(categories);
			} catch (Exception e) {
				e.printStackTrace();
				// 显示服务器异常页面
				activity.post(new CategoryLoadErrorRunnable(this));
			}
		}
	}
}
