/*
 * Previews colour-matrix effects on one source bitmap and keeps at most one filtered copy alive.
 * handleBitmapFilter recycles the previous copy, draws the source through the type's matrix into a
 * new bitmap, and posts the result to the ImageView through the handler. saveFilterBmp then writes
 * that copy to the path handleBitmapFilter returned. setBitmap and release also recycle the copy,
 * so a save succeeds only after a filtering call with a listed type and before the next recycle.
 */
package com.jd.lib.story.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片滤镜：按类型用颜色矩阵处理原图并显示，确认时把处理后的图片存到缓存目录。
 * 类型：1 爵士，2 美颜，4 现代，16 素描，32 彩色素描，64 黑白，128 老照片，512 LOMO，4096 阳光，16384 回忆；10 为原图。
 */
public class BitmapFilter {
	/**
	 * matrixOf has no case for 10, so this type falls to its default and the source is shown
	 * unfiltered.
	 */
	public static final int TYPE_NONE = 10;

	private final ImageView mImageView;
	private final Handler mHandler;
	private Bitmap mSource;
	private Bitmap mFiltered;
	private String mCacheFolder;
	private String mFilteredPath;

	public BitmapFilter(Context context, Bitmap source, ImageView imageView, String cacheFolder, Handler handler) {
		mSource = source;
		mImageView = imageView;
		mCacheFolder = cacheFolder;
		mHandler = handler;
	}

	public void setCacheFolder(String cacheFolder) {
		mCacheFolder = cacheFolder;
	}

	public void setBitmap(Bitmap source) {
		recycleFiltered();
		mSource = source;
		show(source);
	}

	/** 显示 type 的效果，返回确认时保存的路径（原图为 null） */
	public String handleBitmapFilter(int type) {
		recycleFiltered();
		ColorMatrix matrix = matrixOf(type);
		if (matrix == null) {
			mFilteredPath = null;
			show(mSource);
			return null;
		}
		// The copy has the source's size, so drawing the source at 0,0 fills it. RGB_565 keeps no
		// alpha channel.
		mFiltered = Bitmap.createBitmap(mSource.getWidth(), mSource.getHeight(), Bitmap.Config.RGB_565);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(mFiltered).drawBitmap(mSource, 0, 0, paint);
		// The path depends only on the type. Type 16 always gives filter_16.jpg in the cache
		// folder, so a later save of the same type writes to the same file.
		mFilteredPath = mCacheFolder + File.separator + "filter_" + type + ".jpg";
		show(mFiltered);
		return mFilteredPath;
	}

	/** 把当前效果存到 handleBitmapFilter 返回的路径 */
	public boolean saveFilterBmp() {
		if (mFiltered == null || mFilteredPath == null) {
			return false;
		}
		// The folder is created only here, at save time, not when the path is built. The result of
		// mkdirs is not checked.
		new File(mCacheFolder).mkdirs();
		return ImageUtils.saveFile(mFiltered, mFilteredPath);
	}

	public void release() {
		recycleFiltered();
	}

	private void recycleFiltered() {
		if (mFiltered != null) {
			// The view is cleared before recycle so that it is not left showing a recycled bitmap.
			mImageView.setImageBitmap(null);
			mFiltered.recycle();
			mFiltered = null;
		}
	}

	private void show(final Bitmap bitmap) {
		// Posting moves the view update onto the handler's thread, so the view changes only when
		// that thread runs the message.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mImageView.setImageBitmap(bitmap);
			}
		});
	}

	/**
	 * Returns a new matrix for a listed type and null for anything else. postConcat applies its
	 * argument after the current matrix, so the saturation change comes before the tint or
	 * contrast.
	 */
	static ColorMatrix matrixOf(int type) {
		ColorMatrix m = new ColorMatrix();
		switch (type) {
		case 1: // 爵士：偏蓝、降饱和
			m.setSaturation(0.6f);
			m.postConcat(scale(0.9f, 0.95f, 1.15f, 0));
			return m;
		case 2: // 美颜：提亮、柔和
			m.setSaturation(1.1f);
			m.postConcat(scale(1.1f, 1.08f, 1.08f, 12));
			return m;
		case 4: // 现代：加对比
			m.set(contrast(1.3f));
			return m;
		case 16: // 素描：灰度、高对比
			m.setSaturation(0);
			m.postConcat(contrast(2.2f));
			return m;
		case 32: // 彩色素描：高对比、低饱和
			m.setSaturation(0.5f);
			m.postConcat(contrast(1.9f));
			return m;
		case 64: // 黑白
			m.setSaturation(0);
			return m;
		case 128: // 老照片：褐色
			m.setSaturation(0);
			m.postConcat(scale(1.07f, 0.74f, 0.43f, 0));
			return m;
		case 512: // LOMO：高饱和、高对比
			m.setSaturation(1.5f);
			m.postConcat(contrast(1.4f));
			return m;
		case 4096: // 阳光：暖色、提亮
			m.postConcat(scale(1.15f, 1.05f, 0.85f, 15));
			return m;
		case 16384: // 回忆：褪色
			m.setSaturation(0.4f);
			m.postConcat(contrast(0.8f));
			return m;
		default:
			return null;
		}
	}

	/**
	 * Multiplies each colour channel by its own factor and adds add to all three, leaving alpha as
	 * it is. For type 128 a grey of 100 becomes about 107, 74 and 43.
	 */
	private static ColorMatrix scale(float r, float g, float b, float add) {
		return new ColorMatrix(new float[] {
				r, 0, 0, 0, add,
				0, g, 0, 0, add,
				0, 0, b, 0, add,
				0, 0, 0, 1, 0 });
	}

	private static ColorMatrix contrast(float c) {
		// The offset keeps mid-grey fixed. With c = 1.3, t = 128*(1-1.3) = -38.4, so 128 maps to
		// 1.3*128-38.4 = 128, while 200 maps to 221.6.
		float t = 128 * (1 - c);
		return new ColorMatrix(new float[] {
				c, 0, 0, 0, t,
				0, c, 0, 0, t,
				0, 0, c, 0, t,
				0, 0, 0, 1, 0 });
	}
}
