/*
 * Draws a camera-scanning overlay over the framing rectangle that CameraManager supplies, and
 * redraws it in a loop. Each draw dims the area outside the rectangle. When no result bitmap is
 * held, it also draws white corner brackets, a thin border, a scan-line bitmap that moves down the
 * frame, a centred caption, and dots for points queued by addPossibleResultPoint. When a result
 * bitmap is held, that bitmap is drawn inside the frame instead. Points are shared between callers
 * and onDraw through a set that onDraw swaps out on each draw, with both sides locking on the set
 * itself. When setControls has supplied a zoom bar and buttons, they are moved beside the frame on
 * each draw.
 */
package com.weltetia.lib.zxing.client.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.weltetia.common.ui.JDVerticalSeekBar;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.memory.MemoryReleaser;
import com.weltetia.lib.zxing.client.android.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View
{
	/**
	 * Static, so the most recent constructor call sets it for every instance; it scales the corner
	 * length and the text size.
	 */
	private static float density;
	/**
	 * Integer.MAX_VALUE is 0x7FFFFFFF, so as an ARGB colour it is white with alpha 127, a
	 * half-transparent border.
	 */
	private final static int LIGHT_COLOR = Integer.MAX_VALUE;
	/**
	 * Distance in raw pixels, not scaled by density, that the corner brackets sit outside the
	 * frame.
	 */
	private final static int BUTTON_SIZE = 8;
	private final Paint paint;
	private final int maskColor;
	private final int frameColor;
	private final int pointColor;
	private Bitmap resultBitmap;
	/**
	 * Set that was drawn on the previous draw; its dots are drawn again, smaller and faded, for
	 * one more frame.
	 */
	private Collection lastPossibleResultPoints;
	private Collection possibleResultPoints;
	private JDVerticalSeekBar zoomSeekBar;
	private Button topButton;
	private Button bottomButton;
	private Bitmap laserBitmap;
	/**
	 * Height of the scan-line strip, and also how far above the frame top the line starts each
	 * sweep.
	 */
	private static int laserOffset = DPIUtil.dip2px(55);
	private final int cornerLength;

	private int laserBottom;
	private int laserY;

	private int  margin = DPIUtil.dip2px(10);
	boolean resultVisible = false;

	/**
	 * Set once and never cleared in this class, so the sweep bounds come from the first frame
	 * rectangle seen.
	 */
	boolean laserInitialized;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res1 = context.getResources();
		density = res1.getDisplayMetrics().density;
		// For example, density 2.0 gives corners 40 px long.
		cornerLength = (int) (20 * density);

		paint = new Paint();
		Resources resources = getResources();

		frameColor = resources.getColor(R.color.viewfinder_frame);
		maskColor = resources.getColor(R.color.viewfinder_mask);
		pointColor = resources.getColor(R.color.possible_result_points);
		possibleResultPoints = new HashSet<com.a.b.n>(5);
		// If the retry in the catch block also throws, the error leaves the constructor.
		try {
			laserBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.ic_code_scan_line)).getBitmap();
		}catch (Throwable throwable){
			// Free resources, then retry loading the scan line
			MemoryReleaser.getInstance().release();
			laserBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.ic_code_scan_line)).getBitmap();
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final void onDraw(Canvas canvas)
	{
		CameraManager cameraManager = CameraManager.get();
		if (cameraManager == null)
		{
			// not ready yet, early draw before done configuring
			return;
		}
		// Without a framing rectangle nothing is drawn, not even the mask.
		Rect frame = cameraManager.getFramingRect();
		if (frame == null) {
			return;
		}

		if (!laserInitialized) {
			laserInitialized = true;
			// For example, with frame.top 300 and a laserOffset of 165 px, the sweep starts at
			// 135.
			laserY = frame.top - laserOffset;
			laserBottom = frame.bottom - laserOffset;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		paint.setColor(maskColor);
		int i = DPIUtil.dip2px(25);
		// These four bands dim everything outside the frame plus a one-pixel margin, which is left
		// for the border lines.
		canvas.drawRect(new RectF(0, 0, width + 1, frame.top - 1), paint);
		canvas.drawRect(new RectF(0, frame.top - 1, frame.left - 1, frame.bottom + 1), paint);
		canvas.drawRect(new RectF(frame.right + 1, frame.top - 1, width + 1, frame.bottom + 1),
				paint);
		canvas.drawRect(new RectF(0, frame.bottom + 1, width, height), paint);

		// View.setX and setTop exist only from API 11. Whenever zoomSeekBar is set, topButton and
		// bottomButton are also dereferenced, so all three must be non-null.
		if (zoomSeekBar != null && Build.VERSION.SDK_INT >= 11)
		{
			zoomSeekBar.setTop(frame.top);
			zoomSeekBar.setBottom(frame.bottom);
			zoomSeekBar.setX(frame.right + zoomSeekBar.getWidth() / 2);
			topButton.setTop(frame.top);
			topButton.setX(frame.right + zoomSeekBar.getWidth() / 2);
			bottomButton.setTop(frame.bottom - zoomSeekBar.getWidth() * 3 / 2);
			bottomButton.setX(frame.right + zoomSeekBar.getWidth() / 2);
		}

		if (resultBitmap != null)
		{
			paint.setColor(maskColor);
		} else {
			paint.setColor(frameColor);
		}

		if (resultBitmap != null)
		{
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(255);

			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);

		} else
		{
			paint.setColor(Color.WHITE);

			int linew = 2;//线宽
			// Each corner is drawn as two filled rectangles, cornerLength long and linew thick.
			canvas.drawRect(frame.left - BUTTON_SIZE, frame.top - BUTTON_SIZE,  frame.left - BUTTON_SIZE + cornerLength, frame.top - BUTTON_SIZE + linew, paint);//左上角横线
			canvas.drawRect(frame.left - BUTTON_SIZE, frame.top - BUTTON_SIZE,  frame.left - BUTTON_SIZE  + linew, frame.top - BUTTON_SIZE + cornerLength, paint);//左上角竖线

			canvas.drawRect(frame.right + BUTTON_SIZE - cornerLength, frame.top - BUTTON_SIZE,  frame.right + BUTTON_SIZE, frame.top - BUTTON_SIZE + linew, paint);//右上角横线
			canvas.drawRect(frame.right + BUTTON_SIZE - linew, frame.top - BUTTON_SIZE,  frame.right + BUTTON_SIZE, frame.top - BUTTON_SIZE + cornerLength, paint);//右上角竖线

			canvas.drawRect(frame.left - BUTTON_SIZE, frame.bottom + BUTTON_SIZE - linew,  frame.left - BUTTON_SIZE + cornerLength, frame.bottom + BUTTON_SIZE, paint);//左下角横线
			canvas.drawRect(frame.left - BUTTON_SIZE, frame.bottom + BUTTON_SIZE - cornerLength,  frame.left - BUTTON_SIZE + linew, frame.bottom + BUTTON_SIZE, paint);//左下角竖线

			canvas.drawRect(frame.right + BUTTON_SIZE - cornerLength, frame.bottom + BUTTON_SIZE - linew,  frame.right + BUTTON_SIZE, frame.bottom + BUTTON_SIZE, paint);//右下角横线
			canvas.drawRect(frame.right + BUTTON_SIZE - linew, frame.bottom + BUTTON_SIZE - cornerLength,  frame.right + BUTTON_SIZE, frame.bottom + BUTTON_SIZE, paint);//右下角竖线

			paint.setColor(LIGHT_COLOR);
			// top
			canvas.drawLine(frame.left - 1, frame.top - 1, frame.right + 1, frame.top - 1, paint);
			// left
			canvas.drawLine(frame.left - 1, frame.top - 1, frame.left - 1, frame.bottom + 1, paint);
			// bottom
			canvas.drawLine(frame.left - 1, frame.bottom + 1, frame.right + 1, frame.bottom + 1, paint);
			// right
			canvas.drawLine(frame.right + 1, frame.top - 1, frame.right + 1, frame.bottom + 1 + 1, paint);

			Bitmap laserImage = laserBitmap;

			// The line moves 5 px per draw. With top 300, bottom 800 and a 165 px offset,
			// laserBottom is 635, so laserY runs 135, 140 … 635 and then resets to 135.
			laserY += 5;
			if (laserY >= laserBottom) {
				laserY = frame.top - laserOffset;
			}
			// The top edge is clamped to frame.top so the strip never shows above the frame. At
			// laserY 135 the rectangle spans 300 to 300 and has zero height, so the line grows in
			// from the top edge.
			Rect laserRect = new Rect(frame.left, laserY < frame.top ? frame.top : laserY, frame.right, laserY + laserOffset);
			if (laserImage != null && !laserImage.isRecycled() ) {
					// The whole bitmap is scaled into laserRect.
					canvas.drawBitmap(laserImage, new Rect(0, 0, laserImage.getWidth(), laserImage.getHeight()), laserRect, paint);
			}

			// draw text

			paint.setColor(Color.WHITE);
			paint.setTextSize(16 * density);
			String content = getResources().getString(R.string.scan_text);
			float textWidth = paint.measureText(content);
			// Centred horizontally on the frame, with its baseline at frame.top minus 2*i plus 30
			// density-scaled pixels.
			canvas.drawText(content,
					(int) ((frame.left + frame.right) / 2 - textWidth / 2), frame.top - i * 2 + 30 * density, paint);

			// Draw a dot for each possible result point
			Collection currentPossible = possibleResultPoints;
			Collection currentLast = lastPossibleResultPoints;
			if (currentPossible.isEmpty())
			{
				// With no new points, the faded dots disappear on the next draw.
				lastPossibleResultPoints = null;
			} else
			{
				// The set is replaced before drawing, so points added from now on land in the
				// fresh set. The drawn set becomes lastPossibleResultPoints.
				possibleResultPoints = new HashSet<com.a.b.n>(5);
				synchronized (currentPossible)
				{
					lastPossibleResultPoints = currentPossible;
					paint.setAlpha(255);
					paint.setColor(pointColor);
					for (com.a.b.n point : (Collection<com.a.b.n>) currentPossible)
					{
						canvas.drawCircle(frame.left + point.a(), frame.top + point.b(), 6.0f, paint);
					}
				}
			}
			if (currentLast != null)
			{
				synchronized (currentLast)
				{
					paint.setAlpha(127);
					paint.setColor(pointColor);
					for (com.a.b.n point : (Collection<com.a.b.n>) currentLast)
					{
						canvas.drawCircle(frame.left + point.a(), frame.top + point.b(), 3.0f, paint);
					}
				}
			}

			// Request another update at the animation interval, but only repaint the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(3, frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	/**
	 * Removes the result and redraws, which restarts the scan-line loop.
	 */
	public final void clearResultBitmap()
	{
		resultBitmap = null;
		invalidate();
	}
	
	/**
	 * Only stores the references; onDraw positions the controls on each draw.
	 */
	public final void setControls(JDVerticalSeekBar zoomSeekBar, Button topButton, Button bottomButton) {
		this.zoomSeekBar = zoomSeekBar;
		this.topButton = topButton;
		this.bottomButton = bottomButton;
	}

	public final void addPossibleResultPoint(com.a.b.n point)
	{
		// The lock is taken on the set read from the field, the same object that onDraw locks
		// before drawing it.
		Collection collection = possibleResultPoints;
		synchronized (collection)
		{
			collection.add(point);
		}
	}

}
