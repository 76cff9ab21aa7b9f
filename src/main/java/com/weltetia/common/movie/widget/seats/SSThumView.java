/*
 * Shows a thumbnail bitmap handed in by the seat view, drawing it at its top-left corner on each
 * redraw and drawing nothing while the bitmap is null.
 */
package com.weltetia.common.movie.widget.seats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SSThumView extends View {

	private Bitmap bitmap = null;
	private Paint paint = null;

	public SSThumView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

}
