/*
 * Radio button that paints its own two-part label. onDraw centres the name left of a vertical
 * divider at 93dp and the charge to its right, using one color when checked and another otherwise,
 * then draws a thin divider line. onMeasure keeps an exact size from the parent and otherwise
 * falls back to 160dp by 27dp.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.weltetia.jdsdk.utils.DPIUtil;

public class DeliveryServiceRadioButton extends RadioButton{
	
	private Paint mPaint;
	private String mName = "";
	private String chargeText = "";
	private final static int DEFAULT_HEIGHT = DPIUtil.dip2px(27);
	private final static int DEFAULT_WIDTH = DPIUtil.dip2px(160);
	private final static int TEXT_SIZE = DPIUtil.dip2px(12);
	private final static int DIVIDER_X = DPIUtil.dip2px(93);

	public DeliveryServiceRadioButton(Context context) {
		super(context);
		init();
	}
	public DeliveryServiceRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public DeliveryServiceRadioButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		mPaint = new Paint();
	}

	/**
	 * Empty input keeps the previous values. onDraw draws both strings, which stay empty until
	 * this is called with non-empty values.
	 */
	public void setNameAndCharge( String name, String charge){
		if(TextUtils.isEmpty(name) || TextUtils.isEmpty(charge)) return ;
		mName = name;
		chargeText = charge;
		this.invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setTextSize(TEXT_SIZE);
		mPaint.setAntiAlias(true);
		if(isChecked()){
			mPaint.setColor(0xfff23030);
		}else{
			mPaint.setColor(0xff232326);
		}
		
		Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
		// This computes a baseline that centres the text vertically: (height - (bottom - top)) / 2
		// - top, since subtraction binds before >>. For example, height 81 with top -38 and bottom
		// 10 gives (81 - 48) >> 1 = 16, then a baseline of 16 + 38 = 54.
		int centerV = (getMeasuredHeight()-fm.bottom+fm.top>>1)-fm.top;
		
		// (DIVIDER_X - width) >> 1 centres the name within the span from 0 to DIVIDER_X.
		canvas.drawText(mName, DIVIDER_X - measureTextWidth(mPaint, mName)>>1, centerV, mPaint); 
		// (getWidth() + DIVIDER_X + 2dp - width) >> 1 centres the charge between a point just
		// right of the divider and the right edge.
		canvas.drawText(chargeText, getWidth()+DIVIDER_X+DPIUtil.dip2px(2) - measureTextWidth(mPaint, chargeText)>>1, centerV, mPaint); 
		
		mPaint.setColor(0xffe8e8e8);
		mPaint.setStrokeWidth(DPIUtil.dip2px(0.5f));
		canvas.drawLine(DIVIDER_X, DPIUtil.dip2px(5), DIVIDER_X, getHeight()-DPIUtil.dip2px(5), mPaint);
	}
	private int measureTextWidth(Paint paint, String text){
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.width();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	
    private int measureWidth(int widthMeasureSpec) {
        int widthSize = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only an EXACTLY spec is honoured. AT_MOST and UNSPECIFIED both yield DEFAULT_WIDTH, even
        // when that is larger than the AT_MOST limit.
        if (widthMode == MeasureSpec.EXACTLY) {
        	
        } else {
        	widthSize =  DEFAULT_WIDTH;
        }
        return widthSize;
    }
    
    private int measureHeight(int heightMeasureSpec) {
        int heightSize = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
        	
        } else {
        	heightSize = DEFAULT_HEIGHT;
        }
        return heightSize;
    }

}
