/*
 * A SimpleDraweeView that switches itself to matrix scaling and lets one finger drag the image
 * around. On touch down it saves the touch point and the current image matrix. Each move rebuilds
 * the matrix from that snapshot plus the total offset, and lifting the finger ends the drag. Frame
 * and layout changes record the fit scale, the view center and a one-time copy of the starting
 * matrix.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.corelib.utils.Log;

public class NoTouchImageView extends SimpleDraweeView {
  private Matrix initialMatrix = new Matrix();
  private Matrix downMatrix = new Matrix();
  private Matrix currentMatrix = new Matrix();
  private float zoom = 1;
  private PointF startPoint = new PointF();
  private PointF viewCenter = new PointF();
  /**
   * 1 while a finger is down, 0 otherwise. Moves are applied only in mode 1.
   */
  private int mode = 0;
  private Rect visibleRect = new Rect();
  private float fitScale;
  private PointF tempPoint = new PointF();
  private int imageHeight;
  private int imageWidth;

  public NoTouchImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public NoTouchImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
  }


  /**
   * Returns true for every event, so the view takes all touches even when no drag is active.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        startPoint.set(event.getX(), event.getY());
        downMatrix.set(this.getImageMatrix());
        mode = 1;
        break;

      case MotionEvent.ACTION_UP:
        mode = 0;
        break;

      case MotionEvent.ACTION_MOVE:

        if (mode == 1) {// dragging
          // Starts from the down snapshot each time, so offsets do not add up. For example, a
          // finger pressed at x 100 and moved to 130 gives a shift of 30, whatever moves came
          // between.
          currentMatrix.set(downMatrix);
          final float dx = event.getX() - startPoint.x;// horizontal movement
          final float dy = event.getY() - startPoint.y;// vertical movement
          currentMatrix.postTranslate(dx, dy);
          setImageMatrix(currentMatrix);
        }
        break;
    }

    return true;
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    super.setImageBitmap(bitmap);
    currentMatrix.set(this.getImageMatrix());
  }

  private boolean isMatrixInitialized;

  @Override
  protected boolean setFrame(int l, int t, int r, int b) {
    final boolean changed = super.setFrame(l, t, r, b);
    // Matrix scale type is forced so that setImageMatrix takes effect.
    if (getScaleType() != ScaleType.MATRIX) {
      setScaleType(ScaleType.MATRIX);
    }
    // A drawable must be set by this point.
    imageHeight = getDrawable().getIntrinsicHeight();
    imageWidth = getDrawable().getIntrinsicWidth();

    getLocalVisibleRect(visibleRect);
    // The center is taken only while it is still (0, 0), so the first frame's center is kept.
    if (viewCenter.x == 0f && viewCenter.y == 0f) {
      viewCenter.set(visibleRect.centerX(), visibleRect.centerY());
    }

    // Scale that fits the whole image inside the visible area. For example, a 400x300 area and an
    // 800x400 image give min(300/400, 400/800) = 0.5.
    fitScale =
        Math.min((float) visibleRect.height() / imageHeight, (float) visibleRect.width() / imageWidth);

    imageCenterPoint.set(visibleRect.centerX(), visibleRect.centerY());
    if (Log.D)
      Log.d("Temp", "imageCenterPoint.x``` -->> " + imageCenterPoint.x);
    if (Log.D)
      Log.d("Temp", "imageCenterPoint.y``` -->> " + imageCenterPoint.y);
    return changed;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Taken only on the first layout, so later layouts do not reset the drag baseline.
    if (!isMatrixInitialized) {
      initialMatrix.set(this.getImageMatrix());
      downMatrix.set(this.getImageMatrix());
      currentMatrix.set(this.getImageMatrix());
      isMatrixInitialized = true;
    }
  }

  private PointF imageCenterPoint = new PointF();
}
