/*
 * Draws the names of a NamedItem list centred across a view whose height is fixed at three font
 * line heights. onMeasure derives the line step, centre x, clip limit mY and baselineY from
 * mPaint's font metrics, and onDraw places the names with them. With clipEnabled the items step
 * down from an index-shifted start and only those with baselines between 0 and mY are drawn;
 * otherwise every item is drawn, stacking upward from one step below the centre.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.common.sample.jshop.Entity.NamedItem;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextView extends TextView {

	private List<NamedItem> list;
	private Paint mPaint;
	public int index = 0;
	/**
	 * Replaced in every onMeasure by the font's rounded-up line height.
	 */
	private int lineStep = DPIUtil.dip2px(15);
	private float lineHeight;
	private float textBlockHeight;
	private float mX;
	private int mY;
	private boolean scrollRunning = false;
	
	private boolean clipEnabled = false;
	
    private float baselineY;  
    
	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VerticalScrollTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	private void init() {
		setFocusable(true);
		if (list == null) {
			list = new ArrayList<NamedItem>();
			// Starts the list with one placeholder item of id 0.
			NamedItem item = new NamedItem(0, "暂时没有通知公告");
			list.add(0, item);
		}
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		float textSize = DPIUtil.dip2px(14);
		mPaint.setTextSize(textSize);
		mPaint.setColor(Color.WHITE);
		mPaint.setAlpha(180);
		
		// This affects only the TextView's own text; names drawn with mPaint in onDraw are not
		// ellipsized.
		setEllipsize(TextUtils.TruncateAt.valueOf("END"));
	}
	
	Handler mHandler = new Handler();
	
	Runnable scrollTask = new VerticalScrollInvalidateTask(this);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setTextAlign(Paint.Align.CENTER);
		int item_perferStep = lineStep;
		if(clipEnabled)
		{
			// Item i lands at baselineY + (i + 2 − index) × step; with index 1, item 0 sits one
			// step below baselineY.
			float cursor = baselineY + item_perferStep -  index * item_perferStep;
			
			if(index == -1){
				// An index of −1 draws nothing.
				return;
			}

			for (int i = 0; i < list.size(); i++) {
				cursor += item_perferStep;
				if (cursor > mY || cursor < 0) {
					continue;
				}
				canvas.drawText(list.get(i).name, mX, cursor, mPaint);
			}
		}
		else
		{
            // Item i is drawn at baselineY + (1 − i) × step, so later items stack upward past the
            // top.
            float cursor = baselineY + item_perferStep;  
            
			for (int i = 0; i < list.size(); i++) {
				
				canvas.drawText(list.get(i).name, mX, cursor, mPaint);

				cursor = cursor - item_perferStep;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.d("VerticalScrollTextView", "on measure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);   
        
		Paint.FontMetrics metrics = mPaint.getFontMetrics(); 
		// Three rounded line heights; e.g. top −20 and bottom 6 give 26 per line and 78 in total.
		textBlockHeight = 3 * (float) Math.ceil(metrics.bottom - metrics.top);
		
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		
		lineHeight = (float) Math.ceil(metrics.bottom - metrics.top);
		lineStep = (int) lineHeight;
		mX = measuredWidth * 0.5f;  
		mY = (int) Math.ceil(textBlockHeight);
		
        baselineY = (textBlockHeight * 0.5f - metrics.descent) + (metrics.bottom - metrics.top) * 0.5f;

		// The result of super.onMeasure is replaced: the width is the spec size in any mode and
		// the height is three line steps.
		this.setMeasuredDimension(measuredWidth, lineStep * 3);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		Log.d("VerticalScrollTextView", "on layout");
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Log.d("VerticalScrollTextView", "on size changed");
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
