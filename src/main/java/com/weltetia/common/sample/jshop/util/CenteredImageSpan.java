/*
 * An ImageSpan whose drawing moves its drawable so the drawable sits midway between the paint's
 * ascent and descent lines; size reporting is left to ImageSpan.
 */
package com.weltetia.common.sample.jshop.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan
		extends ImageSpan {
	public CenteredImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public final void draw(
			Canvas canvas, CharSequence charsequence, int i, int j,
			float f, int k, int l, int i1, Paint paint
	) {
		// Metrics come from the paint passed in, so the centring follows the text size of the line
		// being drawn; f is the x position and k the line top, as ImageSpan.draw supplies them.
		android.graphics.Paint.FontMetricsInt fontmetricsint =
				paint.getFontMetricsInt();
		Drawable drawable = getDrawable();
		// Saving first lets the restore below undo the translate, so later text and spans are not
		// shifted.
		canvas.save();
		// centre the drawable vertically within the text line
		int j1 = (fontmetricsint.descent - fontmetricsint.ascent -
						drawable.getBounds().bottom) / 2
				+ fontmetricsint.ascent - fontmetricsint.top + k;
		// Example: ascent -30, descent 10, top -34, bottom 20 gives k + (40-20)/2-30+34 = k + 14.
		canvas.translate(f, j1);
		drawable.draw(canvas);
		canvas.restore();
	}
}
