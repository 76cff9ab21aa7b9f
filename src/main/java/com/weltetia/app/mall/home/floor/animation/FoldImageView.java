/*
 * Draws its bitmap as one flat segment followed by three folded segments, to produce a paper-fold
 * effect. The first draw caches a base matrix that stretches the bitmap to the screen width and
 * the content height. Each segment is then cut from the bitmap and placed through that matrix. The
 * first segment's height is foldLength scaled into bitmap pixels, and the remaining height is
 * split into three equal bands. Callers animate the effect by calling the offset setters, each of
 * which triggers a redraw. The getters report segment heights in bitmap pixels.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

public class FoldImageView extends AppCompatImageView {
    //DrawMatrix
    private Matrix baseMatrix = new Matrix();
    //保留区域的绘制矩阵
    private Matrix segmentMatrix = null;
    //第二个折叠区域翻折矩阵
    private Matrix secondFoldMatrix = null;
    private Matrix secondFoldTransMatrix = null;
    //第三个折叠区域翻折矩阵
    private Matrix thirdFoldMatrix = null;
    private Matrix thirdFoldTransMatrix = null;
    //最后一个折叠区域翻折矩阵
    private Matrix lastFoldMatrix = null;
    private Matrix lastFoldTransMatrix = null;
    //第一段保留区域绘制偏移值
    private int firstTrans = 0;
    //第二个折叠区域左右偏移值
    private int secondFoldDx = 0;
    //第三个折叠区域上下偏移值
    private int thirdFoldDy = 0;
    //第三个折叠区域翻折倒影纵向偏移值
    private int thirdTransDy = 0;

    //容器可视高度
    private int visibleHeight = 0;
    //单个折叠段高度
    private int foldLength = FloorSizeUtil.toPx(210);
    /**
     * Cached on the first draw. While it is 0, scaleHeight returns heights unscaled, so getters
     * called before the first draw report raw foldLength.
     */
    private int contentHeight = 0;
    //屏幕高度
    private int fullHeight = FloorSizeUtil.screenHeight;

    private BaseActivity mActivity;

    public FoldImageView(Context context) {
        this(context, null);
    }

    public FoldImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //一段保留区域，加三段折叠区域

        Drawable drawable = getDrawable();
        // Only a BitmapDrawable is drawn. Any other drawable leaves the view blank, because
        // super.onDraw is not called.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();

            //高度适配
            updateBaseMatrix(imgWidth, imgHeight);

            // With contentHeight 2000, imgHeight 3000 and foldLength 210, the first segment is
            // 3000 * 210 / 2000 = 315. The bands are then (3000 - 315) / 3 = 895 each, covering
            // [315, 1210), [1210, 2105) and [2105, 3000). Because the last band ends at imgHeight,
            // it absorbs any remainder from the division.
            int realFoldHeight = scaleHeight(foldLength, contentHeight, imgHeight);
            int realMarginHeight = (imgHeight - realFoldHeight) / 3;
            //保持的区域
            drawPlainSegment(canvas, bitmap, 0, 0, imgWidth, realFoldHeight, firstTrans);
            //第二个折叠区域原图
            drawFoldedSegment(canvas, bitmap, secondFoldMatrix, secondFoldTransMatrix, true, 0, realFoldHeight,
                    imgWidth, realFoldHeight + realMarginHeight, secondFoldDx, thirdFoldDy, firstTrans);
            //第三个折叠区域倒影
            drawFoldedSegment(canvas, bitmap, thirdFoldMatrix, thirdFoldTransMatrix, false, 0,
                    realFoldHeight + realMarginHeight, imgWidth, realFoldHeight + 2 * realMarginHeight,
                    secondFoldDx, thirdFoldDy, thirdTransDy);
            //最后一个折叠区域
            drawFoldedSegment(canvas, bitmap, lastFoldMatrix, lastFoldTransMatrix, true, 0,
                    realFoldHeight + 2 * realMarginHeight, imgWidth, imgHeight, secondFoldDx, thirdFoldDy,
                    -thirdTransDy);
        }
    }

    /**
     * Runs only while contentHeight is not positive, so the matrix is fixed at first draw and
     * ignores later size changes. FILL scales width and height independently.
     */
    private void updateBaseMatrix(int imgWidth, int imgHeight) {
        if (contentHeight <= 0) {
            int height = getHeight();
            if (height <= 0) {
                height = getContentHeight();
            }
            contentHeight = height;
            baseMatrix.setRectToRect(new RectF(0, 0, imgWidth, imgHeight), new RectF(0, 0, FloorSizeUtil.screenWidth, height), Matrix.ScaleToFit.FILL);
        }
    }

    private int getContentHeight() {
        // Uses the full screen height when tint is enabled or there is no activity. Otherwise the
        // status bar height is subtracted.
        if (mActivity == null || mActivity.isStatusBarTintEnable()) {
            return FloorSizeUtil.screenHeight;
        } else {
            return FloorSizeUtil.screenHeight - UnStatusBarTintUtil.getStatusBarHeight(mActivity);
        }
    }

    /**
     * Used together with fullHeight only by getVisibleBitmapHeight. Neither value triggers a
     * redraw.
     */
    public void setVisibleHeight(int visibleHeight) {
        this.visibleHeight = visibleHeight;
    }

    public void setFullHeight(int fullHeight) {
        this.fullHeight = fullHeight;
    }

    public void setFoldLength(int foldLength) {
        this.foldLength = foldLength;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (baseMatrix == null) {
            baseMatrix = new Matrix();
        }
        super.setImageBitmap(bitmap);
    }

    /**
     * postInvalidate allows this setter to be called from any thread. The value shifts the flat
     * segment and also the second segment.
     */
    public void setFirstTrans(int firstTrans) {
        this.firstTrans = firstTrans;
        this.postInvalidate();
    }

    /**
     * 设置第二个折叠区的画法左右偏移距离
     *
     * @param secondFoldDx 向左偏移距离
     */
    public void setSecondFoldDx(int secondFoldDx) {
        this.secondFoldDx = secondFoldDx;
        this.postInvalidate();
    }

    /**
     * 设置第三个折叠区上下偏移距离
     *
     * @param thirdFoldDy 偏移值
     */
    public void setThirdFoldDy(int thirdFoldDy) {
        this.thirdFoldDy = thirdFoldDy;
        this.postInvalidate();
    }

    public void setThirdTransDy(int thirdTransDy) {
        this.thirdTransDy = thirdTransDy;
        this.postInvalidate();
    }

    /**
     * 获取整个图片被折叠掉的高度
     */
    public int getRemainingHeight() {
        // Equals the combined height of the three folded bands. In the example from onDraw, 3000 -
        // 315 = 2685.
        int remainingHeight;
        Drawable drawable = getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int imgHeight = bitmap.getHeight();
            remainingHeight = bitmap.getHeight() - scaleHeight(foldLength, contentHeight, imgHeight);
        } else {
            remainingHeight = 0;
        }
        return remainingHeight;
    }

    public int getVisibleBitmapHeight() {
        int visibleBitmapHeight;
        int foldHeight;
        Drawable drawable = getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();
            // For example, visibleHeight 1000 out of fullHeight 2000 on a 3000 px bitmap gives
            // 1500.
            foldHeight = scaleHeight(visibleHeight, fullHeight, imgHeight);
            visibleBitmapHeight = foldHeight;
        } else {
            visibleBitmapHeight = 0;
        }

        return visibleBitmapHeight;
    }

    /**
     * 第一段（不折叠、平铺的一段）在图片中的高度
     */
    public int getScaledFirstFoldHeight() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return scaleHeight(foldLength, contentHeight, ((BitmapDrawable) drawable).getBitmap().getHeight());
        }
        return 0;
    }

    /**
     * 获取单个折叠段的高度
     */
    public int getFoldSegmentHeight() {
        int segmentHeight;
        Drawable drawable = getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();
            int realMarginHeight = (imgHeight - scaleHeight(foldLength, contentHeight, imgHeight)) / 3;
            segmentHeight = realMarginHeight;
        } else {
            segmentHeight = 0;
        }

        return segmentHeight;
    }

    /**
     * Proportional rescale that multiplies before dividing to keep integer precision. A
     * non-positive old total returns oldHeight unchanged.
     */
    private int scaleHeight(int oldHeight, int oldTotalHeight, int totalHeight) {
        if (oldTotalHeight > 0) {
            return totalHeight * oldHeight / oldTotalHeight;
        } else {
            return oldHeight;
        }
    }

    private void drawPlainSegment(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, int dy) {
        if (null != bitmap) {
            if (segmentMatrix == null) {
                segmentMatrix = new Matrix();
            }
            // Clamps the rectangle to the bitmap's bounds and orders its edges, so the crop width
            // and height are never negative.
            if (left < 0) {
                left = 0;
            }
            if (top < 0) {
                top = 0;
            }
            if (right > bitmap.getWidth()) {
                right = bitmap.getWidth();
            }
            if (bottom > bitmap.getHeight()) {
                bottom = bitmap.getHeight();
            }
            if (left > right) {
                left = right;
            }
            if (top > bottom) {
                top = bottom;
            }
            segmentMatrix.reset();
            segmentMatrix.set(baseMatrix);
            // preTranslate applies dy in bitmap units before the base scaling, so the shift scales
            // with the image.
            segmentMatrix.preTranslate(0, dy);
            Bitmap img = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            canvas.drawBitmap(img, segmentMatrix, null);
        }
    }

    private void drawFoldedSegment(Canvas canvas, Bitmap bitmap, Matrix matrix,
                                   Matrix drawMatrix, boolean isNormalFold, int left, int top,
                                   int right, int bottom, int dx, int dy, int drawTransY) {
        // Skips the band once the offset collapses it. For example, with top 315, bottom 1210 and
        // dy 900, a normal fold gives 1210 - 900 = 310, which is not greater than 315, so nothing
        // is drawn.
        if (bitmap != null && (isNormalFold ? bottom - dy > top : top + dy < bottom)) {
            if (matrix == null) {
                matrix = new Matrix();
            }
            if (drawMatrix == null) {
                drawMatrix = new Matrix();
            }
            if (left < 0) {
                left = 0;
            }
            if (top < 0) {
                top = 0;
            }
            if (right > bitmap.getWidth()) {
                right = bitmap.getWidth();
            }
            if (bottom > bitmap.getHeight()) {
                bottom = bitmap.getHeight();
            }
            if (left > right) {
                left = right;
            }
            if (top > bottom) {
                top = bottom;
            }
            // Source corners run top-left, bottom-left, bottom-right, top-right. dst keeps the top
            // edge and raises and narrows the bottom edge by dy and dx. dst2 keeps the bottom edge
            // and lowers and narrows the top edge, giving the mirrored trapezoid.
            float[] f = new float[]{left, top, left, bottom, right, bottom, right, top};
            float[] dst = new float[]{left, top, left + dx, bottom - dy, right - dx, bottom - dy, right, top};
            float[] dst2 = new float[]{left + dx, top + dy, left, bottom, right, bottom, right - dx, top + dy};
            matrix.reset();
            matrix.setPolyToPoly(f, 0, isNormalFold ? dst : dst2, 0, 4);
            // The cropped pixels start at y = 0. Translating by top first maps them back into the
            // full-bitmap coordinates the polygon points are written in.
            matrix.preTranslate(0, top);
            Bitmap img = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top, matrix, false);
            // Keeps the corners outside the trapezoid transparent instead of filled.
            img.setHasAlpha(true);
            drawMatrix.reset();
            drawMatrix.set(baseMatrix);
            // createBitmap trims its output to the transformed bounds. In the mirrored case those
            // bounds begin dy below top, so dy is added back before applying the segment's own
            // vertical offset.
            drawMatrix.preTranslate(0, isNormalFold ? top + drawTransY : top + dy - drawTransY);
            canvas.drawBitmap(img, drawMatrix, null);
        }
    }
}
