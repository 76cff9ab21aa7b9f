/*
 * An ImageSpan made from a bitmap and aligned to the bottom of the line instead of the baseline,
 * used for emoticon tags in text.
 */
package com.weltetia.app.mall.chat.phiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * 文字中显示成表情图的一段，与文字底部对齐
 */
public class StickerSpan extends ImageSpan {

	public StickerSpan(Context context, Bitmap bitmap) {
		super(context, bitmap, ImageSpan.ALIGN_BOTTOM);
	}
}
