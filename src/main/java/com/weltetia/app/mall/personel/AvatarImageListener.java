package com.weltetia.app.mall.personel;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * The user's avatar from its url, with round corners; when it can't be loaded the saved one is shown.
 */
final class AvatarImageListener implements JDImageLoadingListener {
	final JDPersonelFragment fragment;

	AvatarImageListener(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		// the current avatar stays until the new one arrives
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
		JDPersonelFragment.showLocalAvatar(fragment);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			fragment.post(new AvatarBitmapTask(fragment, AvatarManager.roundCorner(loadedImage, DPIUtil.dip2px(8.0F))));
		}
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		JDPersonelFragment.showLocalAvatar(fragment);
	}
}
