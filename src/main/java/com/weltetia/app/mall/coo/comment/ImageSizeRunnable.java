/*
 * Applies the width and height computed by ImageLoadListener to its image view as new LinearLayout
 * parameters.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.LinearLayout;

final class ImageSizeRunnable implements Runnable {

	final ImageLoadListener parent;
	final int width;
	final int height;

	ImageSizeRunnable(ImageLoadListener parentListener, int dstWidth, int dstHeight) {
		parent = parentListener;
		width = dstWidth;
		height = dstHeight;
	}

	@Override
	public void run() {
		// Replaces any previous layout parameters entirely, so other LinearLayout settings on the
		// view are not kept.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		parent.imageView.setLayoutParams(params);
	}
}
