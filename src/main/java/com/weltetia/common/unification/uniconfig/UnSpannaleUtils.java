/*
 * Builds text with leading inline icons. bitmapOpt scales each icon to a target height, and
 * getImageSpan lays the icons as ImageSpans over placeholder spaces ahead of the description.
 */
package com.weltetia.common.unification.uniconfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.List;

/**
 * 图标文字：图标按文字高度缩放，依次放在文字前面。
 */
class UnSpannaleUtils {

	/** 按高度 height（px）等比缩放 */
	static Bitmap bitmapOpt(Bitmap bitmap, int height) {
		if (height <= 0 || bitmap.getHeight() <= 0) {
			return bitmap;
		}
		// Keeps the aspect ratio: 200x100 scaled to height 50 gives width 100. Math.max keeps a
		// very narrow image at least 1 px wide.
		int width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 每个图标占一个空格位（后面再空一格），之后是 desc */
	static SpannableString getImageSpan(Context context, List<Bitmap> bitmaps, String desc) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < bitmaps.size(); i++) {
			builder.append("  ");
		}
		builder.append(desc == null ? "" : desc);
		SpannableString span = new SpannableString(builder.toString());
		for (int i = 0; i < bitmaps.size(); i++) {
			// Icon i covers character 2*i. For example, two icons give "    desc", with icons at 0
			// and 2 and plain spaces at 1 and 3.
			span.setSpan(new ImageSpan(context, bitmaps.get(i)), i * 2, i * 2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
}
