/*
 * Decodes image files or byte arrays into bitmaps downsampled to stay near 640x480 pixels, encodes
 * an image file as a Base64 JPEG string, and writes a bitmap to a PNG file. The path-based
 * getResizeBitmap reads the whole file into memory and passes the bytes to the byte-array variant.
 * That variant first reads only the bounds, then picks inSampleSize and decodes for real.
 * Failures, including OutOfMemoryError, are logged and become a null bitmap, an empty string or
 * false.
 */
package com.jd.lib.story.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils 
{
	/**
	 * Pixel cap of 307,200. When the first ratio would still leave more pixels than this, a larger
	 * sample size is forced.
	 */
	public static final int MAX_SINGLE_IMAGE_PIX = 640 * 480;

	/** 5dp 的像素数 */
	public static final int DP_5 = DPIUtil.dip2px(5);
	
	/**
	 * Defaults to RGB_565, two bytes per pixel. The value passed as height arrives in the byte
	 * variant as widthDst2, which is what divides the source height.
	 */
	public static Bitmap getResizeBitmap(String path, int height, int width) 
	{
		return getResizeBitmap(path, height, width, Bitmap.Config.RGB_565);
	}

	/**
	 * getResizeBitmap:(通过文件路径获取图片)
	 * 
	 * @param path
	 *            文件路径
	 * @param height
	 *            指定的高度
	 * @param width
	 *            指定的宽度
	 * @return Bitmap
	 */
	public static Bitmap getResizeBitmap(String path, int height, int width, Bitmap.Config config) 
	{
		Bitmap bitmap = null;
		try {
			File file = new File(path);
			if (file.exists()) 
			{
				FileInputStream inputStream = new FileInputStream(file);
				try {
					// Presized to the file length, so the buffer normally does not need to grow
					// while 1 KB chunks are copied in.
					ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream((int) file.length());
					int len = 0;
					byte[] data = new byte[1024];
					while (-1 != (len = inputStream.read(data, 0, data.length))) 
					{
						arrayOutputStream.write(data, 0, len);
					}
					arrayOutputStream.flush();
					// Returning inside the try still runs the finally block, so the stream is
					// closed on success as well as on failure.
					return getResizeBitmap(arrayOutputStream.toByteArray(), height, width, config);
				} finally {
					inputStream.close();
				}
			}
		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			Log.i("Bitmap", "OutOfMemoryError------------------------>getResizeBitmap");
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap getResizeBitmap(byte[] data, int widthDst2,int heightDst2, Bitmap.Config config) 
	{
		Bitmap bitmap = null;
		if (data != null) 
		{
			if (data.length != 0) 
			{
				try 
				{
					// 设置图片参数
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					options.inPreferredConfig = config;
					// With inJustDecodeBounds set, this call only fills outWidth and outHeight;
					// the returned bitmap is null and is replaced by the second decode.
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					options.inJustDecodeBounds = false;
					// 设置缩放比例inSampleSize
					int ratio = options.outHeight / widthDst2;
					// 防止从0作除数
					if (ratio == 0) 
					{
						// A source shorter than widthDst2 gives 0 after integer division, and 1
						// means decoding at full size. widthDst2 must be positive, because only
						// OutOfMemoryError is caught here.
						ratio = 1;
					} 
					// 总像素变小 保持原比例
					boolean preSize = options.outWidth * options.outHeight / (ratio * ratio) > MAX_SINGLE_IMAGE_PIX;
					// Example: a 4000x3000 source with widthDst2 1000 gives ratio 3; 12,000,000 /
					// 9 exceeds the cap, so ratio becomes ceil(sqrt(12,000,000 / 307,200)) =
					// ceil(6.25) = 7, rounded up to 8 because the decoder only uses powers of two.
					if (preSize) 
					{
						double doubleRatio = options.outWidth * options.outHeight / (double) MAX_SINGLE_IMAGE_PIX;
						doubleRatio = Math.sqrt(doubleRatio);
						ratio = Integer.highestOneBit((int) Math.ceil(doubleRatio) - 1) << 1;
					}
					// When the cap is not hit, a ratio that is not a power of two, such as 3, is
					// rounded down by the decoder, so the bitmap can be larger than the ratio
					// suggests.
					options.inSampleSize = ratio;
					options.inDither = false;
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				} catch (OutOfMemoryError e) 
				{
					Log.i("Bitmap", "OutOfMemoryError------------------------>getResizeBitmap 1");
					e.printStackTrace();
				}
				if (null != bitmap) 
				{
					// A recycled bitmap cannot be drawn, so it is reported as null.
					if (bitmap.isRecycled()) 
					{
						bitmap = null;
					}
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * @param path
	 * @return 图片编码后的字符串
	 */
	public static String BitmapToString(String path) 
	{
		// Returns "" if the file cannot be decoded or memory runs out; otherwise the JPEG at
		// quality 50, Base64-encoded.
		Bitmap bitmap = null;
		String data = "";
		try 
		{
			bitmap = BitmapFactory.decodeFile(path);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			data = Base64.encodeBytes(baos.toByteArray());
			bitmap.recycle();
		} catch (OutOfMemoryError e) 
		{
			// Requests a collection after memory ran out; data is still "".
			System.gc();
			e.printStackTrace();
			Log.e("ImageUtils", "Bitmap--------------------->"+e.toString());
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		return data;
	}
	
	
	public static boolean saveFile(Bitmap bm, String fileName) 
	{
		try 
		{
			File file = new File(fileName);
			if (!file.exists()) 
			{
				file.createNewFile();
			}
			BufferedOutputStream bos = new BufferedOutputStream( new FileOutputStream(file));
			try 
			{
				// PNG is lossless, so compress ignores the quality value 80.
				bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
				bos.flush();
			} finally 
			{
				bos.close();
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
			// Any exception, such as createNewFile failing because the parent directory is
			// missing, gives false; true only means nothing threw.
			return false;
		}
		return true;
	}
}
