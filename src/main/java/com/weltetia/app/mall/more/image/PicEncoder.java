/*
 * Turns a picture file into a Base64 JPEG string. It first reads only the image bounds to pick a
 * power-of-two sample size, then decodes the downscaled bitmap. The bitmap is rotated by the
 * item's stored angle and compressed at the given quality before encoding.
 */
package com.weltetia.app.mall.more.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.cache.GlobalImageCache;

import java.io.ByteArrayOutputStream;

public class PicEncoder {

	/**
	 * 压缩图片，并转译成 base64 编码
	 * @param paramImageItem the picture to encode
	 * @param paramInt requested width
	 * @param paramInt2 requested height
	 * @param percent JPEG quality
	 * @return the base64 string, or an empty string on failure
	 */
	public static String encodeImage(PicItem paramImageItem, int paramInt, int paramInt2, int percent) {
		String str = "";
		try {
			
			String filename = paramImageItem.getUri().toString().replace("file://", "");

			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass fills only outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filename, options);
			int sampleSize = calculateInSampleSize(options, paramInt, paramInt2);
			options.inSampleSize = sampleSize;
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(filename, options);
			int rotate = paramImageItem.getRotate();
			if (rotate != 0) {
				Matrix matrix = new Matrix();
				matrix.setRotate(rotate);
				// The filter flag is true, so the rotated copy is smoothed. Its size follows the
				// rotated bounds.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
			if (Log.D) {
				Log.d("Utils", filename + "-->uploadeImg-->width:" + bitmap.getWidth() + " height:" + bitmap.getHeight());
			}
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, percent, os);
			byte[] bytes = os.toByteArray();
			if (Log.D) {
				Log.d("Utils", "uploadeImg-->" + paramImageItem.getUri().toString() + "-->length-->" + bytes.length);
			}
			str = Base64.encodeBytes(bytes);
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
			// Any Throwable, including out-of-memory, lands here. The shared bitmap cache is
			// trimmed with cleanMost and the empty string is returned.
			GlobalImageCache.getLruBitmapCache().cleanMost();
		}
		return str;
	}
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		int height = options.outHeight;
		int width = options.outWidth;
		
		// Images already within both limits keep a sample size of 1.
		if (height > reqHeight || width > reqWidth) {
			
			// The size doubles while both halved sides stay above the request. Example: 4000x3000
			// against 1000x800 goes 1 → 2 → 4, stopping because 4000/4 = 1000 is not above 1000.
			while ((height / inSampleSize) > reqHeight 
					&& (width / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
			int totalPixels = (width / inSampleSize) * (height / inSampleSize);
			final int totalReqPixelsCap = reqWidth * reqHeight;
			// Doubling continues until the pixel count fits the requested area. In the example
			// 1000x750 = 750000 fits 800000, so 4 is returned.
			while (totalPixels > totalReqPixelsCap) {
				inSampleSize *= 2;
				totalPixels = (width / inSampleSize) * (height / inSampleSize);
			}
		}
		return inSampleSize;
	}
}
