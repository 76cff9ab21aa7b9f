/*
 * Draws the given decor view into a bitmap, compresses it as JPEG at quality 80 and passes the
 * base64 text to the chat activity's share upload.
 */
package com.weltetia.common.bing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Takes the chat's screen as a JPEG picture and shares it (base64) through "xbShare".
 */
final class ShareScreenshotRunnable implements Runnable {

	private final JDXBChatActivity activity;
	private final View decorView;

	ShareScreenshotRunnable(JDXBChatActivity activity, View decorView) {
		this.activity = activity;
		this.decorView = decorView;
	}

	@Override
	public void run() {
		// A view not yet laid out has zero size, which createBitmap rejects, so nothing is shared.
		if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
			return;
		}
		// RGB_565 takes two bytes a pixel and has no alpha, which JPEG cannot keep anyway.
		Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.RGB_565);
		decorView.draw(new Canvas(bitmap));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// The bitmap is freed once its bytes are in the stream.
		bitmap.recycle();
		// NO_WRAP keeps the base64 text free of line breaks.
		JDXBChatActivity.shareUploadPicture(activity, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
	}
}
