/*
 * Draws a list of strings centred across a view whose height is fixed at three doubled line
 * heights. One line is centred vertically, two lines sit half a line above and below the centre,
 * and three or more are placed by scrollOffset and wrapped around contentHeight. Scrolling runs
 * through message codes 0 to 3 on a handler built on this view: play queues code 0 after
 * scrollDelay ms, and stop and reset remove all four codes. setLines copies the lines and resets
 * the view, and onMeasure then plays or stops depending on whether the content fits.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalMarqueeTextView extends TextView {
	/**
	 * The handler is built on this view; stop and reset clear only message codes 0 to 3.
	 */
	Handler handler = new VerticalMarqueeHandler(this);
	public String text = "";

	private int fixedWidth = -1;
	/**
	 * Stays -1 until the first measure; onDraw uses it for clipTop only when it is above -1.
	 */
	private int fixedHeight = -1;

	boolean paused;

	float avgLineHeight = 0;
	float scrollOffset;// offset of Y coordinate
	boolean scrolling = false;// flags of scrolling
	/**
	 * measureHeight sets this to lines times doubled line height plus vertical padding, and onDraw
	 * recomputes it without padding as the wrap distance.
	 */
	float contentHeight = 0;

	int scrollStep = 50; // scroll step
	int scrollDelay = 2000;// delay time, uint is ms

	float linePadding;// padding between each line

	ArrayList<String> lines;
	
	private int viewHeight;
	private int viewWidth;
	private Rect textBounds;
	private float baselineY;

	public VerticalMarqueeTextView(Context context) {
		super(context);
		linePadding = getLineHeight() / 4;
		init();
	}

	public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePadding = getLineHeight() / 4;
		init();
	}

	public VerticalMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		linePadding = getLineHeight() / 4;
		init();
	}

	/**
	 * set the lines to scroll vertically
	 */
	public void setLines(List<String> linesList) {
		// Copies the elements into a new list, so later adds or removes on the caller's list don't
		// change what is drawn.
		lines = new ArrayList<String>();
		for (int i = 0; i < linesList.size(); i++)
			lines.add(linesList.get(i));
		// The layout request makes onMeasure recompute contentHeight for the new line count and
		// choose play or stop.
		reset();
	}

	private void reset() {
		stop();
		scrollOffset = 0f;
		contentHeight = 0;
		this.setText("");
		if (handler != null) {
			handler.removeMessages(0);
			handler.removeMessages(1);
			handler.removeMessages(2);
			handler.removeMessages(3);
		}
		this.requestLayout();
		VerticalMarqueeTextView.this.invalidate();
	}

	void init() {
		if (lines != null)
			lines.clear();
		VerticalMarqueeTextView.this.invalidate();
	}

	public void start() {
		play();
		paused = false;
	}

	public void play() {
		// The flag stops a second delayed code-0 message from being queued while one is pending;
		// stop clears it.
		if (!scrolling) {
			handler.sendEmptyMessageDelayed(0, scrollDelay);
			scrolling = true;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Scrolling is queued as soon as the view is attached; the next onMeasure stops it if the
		// content fits.
		start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stop();
	}

	public void stop() {
		if (handler.hasMessages(0))
			handler.removeMessages(0);
		if (handler.hasMessages(1))
			handler.removeMessages(1);
		if (handler.hasMessages(2))
			handler.removeMessages(2);
		if (handler.hasMessages(3))
			handler.removeMessages(3);
		scrolling = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(width, heightMeasureSpec);
		setMeasuredDimension(width, height);
		viewHeight = height;
		// Every measure restarts the scroll from offset 0. For example, 5 lines at a doubled
		// height of 40 and no padding give 200 against a height of 120, so it plays; 2 lines give
		// 80, so it stops.
		scrollOffset = 0f;
		if (height < contentHeight)
			play();
		else
			stop();
	}

	private int measureWidth(int widthMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int result = widthSize;
		if (widthMode == MeasureSpec.AT_MOST) {
			// AT_MOST sizes to the width of the public text field, capped at the spec size;
			// UNSPECIFIED keeps the raw spec size.
			result = (int) Math.rint(getPaint().measureText(text));
			result = Math.min(result, widthSize);
			fixedWidth = -1;
		}
		if (widthMode == MeasureSpec.EXACTLY) {
			fixedWidth = widthSize;
			result = widthSize;
		}
		// viewWidth follows the measured width, whatever the width spec mode.
		viewWidth = result;
		return result;
	}

	private int measureHeight(int width, int heightMeasureSpec) {
		int result = 0;
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int countLines = 0;
		if (lines != null && lines.size() > 0)
			countLines = lines.size();
		contentHeight = countLines * getLineHeight() + getPaddingBottom() + getPaddingTop();
		avgLineHeight = contentHeight / countLines;
		if (heightMode == MeasureSpec.AT_MOST) {
			result = (int) Math.min(contentHeight, heightSize);
			fixedHeight = -1;
		} else if (heightMode == MeasureSpec.EXACTLY) {
			result = heightSize;
			fixedHeight = heightSize;
		}
		// In every mode the height is replaced by three doubled line heights, e.g. 3 × 40 = 120,
		// and fixedHeight matches it.
		result = 3 * getLineHeight();
		fixedHeight = 3 * getLineHeight();
		
        float lineHeight = 3 * getLineHeight();
        Paint.FontMetrics metrics = getPaint().getFontMetrics(); 

        // Centres one text line in that block: half the block, less the descent, plus half the
        // font's top-to-bottom span. With descent 5, top −20 and bottom 6 this gives 60 − 5 + 13 =
        // 68.
        baselineY = (lineHeight * 0.5f - metrics.descent) + (metrics.bottom - metrics.top) * 0.5f;

		return result;
	}
	
	@Override
	public int getLineHeight() {
		// Doubles the platform line height; measuring, drawing and the constructors' linePadding
		// all go through this override.
		return super.getLineHeight() * 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textBounds = new Rect();
		float x = getPaddingLeft();
		x = getWidth() / 2;
		float y = getPaddingTop();
		float lineHeight = getLineHeight();
		float fontSize = getPaint().getTextSize();
		// The alpha is set on the TextView's own paint, so it stays on that paint after drawing.
		getPaint().setAlpha(200);

		if (lines != null && lines.size() > 0) {
			contentHeight = lines.size() * lineHeight;
			
            if(lines.size() == 1)
            {
            	Paint paint = getPaint(); 
                String text = lines.get(0);  
                getPaint().getTextBounds(text, 0, text.length(), textBounds);  
          
                int textWidth = textBounds.width();   
                // Centred when the text fits the width; otherwise it starts at the left edge.
                x = (getWidth() - textWidth <0) ? 0 : (getWidth()/2 - textWidth/2);  
                
                // Only the drawn string is ellipsized; lines keeps the full text. This frame's
                // width was measured before truncation.
                text = TextUtils.ellipsize(text, new TextPaint(paint), viewWidth, TextUtils.TruncateAt.END).toString();
                canvas.drawText(text, x, baselineY, getPaint());
            }
            else if(lines.size() == 2)
            {
            	Paint paint = getPaint(); 
                String text = lines.get(0);  
                getPaint().getTextBounds(text, 0, text.length(), textBounds);  
          
                int textWidth = textBounds.width();   
                x = (getWidth() - textWidth <0) ? 0 : (getWidth()/2 - textWidth/2);  
                
                text = TextUtils.ellipsize(text, new TextPaint(paint), viewWidth, TextUtils.TruncateAt.END).toString();
                // The two lines sit half a line above and half a line below the single-line
                // baseline.
                canvas.drawText(text, x, baselineY - 0.5f * lineHeight, getPaint());
                
                paint = getPaint(); 
                text = lines.get(1);  
                getPaint().getTextBounds(text, 0, text.length(), textBounds);  
          
                textWidth = textBounds.width();   
                x = (getWidth() - textWidth <0) ? 0 : (getWidth()/2 - textWidth/2);  
                
                text = TextUtils.ellipsize(text, new TextPaint(paint), viewWidth, TextUtils.TruncateAt.END).toString();
                canvas.drawText(text, x, baselineY + 0.5f * lineHeight, getPaint());
            }
            else
            {
			for (int k = 0; k < lines.size(); k++) {
				float cury = (k - 1) * lineHeight + baselineY + scrollOffset;

				Paint paint = getPaint(); 
                String text = lines.get(k);  
                getPaint().getTextBounds(text, 0, text.length(), textBounds);  
          
                int textWidth = textBounds.width();   
                float clipTop = 0;
              // clipTop is how far the content may rise above the top. With fixedHeight 120 and
              // contentHeight 200 it is −80; before the first measure it stays 0.
              if (fixedHeight > -1)
                clipTop = Math.min(0, fixedHeight - contentHeight);
                
                x = (getWidth() - textWidth <0) ? 0 : (getWidth()/2 - textWidth/2);  
                
                text = TextUtils.ellipsize(text, new TextPaint(paint), viewWidth, TextUtils.TruncateAt.END).toString();
                
				// A line above clipTop wraps down by contentHeight. A line within one font size
				// below clipTop is also drawn one contentHeight lower, so a copy appears at the
				// bottom while it is still visible at the top.
				if (cury < clipTop) {// show last line when scrolling to
										// first line
					cury += contentHeight;
				} else if (cury >= clipTop && cury < clipTop + fontSize) {// show first line when scrolling to
											// last line
					canvas.drawText(text, x, cury + contentHeight, getPaint());
				}
				
				// A line past contentHeight is drawn there and then wrapped up by contentHeight,
				// so both ends of the loop show it.
				if (cury >= contentHeight){
					canvas.drawText(text, x, cury, getPaint());
					cury -= contentHeight;
				}
				
				canvas.drawText(text, x, cury, getPaint());
			}
            }
		}
	}
}
