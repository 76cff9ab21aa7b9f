/*
 * Draws a progress bar as two round-capped lines as thick as the view's height: a solid background
 * track, and on top a fill painted with a repeating bitmap shader up to drawnWidth. start resets
 * progress and schedules a ProgressTimerTask on a java.util.Timer at a fixed period of duration
 * ms, and stop cancels it. The running flag guards start and stop, and draw reports the end to the
 * listener once per run when progress reaches the maximum.
 */
package com.weltetia.app.mall.home.shakeandshow;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProgressBarWithAlphaBgAndRoundCorner extends ProgressBar {
	private Paint shaderPaint = null;
	private long duration = 1000;
	/**
	 * Pixels per progress unit, and drawnWidth is the current fill length; both are
	 * package-visible.
	 */
	float progressUnit = 20;
	float drawnWidth = 0;
	private Timer timer = null;
	private Animator.AnimatorListener mAnimationListener = null;
	private AtomicBoolean running = new AtomicBoolean(false);
	private AtomicBoolean endNotified = new AtomicBoolean(false);
	
	float radius = 0;
	private Paint bgPaint = null;
	
	public ProgressBarWithAlphaBgAndRoundCorner(Context context) {
		this(context, null);
	}

	public ProgressBarWithAlphaBgAndRoundCorner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressBarWithAlphaBgAndRoundCorner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@SuppressWarnings("deprecation")
	public void setShaderFromBitmap(BitmapDrawable drawable){
		if(shaderPaint == null){
			shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			shaderPaint.setStrokeCap(Paint.Cap.ROUND);
		}
		
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		Bitmap bitmap = drawable.getBitmap();
		// Draws the source into a new ARGB_8888 bitmap and shades with that copy rather than the
		// drawable's bitmap.
		Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);
		// REPEAT tiles the image along the whole length of the line.
		Shader shader = new BitmapShader(newBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		shaderPaint.setShader(shader);
	}
	
	/**
	 * 设置进度条之后的背景色
	 * @param color
	 */
	public void setBgColor(int color){
		if(bgPaint == null){
			bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			bgPaint.setStrokeCap(Paint.Cap.ROUND);
		}
		bgPaint.setColor(color);
	}
	
	public void setShaderRes(int resId){
		Drawable bgDrawable = getResources().getDrawable(resId);
		if (bgDrawable != null && bgDrawable instanceof BitmapDrawable) {
			setShaderFromBitmap((BitmapDrawable)bgDrawable);
		}
	}
	
	public void setDuration(long duration){
		this.duration = duration;
	}
		
	/**
	 * 启动动画,切开始自动震动
	 */
	public void start(Vibrator vibrator){
		// Only the call that switches running from false to true starts a run, so repeated calls
		// while running do nothing.
		if(running.compareAndSet(false, true)){
			ProgressTimerTask timerTask = new ProgressTimerTask(this);
			synchronized (running) {
				// Locks the same object as stop and rechecks the flag, so a stop that lands
				// between the two steps cancels this start.
				if(!running.get()){
					return;
				}
				// Re-arms the end notification for the new run.
				endNotified.compareAndSet(true, false);
				setProgress(0);
				drawnWidth = 0;
				final int width = getMeasuredWidth();
				if(width > 0){
					// Width excludes both round caps: a width of 460 with a radius of 8 and a max
					// of 300 gives 444 / 300 = 1.48 px per unit.
					progressUnit = 1F * (width - radius * 2) / getMax();
				}
				timer = new Timer();
				// The first tick runs immediately, and then one runs every duration ms.
				timer.scheduleAtFixedRate(timerTask, 0, duration);
			}
			//震动
			if(vibrator != null){
				vibrator.vibrate(300);
			}
		}
	}
	
	/**
	 * 停止动画
	 */
	public void stop(){
		synchronized (running) {
			if(timer != null){
				timer.cancel();
			}
			running.set(false);
		}
	}
	
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int oldWidth = getMeasuredWidth();
		final int oldHeight = getMeasuredHeight();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();
		final int newHeight = getMeasuredHeight();
		// Sets a first estimate only when the width first becomes non-zero, without the cap
		// correction; start recomputes it.
		if(oldWidth <= 0 && newWidth > 0){
			progressUnit = 1F * newWidth / getMax();
		}
		
		if(oldHeight <= 0 && newHeight > 0){
			shaderPaint.setStrokeWidth(newHeight);
			bgPaint.setStrokeWidth(newHeight);
			// Each round cap extends radius past its endpoint, so a line from radius to width -
			// radius exactly spans the full width (a height of 16 gives a radius of 8).
			radius = newHeight / 2.0F; // 小数
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if(bgPaint != null){
			//画背景
			canvas.drawLine(radius, radius, getMeasuredWidth() - radius, radius, bgPaint);
			
			if(shaderPaint != null){
				// Starts at 0, so the left cap extends radius beyond the left edge.
				canvas.drawLine(0, radius, drawnWidth, radius, shaderPaint);
				// getAndSet ensures onAnimationEnd is called at most once per run, even though
				// draw is called repeatedly.
				if(getProgress() >= getMax() && !endNotified.getAndSet(true) && mAnimationListener != null){
					mAnimationListener.onAnimationEnd(null);
				}
			}
		}
	}
	
	public synchronized void setAnimationListener(Animator.AnimatorListener listener) {
		this.mAnimationListener = listener;
	}
}
