/*
 * Image-load listener for a product in the reminder list. Only a completed load does anything: it
 * turns the thumbnail grey when the product is not a flash sale and has already ended.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.JDImageUtils;

final class ProductImageListener implements JDImageLoadingListener {
	final ConcernAdapter adapter;
	final Product product;

	ProductImageListener(ConcernAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	public final void onLoadingStarted(String url, View bmp) {
	}

	public final void onLoadingFailed(String url, View view, JDFailReason fail) {
	}

	public final void onLoadingComplete(String url, View view, Bitmap loadedImage) {
		// miaoShaType must be explicitly false (null skips the check), and a negative start time
		// means ended. For example, -1000 is greyed while 0 is not.
		if ((product.getMiaoSha() != null && !product.getMiaoSha()) && product.getStartTime() < 0) {// 非秒杀，如果已经结束，变灰
			ImageView thumbView = (ImageView) view.findViewById(R.id.limit_buy_product_item_image);
			JDImageUtils.imageToGray(thumbView);
		}

	}

	public final void onLoadingCancelled(String url, View bmp) {
	}
}
