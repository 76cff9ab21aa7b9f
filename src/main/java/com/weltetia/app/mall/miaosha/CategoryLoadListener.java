/*
 * Receives the category request callbacks. An error is logged and a retry task is posted to the
 * activity. A successful response has its categories array parsed into entities; tab infos are
 * built on the activity from them, and the list is then handed to postCategories.
 */
package com.weltetia.app.mall.miaosha;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 获取秒杀分类数据请求监听
 */
final class CategoryLoadListener implements HttpGroup.OnAllListener {
	
	final MiaoShaCategoryInnerActivity activity;
	
	CategoryLoadListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onProgress(int loaded, int total) {
		Log.d(MiaoShaCategoryInnerActivity.class.getSimpleName(), "onProgress");
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		Log.d(MiaoShaCategoryInnerActivity.class.getSimpleName(), "onError : " + error.toString());
		activity.post(new CategoryLoadRetryTask(this));
	}

	@Override
	public final void onEnd(final HttpGroup.HttpResponse response) {
		// A null response or a missing JSON body ends here without any effect. Any exception while
		// parsing or building is printed, and no list is posted.
		if (response != null && response.getJSONObject() != null)
		{
			try
			{
				// 获取秒杀分类列表
				List<MiaoshaCategoryEntity> allCategories = JDJSON.parseArray(response.getJSONObject().getJSONArray("categories").toString(),
						MiaoshaCategoryEntity.class);
				// tabInfos is assigned before postCategories, so it is already filled when the
				// list is posted.
				activity.tabInfos = MiaoShaCategoryInnerActivity.buildTabInfos(activity, allCategories);
				activity.postCategories(allCategories);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
