/*
 * Shows a downloaded promotion bitmap, skipping null or recycled bitmaps. It passes false as the
 * cache flag, unlike the placeholder path.
 */
package com.weltetia.app.mall.personel.home.floatview;

import android.graphics.Bitmap;

final class PromotionImageTask implements Runnable {

	final PromotionImageListener listener;
	final Bitmap bitmap;

	PromotionImageTask(PromotionImageListener listener, Bitmap bitmap) {
		this.listener = listener;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		if (bitmap != null && !bitmap.isRecycled()) {
			listener.promotion.showBitmap(bitmap, false);
		}
	}
}
