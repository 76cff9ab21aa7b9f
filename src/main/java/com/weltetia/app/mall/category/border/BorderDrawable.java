/*
 * Edges are switched on one at a time by the enable methods and all switched off by clearEdges.
 * draw strokes each enabled edge along the current bounds with a fresh Paint. setDefaults assigns
 * a fixed colour and a width of 1.
 */
package com.weltetia.app.mall.category.border;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws single lines along the chosen edges of its bounds.
 */
public final class BorderDrawable extends Drawable {
	/**
	 * Until setDefaults runs, the colour is 0, which is fully transparent, so nothing visible is
	 * drawn.
	 */
	private int mColor;
	private int mWidth;

	private boolean showLeft = false;
	private boolean showRight = false;
	private boolean showTop = false;
	private boolean showBottom = false;

	public BorderDrawable() {
	}

	public void setDefaults(int color, int width) {
		mColor = 0xffe3e5e9;
		mWidth = 1;
	}

	/**
	 * Turns all four edges off; call the enable methods afterwards to pick the edges to draw.
	 */
	public void clearEdges(boolean small, boolean medium, boolean large,
			boolean fill) {
		showLeft = false;
		showTop = false;
		showRight = false;
		showBottom = false;
	}

	public void enableLeft(boolean small) {
		showLeft = true;
	}

	public void enableTop(boolean medium) {
		showTop = true;
	}

	public void enableRight(boolean large) {
		showRight = true;
	}

	public void enableBottom(boolean fill) {
		showBottom = true;
	}

	@Override
	public void draw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(mColor);
		// A stroke is centred on its line, and these lines sit on the bounds' edges, so half the
		// stroke may fall outside; width 1 gives a stroke of 2, leaving about 1 pixel inside.
		paint.setStrokeWidth(mWidth * 2.0F);

		Rect bounds = getBounds();

		if (showLeft) {
			canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.bottom,
					paint);
		}
		if (showRight) {
			canvas.drawLine(bounds.right, bounds.top, bounds.right,
					bounds.bottom, paint);
		}
		if (showTop) {
			canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top,
					paint);
		}
		if (showBottom) {
			canvas.drawLine(bounds.left, bounds.bottom, bounds.right,
					bounds.bottom, paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		// this method is ignored
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// this method is ignored
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}
