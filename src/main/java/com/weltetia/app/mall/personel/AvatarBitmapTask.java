/*
 * Runnable, posted by the avatar loader, that puts the finished bitmap into the fragment's icon
 * view.
 */
package com.weltetia.app.mall.personel;

import android.graphics.Bitmap;

/**
 * Shows the avatar picture in the header.
 */
final class AvatarBitmapTask implements Runnable {
	final JDPersonelFragment fragment;
	final Bitmap bitmap;

	AvatarBitmapTask(JDPersonelFragment fragment, Bitmap bitmap) {
		this.fragment = fragment;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		// The icon view may be null, and then the bitmap is simply dropped.
		if (fragment.iconView != null) {
			fragment.iconView.setImageBitmap(bitmap);
		}
	}
}
