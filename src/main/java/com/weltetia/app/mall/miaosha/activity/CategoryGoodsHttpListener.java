/*
 * Receives the goods response for one categoryId and posts UI work to the activity. A transport
 * error posts CategoryGoodsErrorRunnable. A JSON body becomes a product list posted as
 * CategoryGoodsSuccessRunnable, or CategoryGoodsFailRunnable if conversion throws. A null response
 * or body posts nothing.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

class CategoryGoodsHttpListener implements HttpGroup.OnAllListener {
	/** 请求的分类id */
	final int categoryId;
	/** 父容器Activity */
	final MiaoShaCategoryInnerActivity activity;

	CategoryGoodsHttpListener(MiaoShaCategoryInnerActivity activity, int categoryId) {
		this.activity = activity;
		this.categoryId = categoryId;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int max, int progress) {
	}

	@Override
	public void onError(HttpError httpError) {
		activity.post(new CategoryGoodsErrorRunnable(this));
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		if (httpResponse != null && httpResponse.getJSONObject() != null) {
			try {
				JSONArrayPoxy product = httpResponse.getJSONObject().getJSONArray("goodsList");
				// The array is renamed from goodsList to miaoShaList on the same JSON object
				// before MiaoShaProduct.toList reads the whole object.
				httpResponse.getJSONObject().remove("goodsList");
				httpResponse.getJSONObject().put("miaoShaList", product);
				final ArrayList<MiaoShaProduct> result = MiaoShaProduct.toList(httpResponse.getJSONObject());

				activity.post(new CategoryGoodsSuccessRunnable(this, result));
			} catch (Exception e) {
				e.printStackTrace();
				activity.post(new CategoryGoodsFailRunnable(this));
			}
			// Posted outside the try, so the title image is still applied when product parsing
			// fails.
			activity.post(new TitleImageRunnable(this, httpResponse));
		}
	}
}
