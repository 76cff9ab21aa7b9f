/*
 * Draws a ruler under a range seek bar: a baseline, evenly spaced ticks with labels, and a
 * highlight on the ticks between a start and an end index. xToIndex and indexToX snap a thumb to
 * the same grid, so the thumbs and the ticks share one segmentWidth spacing from startX.
 */
package com.weltetia.app.mall.utils.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 刻度尺
 */
class SeekBarScale {

	private final float trackTop;
	private final float trackBottom;
	private final float trackThickness;
	private final float startX;
	private final float endX;
	private final float centerY;
	private float segmentWidth;
	private int segmentCount;
	private float labelTextSize;
	private float lastLabelTextSize;
	private int barColor;

	private final Paint mPaint;

	private String[] labels = {"0", "60", "200", "500", "1000", "3000", "∞"};//标签
	private int startIndex = -1;
	private int endIndex = -1;

	SeekBarScale(Context context, float startX, float centerY, float length, int count,
				 float trackThickness,float trackThickSize, int trackColor, float labelTextSize) {
		this.startX = startX;
		this.endX = startX + length;
		this.centerY = centerY;
		this.barColor = trackColor;
		// count is the number of ticks, so there is one segment fewer; with count 7 and length
		// 600, each segment is 100 wide.
		this.segmentCount = count-1;
		this.segmentWidth = length / segmentCount;

		this.trackThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, trackThickness, context.getResources().getDisplayMetrics());
		trackTop = centerY - this.trackThickness / 2f;
		trackBottom = centerY + this.trackThickness / 2f;

		mPaint = new Paint();
		mPaint.setColor(trackColor);
		mPaint.setStrokeWidth(trackThickSize);
		mPaint.setAntiAlias(true);

		this.labelTextSize = labelTextSize;
		this.lastLabelTextSize = labelTextSize;

		mPaint.setTextSize(this.labelTextSize);

		// By default the highlight spans every tick from the first to the last.
		startIndex = 0;
		try {
			endIndex =segmentCount;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setStartIndex(int s){
		this.startIndex = s;
	}

	public void setEndIndex(int e){
		this.endIndex = e;
	}

	void draw(Canvas canvas) {
		canvas.drawLine(startX, centerY, endX, centerY, mPaint);
		drawScale(canvas);
	}

	float getStartX() {
		return startX;
	}

	float getEndX() {
		return endX;
	}

	float indexToX(SeekBarThumb thumb) {
		int index = xToIndex(thumb);
		return startX + segmentWidth * index;
	}

	/**
	 * Rounds to the nearest tick by adding half a segment before truncating: with startX 0 and
	 * segmentWidth 100, x 149 gives index 1 and x 150 gives index 2.
	 */
	int xToIndex(SeekBarThumb thumb) {
		return (int) ((thumb.x - startX + segmentWidth / 2f) / segmentWidth);
	}

	private void drawScale(Canvas canvas) {
		mPaint.setTextSize(labelTextSize);
		mPaint.setColor(barColor);

		//先绘制最右侧的非选中状态刻度，作用是作为进度条没拉满时最右侧非选中状态
		canvas.drawLine(endX, trackTop, endX, trackBottom, mPaint);

		float offset, left;
		for (int i = 0; i < segmentCount; ++i) {
			int mBarColor=barColor;
			try {
				// 处于选中区间内的刻度使用高亮色
				if ((startIndex <= i || startIndex < 0) && (endIndex >= i || endIndex < 0)) {
					mBarColor = 0xFFF15353;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mPaint.setColor(mBarColor);
			offset = i * segmentWidth;
			left = startX + offset;
			if (i == 0 || i == segmentCount) {
				canvas.drawLine(left, trackTop, left, trackBottom, mPaint);
			} else {
				canvas.drawLine(left, trackBottom - (trackBottom - trackTop) / 2f, left, trackBottom, mPaint);
			}

			if (labels != null && i < labels.length) {
				String text = labels[i];
				float textWidth = mPaint.measureText(text);

				// Centres each label on its tick by half its measured width and places it 20 dp
				// below the track.
				canvas.drawText(text, left - textWidth / 2, trackBottom + DPIUtil.dip2px(20), mPaint);
			}
		}

		//单独绘制最后侧数字
		if (labels != null) {
			try {
				// The loop stops one tick short of the end, so the final label is drawn here: with
				// seven labels it is index 6, highlighted only when endIndex is exactly 6.
				int i = labels.length - 1;
				if (i == endIndex) {
					mPaint.setColor(0xFFF15353);
				} else {
					mPaint.setColor(barColor);
				}
				left = i *
						segmentWidth + startX;

				String text = labels[i];
				mPaint.setTextSize(lastLabelTextSize);
				float textWidth = mPaint.measureText(text);
				canvas.drawText(text, left - textWidth / 2, trackBottom + DPIUtil.dip2px(20), mPaint);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Leaves the shared paint in the track colour, so the baseline drawn at the start of the
		// next draw call uses it.
		mPaint.setColor(barColor);
	}

}
