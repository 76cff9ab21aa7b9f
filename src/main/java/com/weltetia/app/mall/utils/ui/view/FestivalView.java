/*
 * Draws a short overlay animation on a translucent surface placed above the window. A background
 * DrawThread clears the canvas each frame, lets every in-bounds particle fall and sway side to
 * side, and steps a trail bitmap along stored points. The thread and surfaceDestroyed share the
 * particle, bitmap and running state. Teardown stops the loop before recycling bitmaps and
 * clearing the particle array, and drawing also ends by itself after 64 frames.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weltetia.common.entity.Colora;

import java.util.ArrayList;
import java.util.Random;

public class FestivalView extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * Fixes the length of particles at construction; the draw loop indexes particles up to this
	 * count.
	 */
	private int particleCount = 50;
	private int viewWidth;
	private int viewHeight;
	private int minSpeed;
	private int maxSpeed;
	private final Paint mPaint = new Paint();
	private Bitmap[] particleBitmaps;
	private Bitmap       trailBitmap   = null;
	private ArrayList<Point> trailPoints = new ArrayList<Point>();
	private SurfaceHolder surfaceHolder;
	private DrawThread drawThread;
	private Colora[]   particles = new Colora[particleCount];   // array of particles
	private Colora   leadParticle;   // trail-drawing particle
	/**
	 * Sway counts come from swayRange/2 minus nextInt(swayRange), so 20 gives -9 to 10 frames.
	 */
	private int swayRange = 20;
	private static final Random random = new Random();

	public FestivalView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		drawThread = new DrawThread(surfaceHolder);
		// On-top z-order plus the translucent format let the cleared canvas show the content
		// beneath it.
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = getWidth();
		viewHeight = getHeight();
		// For a 1280 px view, maxSpeed is 1280*3/2/64 = 30 and minSpeed is 20; at minSpeed a
		// particle crosses the full height in 64 frames, the loop's frame limit.
		maxSpeed = viewHeight * 3 / 2/ 64;
		minSpeed = viewHeight / 64;
	}

	final class DrawThread extends Thread {
		private SurfaceHolder surfaceHolder;
		/**
		 * Cleared by surfaceDestroyed and after 64 frames; it is checked once per loop pass.
		 */
		public boolean running;

		public DrawThread(SurfaceHolder surfaceholder) {
			surfaceHolder = surfaceholder;
			running = true;
		}
		@Override
		public final void run() {
	            int frameCount = 0;
	            while (running) {
	                Canvas canvas = null;
	                try {
	                    synchronized(surfaceHolder) {
	                        canvas = surfaceHolder.lockCanvas();
	                        if (canvas != null) {
	                            // Clears to transparent so the previous frame's particles leave no
	                            // smear.
	                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
	    						if (particleBitmaps != null) {
	    							for (int i = 0; i < particleCount; i++) {
	    								// Particles past the right or bottom edge stop moving and
	    								// are no longer drawn.
	    								if (particles[i].x < viewWidth && particles[i].y < viewHeight) {
	    									particles[i].y += particles[i].speed;
	    									//计算一下一轮下来左右漂浮多少
	    									if (particles[i].directionTimes == 0) {
	    										int temp = swayRange/2 - random.nextInt(swayRange);
	    										// A new count keeps the last one when the last is
	    										// more than one step longer, e.g. last 8 and new 3
	    										// keeps 8, so sways do not shrink abruptly.
	    										particles[i].directionTimes = (Math.abs(temp) + 1 < Math.abs(particles[i].lastDirection)) ? particles[i].lastDirection : temp;
	    										particles[i].lastDirection = particles[i].directionTimes;
	    									}
	    									// Positive counts drift right by half the speed each
	    									// frame and count down; zero or negative counts drift
	    									// left and count up, so each sway ends at zero and
	    									// triggers a new pick.
	    									if (particles[i].directionTimes > 0) {
	    										particles[i].x +=  particles[i].speed/2;
	    										particles[i].directionTimes--;
	    									}else{
	    										particles[i].x -=  particles[i].speed/2;
	    										particles[i].directionTimes++;
	    									}
	    									canvas.drawBitmap(particleBitmaps[particles[i].bitmapIndex], particles[i].x, particles[i].y, mPaint);
	    								}
	    							}
	    						}
	    						// The lead particle's bitmapIndex counts down through trailPoints,
	    						// drawing one trail point per frame until it reaches zero.
	    						if (trailBitmap != null && leadParticle!=null && leadParticle.bitmapIndex>0) {
	                                    leadParticle.bitmapIndex--;
	    	                        	canvas.drawBitmap(trailBitmap, trailPoints.get(leadParticle.bitmapIndex).x, trailPoints.get(leadParticle.bitmapIndex).y, mPaint);
	    						}
	                            if (++frameCount == 64) {
	                                this.running = false;
	                            }
	                        }
	                        // The sleep runs before the finally block posts the canvas, so each
	                        // frame appears after about 50 ms.
	                        Thread.sleep(50);
	                    }
	                }
	                catch (Exception e) {
	                    e.printStackTrace();
	                }
	                finally {
	                    if (canvas != null) {
	                        surfaceHolder.unlockCanvasAndPost(canvas);
	                    }
	                }
	    		}
	        }
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder s) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		// Stops the loop before the bitmaps it draws are recycled.
		drawThread.running = false;
		if (particleBitmaps != null) {
			for (int i = 0; i < particleBitmaps.length; i++) {
				if (particleBitmaps[i] != null && !particleBitmaps[i].isRecycled()) {
					particleBitmaps[i].recycle();
				}
			}
		}
		particleBitmaps = null;
		if (trailBitmap != null && !trailBitmap.isRecycled()) {
			trailBitmap.recycle();
		}
		trailBitmap = null;
		particles = null;
	}
}
