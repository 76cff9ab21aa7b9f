/*
 * Turns the result of a tab icon download into one of a ChannelTabButton's two state drawables.
 * The Boolean "state" entry in the response's extra params picks the slot: true fills
 * checkedDrawable and false fills normalDrawable. A successful response is decoded to a 49 by 49
 * dp bitmap, while a failed one puts an ExceptionDrawable in the same slot. Either way
 * updateDefaultDrawable is called next so that the button takes up the new drawable.
 */
package com.weltetia.common.channel.view.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

/**
 * tab按钮图标加载侦听器
 */
class TabButtonIconListener implements HttpGroup.OnAllAndPauseListener {
	/**
	 * 关联的tab按钮
	 */
	final ChannelTabButton tabButton;

	/**
	 * 构造一个加载侦听器
	 *
	 * @param tabButton 相应的tab按钮
	 */
	TabButtonIconListener(ChannelTabButton tabButton) {
		this.tabButton = tabButton;
	}

	@Override
	public void onEnd(HttpResponse response) {
		try {
			// A null params map or a missing "state" entry throws here, either on the call or on
			// unboxing; the catch below swallows it and the button keeps its current drawables.
			final boolean state = (Boolean) response.getMoreParams().get("state");
			final Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), DPIUtil.dip2px(49.0F), DPIUtil.dip2px(49.0F));
			if (state) {
				tabButton.checkedDrawable = new BitmapDrawable(tabButton.getContext().getResources(), bitmap);
			} else {
				tabButton.normalDrawable = new BitmapDrawable(tabButton.getContext().getResources(), bitmap);
			}
			tabButton.updateDefaultDrawable();

		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(HttpError error) {
		// This path has no try block, so the response and its params are checked before "state" is
		// read.
		if ((error.getHttpResponse() != null) && (error.getHttpResponse().getMoreParams() != null)) {
			boolean selected = (Boolean)error.getHttpResponse().getMoreParams().get("state");
			if (selected) {
				tabButton.checkedDrawable = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "示例商城");
			} else {
				tabButton.normalDrawable = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "示例商城");
			}
			tabButton.updateDefaultDrawable();
		}
	}

	@Override
	public void onProgress(int progress, int max) {
	}

	@Override
	public void onPause() {
	}
}
