/*
 * Draws a diagonal light stripe over a view. reset moves the stripe's x position and start records
 * the first start and fires the callback. Drawing needs both shimmering to be set and an x of zero
 * or more.
 */
package com.weltetia.app.mall.home.floor.cache.animation;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

public final class ShimmerDrawer {
  public interface Callback2 {
    void onStart();
  }

  private View view;
  private Paint paint;
  private boolean shimmering;
  private boolean started;
  private Callback2 callback;

  private final double angle = Math.toRadians(30);
  private float offset = 10;
  /**
   * The width scales with DPIUtil.getWidth(). At 1242 it is 30 and half is 15, and the 30-degree
   * cosine and sine give stripeDx ≈ 26 and stripeDy 15.
   */
  private final float stripeWidth = 30 * DPIUtil.getWidth() / 1242.0f;
  private final float halfStripe = stripeWidth / 2;

  private float stripeDx =  (float) (stripeWidth * Math.cos(angle));
  private float stripeDy =  (float) (stripeWidth * Math.sin(angle));
 
  /**
   * 光条的X位置
   */
  private float shimmerX;

  public ShimmerDrawer(final View view) {
    this.view = view;
    this.paint = new Paint();
    this.paint.setColor(0xFFFFFFFF);
    this.paint.setStrokeWidth(this.stripeWidth + 10);
  }

  public final void reset(final float j) {
    this.shimmerX = j;
    this.view.invalidate();
  }

  public final void setShimmering(final boolean shimmering) {
    this.shimmering = shimmering;
  }

  public final boolean isStarted() {
    return this.started;
  }

  public final void setCallback(final Callback2 callback) {
    this.callback = callback;
  }
  
  public final void start() {
    // started is never reset, so the callback fires at most once per drawer.
    if (!this.started) {
      this.started = true;
      // The horizontal lean of a line spanning the height plus 20 at 30 degrees from vertical; a
      // height of 100 gives 120 × tan 30 ≈ 69.
      this.offset = (float) ((this.view.getHeight() + 20) * Math.tan(this.angle));
      if (this.callback != null) {
        this.callback.onStart();
      }
    }
  }

  public final void onDraw(final Canvas canvas) {
    if (this.shimmering && this.shimmerX >= 0) {
      float x0 = this.shimmerX + this.offset;
      float x1 = x0 - this.halfStripe;
      float x2 = x1 + this.stripeDx;
      float y2 = this.stripeDy;
      int[] colors = new int[] { 0x00FFFFFF, 0xCCFFFFFF, 0x00FFFFFF };
      float[] pos = new float[] { 0.0f, 0.5f, 1.0f };
      // The gradient axis runs along (cos 30, sin 30), perpendicular to the stripe, over one
      // stripe width: transparent, then 0xCC white, then transparent. CLAMP keeps the edges of the
      // wider stroke transparent.
      LinearGradient gradient = new LinearGradient(x1, 0, x2, y2, colors,
              pos, Shader.TileMode.CLAMP);
      this.paint.setShader(gradient);
      canvas.drawLine(this.shimmerX, this.view.getHeight() + 10, x0, -10, this.paint);
    }
  }
}
