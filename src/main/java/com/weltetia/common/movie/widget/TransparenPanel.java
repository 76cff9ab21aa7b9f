/*
 * A linear layout that paints a translucent grey rounded rectangle behind its children.
 */
package com.weltetia.common.movie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TransparenPanel extends LinearLayout{
	
	public TransparenPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		  // Drawn before super.dispatchDraw so the rectangle sits under the children; alpha 125 of
		  // 255 is about half opacity, with 5-pixel corner radii.
		  RectF rect = new RectF();
		  rect.set(0.f, 0.f, getWidth(), getHeight());
		  Paint paint = new Paint();
		  paint.setARGB(125,75,75,75);
		  canvas.drawRoundRect(rect, 5.f, 5.f, paint);
		  super.dispatchDraw(canvas);
		}
}
