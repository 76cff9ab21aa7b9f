package com.jd.lib.story.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the story pages' large background and guide images no bigger than the view they fill.
 */
public class BitmapUtil {

	/**
	 * Decodes the drawable resource, sampled down to about width x height (a size of 0, as before
	 * layout, keeps the full size). When memory runs out it frees what it can and tries once more
	 * at half the size; null when that fails too.
	 */
	public static Bitmap createBitmapWithClean(Context context, int resId, int width, int height) {
		if (context == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		int sampleSize = 1;
		if (width > 0 && height > 0) {
			while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		try {
			return BitmapFactory.decodeResource(context.getResources(), resId, options);
		} catch (OutOfMemoryError e) {
			System.gc();
			options.inSampleSize = sampleSize * 2;
			try {
				return BitmapFactory.decodeResource(context.getResources(), resId, options);
			} catch (OutOfMemoryError again) {
				return null;
			}
		}
	}
}
