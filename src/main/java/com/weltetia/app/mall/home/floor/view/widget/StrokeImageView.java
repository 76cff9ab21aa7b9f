package com.weltetia.app.mall.home.floor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圆形边框的ImageView
 * 带边框
 */
public class StrokeImageView extends SimpleDraweeView {
	private Paint mPaint;
	private int mWidth = 0;
	
	public StrokeImageView(Context context){
		super(context);
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
	}
	
	/**
	 * borderW is the stroke width in px. Until this is called, the paint is white with width 0.
	 */
	public void initView(int borderW, int borderColor){
		mWidth = borderW;
		mPaint.setStrokeWidth(borderW);
		mPaint.setColor(borderColor);
	}
		
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth() >> 1;
		int height = getHeight() >> 1;
		
		// Wider than tall uses half the height. Otherwise the radius is half the width minus half
		// the stroke: 100x100 with a 4 px border gives 48.
		float r = width > height ? height : (width - (mWidth >> 1));
		canvas.drawCircle(width, height, r, mPaint);	
    }
}
