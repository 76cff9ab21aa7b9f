/*
 * Draws a running figure whose size follows the pull height. Once the pull passes half the
 * figure's height, it also draws two bean bitmaps that travel along quadratic Bézier curves as the
 * pull nears targetHeight. The constructor starts a RunManLoader thread with the resources, and
 * onDraw draws nothing until both bean bitmaps are set. setHeight feeds in the pull height, wakes
 * the handler when the view leaves the idle state and requests a redraw; setAnimEnabled decides
 * whether the beans are drawn.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class JdRunManView extends View {
	public static final int RUNNING_MAN_FRAMES[] = {
		R.drawable.home_running_man_1,
		R.drawable.home_running_man_2,
		R.drawable.home_running_man_3,
		R.drawable.home_running_man_4
	};

	List<Bitmap> frames = new ArrayList<Bitmap>();
	int currentPos = 0;
	public float targetHeight = 400f;
	boolean isIdle = true;
	boolean isViewAttach = true;
	boolean isInited = false;
	private boolean animEnabled = true;

	public JdRunManView(Context context) {
		this(context, null);
	}

	public JdRunManView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	Handler mHandler;
	
	public JdRunManView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mHandler = new RunManHandler(this, Looper.getMainLooper());
		Resources res = context.getResources();
		// Replaces the field default with 120 dp; this is the pull height at which bean progress
		// reaches 1.
		targetHeight = (float) 120.0 * res.getDisplayMetrics().density;
		Thread th = new Thread(new RunManLoader(this,res));
		th.start();
	}
	
	private Bitmap redBeanBitmap;
	private volatile Bitmap yellowBeanBitmap;
	private Paint mPaint;
	private float density;
	/**
	 * Frames are decoded in RUNNING_MAN_FRAMES order. If the first frame decodes, its pixel height
	 * replaces the 66 dp fallback for runManHeight.
	 */
	final void loadBitmaps(final Resources res) {
		for(int resID : RUNNING_MAN_FRAMES ) {
			Bitmap b = BitmapFactory.decodeResource(res, resID);
			frames.add(b);
		}
		runManHeight = (float) 66.0 * res.getDisplayMetrics().density;
		if(frames.get(0) != null) {
			runManHeight = frames.get(0).getHeight();
		}
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		
		density = res.getDisplayMetrics().density;
		redBeanBitmap = BitmapFactory.decodeResource(res, R.drawable.home_jd_bean_red);
		// Assigned last, so everything above is visible once onDraw sees this bitmap.
		yellowBeanBitmap = BitmapFactory.decodeResource(res,R.drawable.home_jd_bean_yellow);
	}	
	
	private float bezierXStart(float x1,float x2, float per)
	{	
		// Quadratic Bézier (1-t)²x1 + 2t(1-t)c + t²x2 with control point c = x1/4 + 3·x2/4; at per
		// 0.5 this gives 0.375·x1 + 0.625·x2.
		return (1-per)*(1-per)*x1+2*per*(1-per)*((x1/4+3*x2/4))+per*per*x2;
	}
	
	private float bezierYStart(float y1,float y2, float per)
	{	
        // The control point is 80 dp above y1, so the path arcs upward before it reaches y2.
        return (1-per)*(1-per)*y1+2*per*(1-per)*(y1-80*density)+per*per*y2;
	}
	
	private float bezierXEnd(float x1,float x2, float per)
	{	
		// The control point is the midpoint, so x moves linearly: per 0.5 gives exactly (x1 + x2)
		// / 2.
		return (1-per)*(1-per)*x1+2*per*(1-per)*(x1/2+x2/2)+per*per*x2;
	}
	
	private float bezierYEnd(float y1,float y2, float per)
	{	
        return (1-per)*(1-per)*y1+2*per*(1-per)*(y1-70*density)+per*per*y2;
	}
	
	private float mHeight;

	public void setHeight(final float height) {
		mHeight = height;
		final boolean oldIsIdle = isIdle;
		// A height of 0 or below counts as idle. A message is sent only on the change from idle to
		// active, not on every call, and postInvalidate lets this method be called off the UI
		// thread.
		isIdle = mHeight <= 0;
		if(oldIsIdle != isIdle) {
			if(!isIdle) {
				mHandler.sendEmptyMessage(0);
			}
		}
		postInvalidate();
	}

	public void setTargetHeight(final float targetHeight) {
		this.targetHeight = targetHeight;
	}

	private float runManHeight ;

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(frames == null || yellowBeanBitmap == null || redBeanBitmap == null)
			return;
		int h = getHeight();
		int w = getWidth();
		
		Bitmap b = frames.get(currentPos);
		if(b != null) {
			float x = w /2 - DPIUtil.getWidthByDesignValue750(129);
			float y = h - b.getHeight();
			
			// The figure is anchored at its bottom centre. It is scaled to 0.9 once the pull
			// exceeds the frame height and in proportion below that: a 100 px frame at mHeight 50
			// is drawn at 0.45.
			if(mHeight > b.getHeight()) {
				drawBitmapSafe(canvas,b, x+b.getWidth()/2f,y+b.getHeight(),0.9f,mPaint);
			} else {
				drawBitmapSafe(canvas,b, x+b.getWidth()/2f,y+ (b.getHeight()), 0.9f * (mHeight/b.getHeight()), mPaint);
			}
			//当下拉高度超过跑男高度的1/2时开始投放彩豆动画
			if(!animEnabled) {
				return;
			}
			if(mHeight >= runManHeight/2) {
				//进度
				float per = (float)(mHeight-runManHeight/2)/(float)(targetHeight-runManHeight/2);
			  
				if(per > 1) {
					per = 1;
				} else if(!(per >= 0)) {
					per = 0;
				}
				
				//黄豆动画
				float destRedX = x + 13*density;
				float destRedY = y+41*density;
				float startRedX =destRedX- 68 * density;
				float startRedY = destRedY + 30 * density;

				float currRedX = bezierXStart(startRedX, destRedX, per);
				float currRedY = bezierYStart(startRedY, destRedY, per);

				drawBitmapSafe(canvas, yellowBeanBitmap, currRedX, currRedY, (float)1 - (float)0.65*per,mPaint);
				//红豆动画
				startRedX = x +  22 * density;
				startRedY = y + 41 * density;
				destRedX = startRedX + 110 * density;
				destRedY = startRedY + 27 * density;

				// Start and end are passed swapped, so this bean moves from 110 dp right and 27 dp
				// below back to x + 22 dp, y + 41 dp, shrinking from scale 1 to 0.5.
				currRedX = bezierXEnd(destRedX,startRedX ,per);
				currRedY = bezierYEnd(destRedY,startRedY,per);

				drawBitmapSafe(canvas, redBeanBitmap, currRedX, currRedY, (float)1 - (float)0.5*per,mPaint);
			}
		}
	}
	
	private void drawBitmapSafe(Canvas canvas,Bitmap b,float x,float y,float scale,Paint paint) {
		canvas.save();
		// (x, y) is the bottom centre of the scaled bitmap: a 40 by 60 bitmap at scale 0.5 is
		// translated to x - 10, y - 30. save and restore keep the transform from affecting later
		// draws.
		canvas.translate(x - b.getWidth()*scale/2, y - b.getHeight()*scale);
		canvas.scale(scale,scale);
		canvas.drawBitmap(b,0,0, paint);
		canvas.restore();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isViewAttach = true;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isViewAttach = false;
	}
	
	public void setAnimEnabled(boolean isAnimEnabled){
		this.animEnabled  = isAnimEnabled;
	}
}
