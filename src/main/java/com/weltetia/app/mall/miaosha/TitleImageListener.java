/*
 * Title image listener. Once an image loads, it blanks the title text so the image stands alone.
 * If the load fails or is cancelled, it falls back to the activity's title, or the default
 * flash-sale title when that is empty.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class TitleImageListener implements JDImageLoadingListener {
	final MiaoShaActivity activity;

	TitleImageListener(MiaoShaActivity activity) {
		this.activity = activity;
	}

	public final void onLoadingStarted(String url, View bmp) {
	}

	public final void onLoadingFailed(String url, View bmp, JDFailReason fail) {
		// An empty title uses the string resource.
		activity.titleText.setText(TextUtils.isEmpty(activity.title) ? activity.getString(R.string.miaosha_title) : activity.title);
	}

	public final void onLoadingComplete(String url, View bmp, Bitmap loadedImage) {
		// The text is cleared only when a bitmap actually arrived and the title view exists.
		if (loadedImage != null && activity.titleText != null) activity.titleText.setText("");
	}

	public final void onLoadingCancelled(String url, View bmp) {
		activity.titleText.setText(TextUtils.isEmpty(activity.title) ? activity.getString(R.string.miaosha_title) : activity.title);
	}
}
