/*
 * One emoticon: a key and an asset path. Its bitmap is decoded from assets on first use, scaled to
 * a square of the requested size, and cached for the last size only. getBitmap is synchronized, so
 * callers on several threads do not decode at the same time. It returns null when the asset cannot
 * be read.
 */
package com.weltetia.app.mall.chat.phiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 一个表情：名字（key，文字里记作 "#E-" + key）与 assets 中的图片
 */
public class Phiz {
	private final String key;
	private final String assetPath;
	private Bitmap bitmap;

	public Phiz(String key, String assetPath) {
		this.key = key;
		this.assetPath = assetPath;
	}

	public String getKey() {
		return key;
	}

	/** 边长为 size 像素的表情图（同一尺寸只解码一次）；图片读不到时为 null */
	public synchronized Bitmap getBitmap(Context context, int size) {
		// The cache is checked by width only. Asking for 48, then 32, then 48 decodes three times.
		if (bitmap == null || bitmap.getWidth() != size) {
			try {
				InputStream in = context.getAssets().open(assetPath);
				try {
					Bitmap decoded = BitmapFactory.decodeStream(in);
					// Only the scaled copy is kept. When decoding fails the field becomes null, so
					// the next call tries again.
					bitmap = decoded == null ? null : Bitmap.createScaledBitmap(decoded, size, size, true);
				} finally {
					// The stream is closed even when decoding throws.
					in.close();
				}
			} catch (IOException e) {
				// On a read error null is returned, but any bitmap cached earlier stays in the
				// field.
				return null;
			}
		}
		return bitmap;
	}

	/** 消息文字里显示的表情图 */
	public Bitmap getBallonDisplayBitmap(Context context, int size) {
		return getBitmap(context, size);
	}

	public BitmapDrawable getBallonDisplayBitmapDrawable(Context context, int size) {
		return new BitmapDrawable(context.getResources(), getBallonDisplayBitmap(context, size));
	}
}
