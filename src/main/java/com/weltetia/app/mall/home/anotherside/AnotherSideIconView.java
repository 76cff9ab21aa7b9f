/*
 * A draggable icon with a front and a back image that turns over around its vertical axis.
 * loadImages fetches both bitmaps under a class-wide lock and reports success only once both
 * exist. startFlip then plays one of two animator sets, each running two quarter-turn animators
 * one after the other. The animators drive FlipTransformation objects, which build a camera
 * rotation matrix that onDraw combines with a fit-to-view matrix. Drag positions are clamped by
 * the limits given to setLimits.
 */
package com.weltetia.app.mall.home.anotherside;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.view.view.DragImageView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AnotherSideIconView extends DragImageView {
    /**
     * Static, so one lock guards the bitmap fields of every instance; writers replace bitmaps, and
     * readers only check that both exist.
     */
    static ReentrantReadWriteLock bitmapLock = new ReentrantReadWriteLock();
    FlipTransformation frontFlip;
    FlipTransformation backFlip;
    AnimatorSet frontToBackSet;
    AnimatorSet backToFrontSet;
    private ObjectAnimator frontFlipAnimator;
    private ObjectAnimator backFlipAnimator;
    /**
     * Milliseconds per animator; AnimatorSet.setDuration applies it to each child, so one full
     * turn lasts 400 ms.
     */
    private final int animDuration = 200;
    Bitmap frontBitmap = null;
    Bitmap backBitmap = null;
    /**
     * Becomes true at the first non-zero size and stays true; isInited reports it.
     */
    private boolean sizeReady = false; // view大小改变
    /**
     * -1 by default; the vertical limits clamp only when topLimit is positive.
     */
    private int topLimit = -1;
    private int bottomLimit = -1;
    /**
     * 0 by default, which turns off the horizontal clamps in correntionFactorX.
     */
    private int leftLimit = 0;
    private int rightLimit = 0;
    /**
     * Content box inside the padding; the bitmap rects keep left and top at 0, so each fit matrix
     * maps a whole bitmap onto this box.
     */
    private RectF viewRect = new RectF();
    private RectF frontRect = new RectF();
    private RectF backRect = new RectF();
    private Matrix frontMatrix = new Matrix();
    private Matrix backMatrix = new Matrix();
    private Matrix frontDrawMatrix = new Matrix();
    private Matrix backDrawMatrix = new Matrix();
    /**
     * Set when viewRect moves, forcing both fit matrices to be rebuilt on the same draw.
     */
    private boolean layoutDirty = false;
    CopyOnWriteArraySet<Animator.AnimatorListener> animatorListeners = null;

    public AnotherSideIconView(Context context) {
        this(context, null);
    }

    private OnInitedListener initListener = null;
    /**
     * One AnimatorStateListener bound to this view, added to both animator sets in init.
     */
    private Animator.AnimatorListener animatorListener = new AnimatorStateListener(this);

    public AnotherSideIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on the first positive size and afterward only when the width changes; a change in
        // height alone after that keeps the old flip centers.
        if (w > 0 && h > 0 && (w != oldw || !sizeReady)) {
            sizeReady = true;
            // Setting the size resets each flip matrix, so the next setTransformation call rotates
            // about the new center.
            if (frontFlip != null) frontFlip.setSize(w, h);
            if (backFlip != null) backFlip.setSize(w, h);
            // The listener can fire more than once, once per qualifying size change.
            if (initListener != null) initListener.onInited();
        }
    }

    public boolean isInited() {
        return sizeReady;
    }

    public void setInitListener(final OnInitedListener listener) {
        initListener = listener;
    }

    public void removeAnimatorListener(final Animator.AnimatorListener listener) {
        // Ignored while the listener set has not been created or the listener is null.
        if (null == animatorListeners || listener == null) return;
        animatorListeners.remove(listener);
    }

    private void init() {
        // With reverse off, the front turns from facing (0) to edge-on (-90), then the back turns
        // from edge-on (90) to facing (0); the sides meet where each image is edge-on.
        frontFlip = new FlipTransformation(0f, -90f);
        backFlip = new FlipTransformation(90f, 0f);
        // ObjectAnimator finds setTransformation through the property name and feeds it fractions
        // from 0 to 1.
        frontFlipAnimator = ObjectAnimator.ofFloat(frontFlip, "transformation", 0.0f, 1.0f);
        backFlipAnimator = ObjectAnimator.ofFloat(backFlip, "transformation", 0.0f, 1.0f);

        frontToBackSet = new AnimatorSet();
        // play(a).before(b) starts b only after a ends; backToFrontSet uses the same two animators
        // in the opposite order.
        frontToBackSet.play(frontFlipAnimator).before(backFlipAnimator);
        frontToBackSet.setDuration(animDuration);
        frontToBackSet.addListener(animatorListener);

        backToFrontSet = new AnimatorSet();
        backToFrontSet.play(backFlipAnimator).before(frontFlipAnimator);
        backToFrontSet.setDuration(animDuration);
        backToFrontSet.addListener(animatorListener);
    }

    public void loadImages(final String urlFront, final String urlBack,
                           String cutParam, final JDSimpleImageLoadingListener listener) {
        // Both urls are required; if either is empty the listener gets one failure call with
        // all-null arguments and nothing is loaded.
        if (TextUtils.isEmpty(urlFront) || TextUtils.isEmpty(urlBack)) {
            if (listener != null) {
                listener.onLoadingFailed(null, null, null);
            }
            return;
        }

        // 加载图片
        JDImageUtils.loadImage(urlFront, new JDSimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // The old bitmap of this side is recycled under the write lock before the new one
                // takes its place; a null result leaves this side empty.
                bitmapLock.writeLock().lock();
                try {
                    if (frontBitmap != null) {
                        frontBitmap.recycle();
                        frontBitmap = null;
                    }
                    if (loadedImage != null) frontBitmap = loadedImage;
                } finally {
                    bitmapLock.writeLock().unlock();
                }
                // Called after each side completes; it only reaches the caller when the other side
                // is already present.
                notifyLoadComplete(listener);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // A failure on either side is forwarded on its own, so the caller can receive two
                // failure calls.
                if (listener != null) {
                    listener.onLoadingFailed(imageUri, view, failReason);
                }
            }
        });

        JDImageUtils.loadImage(urlBack, new JDSimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                bitmapLock.writeLock().lock();
                try {
                    if (backBitmap != null) {
                        backBitmap.recycle();
                        backBitmap = null;
                    }
                    if (loadedImage != null) backBitmap = loadedImage;
                } finally {
                    bitmapLock.writeLock().unlock();
                }
                notifyLoadComplete(listener);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                if (listener != null) {
                    listener.onLoadingFailed(imageUri, view, failReason);
                }
            }
        });
    }

    public boolean isReverse() {
        return frontFlip != null && frontFlip.isReverse();
    }

    private void notifyLoadComplete(JDSimpleImageLoadingListener listener) {
        bitmapLock.readLock().lock();
        try {
            // Returning inside try still runs finally, so the read lock is released on every path.
            if (frontBitmap == null) return;
            if (backBitmap == null) return;
        } finally {
            bitmapLock.readLock().unlock();
        }
        if (listener != null) {
            // The caller gets this view and a null bitmap; the bitmaps stay in the view's fields.
            listener.onLoadingComplete(null, AnotherSideIconView.this, null);
        }
    }

    public void startFlip(boolean isReverse) {
        bitmapLock.readLock().lock();
        try {
            // Does nothing until both sides are loaded.
            if (frontBitmap == null) return;
            if (backBitmap == null) return;
        } finally {
            bitmapLock.readLock().unlock();
        }
        setVisibility(View.VISIBLE);
        if (null != frontToBackSet && null != backToFrontSet) {
            // A call made while either set is running is ignored, not queued.
            if (!frontToBackSet.isRunning() && !backToFrontSet.isRunning()) {
                frontToBackSet.setDuration(animDuration);
                backToFrontSet.setDuration(animDuration);
                // Only the front flip's reverse flag picks the direction: when reversed, the back
                // set runs first and the icon turns from the back side to the front.
                if (frontFlip != null && frontFlip.isReverse()) {
                    backToFrontSet.start();
                } else {
                    frontToBackSet.start();
                }
            }
        }
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // Nothing custom is drawn until both bitmaps exist.
        if (frontBitmap == null || backBitmap == null) return;

        int parentPaddingLeft = getPaddingLeft();
        int parentPaddingRight = getPaddingRight();
        int parentPaddingTop = getPaddingTop();
        int parentPaddingBottom = getPaddingBottom();
        // Example: a 120x120 view with 10 px padding on every side gives viewRect (10,10,110,110);
        // a 60x60 bitmap is then scaled by 100/60 and shifted by 10. FILL stretches each axis on
        // its own, so aspect ratio is not kept.
        if (getWidth() > 0 && getHeight() > 0) {
            int right = getWidth() - parentPaddingRight;
            int bottom = getHeight() - parentPaddingBottom;
            if (viewRect.left != parentPaddingLeft) { viewRect.left = parentPaddingLeft; layoutDirty = true; }
            if (viewRect.top != parentPaddingTop) { viewRect.top = parentPaddingTop; layoutDirty = true; }
            if (viewRect.right != right) { viewRect.right = right; layoutDirty = true; }
            if (viewRect.bottom != bottom) { viewRect.bottom = bottom; layoutDirty = true; }

            int frontWidth = frontBitmap.getWidth();
            int frontHeight = frontBitmap.getHeight();
            // Rebuilt only when the layout moved or the bitmap size changed since the last draw,
            // so steady frames reuse the matrix.
            if (layoutDirty || frontRect.right != frontWidth || frontRect.bottom != frontHeight) {
                frontRect.right = frontWidth;
                frontRect.bottom = frontHeight;
                frontMatrix.reset();
                frontMatrix.setRectToRect(frontRect, viewRect, Matrix.ScaleToFit.FILL);
            }

            int backWidth = backBitmap.getWidth();
            int backHeight = backBitmap.getHeight();
            if (layoutDirty || backRect.right != backWidth || backRect.bottom != backHeight) {
                backRect.right = backWidth;
                backRect.bottom = backHeight;
                backMatrix.reset();
                backMatrix.setRectToRect(backRect, viewRect, Matrix.ScaleToFit.FILL);
            }

            // Cleared only after both matrices have been checked against the new rect.
            layoutDirty = false;
        }

        if ((null != frontToBackSet && frontToBackSet.isRunning()) ||
            (null != backToFrontSet && backToFrontSet.isRunning())) {
            if (frontFlip != null) {
                // Within a set the two animators run one after the other, so at most one side is
                // drawn per frame.
                if (frontFlipAnimator.isRunning()) {
                    frontDrawMatrix.reset();
                    // setConcat applies the fit matrix to the bitmap first, then the flip
                    // rotation.
                    frontDrawMatrix.setConcat(frontFlip.getMatrix(), frontMatrix);
                    canvas.drawBitmap(frontBitmap, frontDrawMatrix, null);
                } else if (backFlipAnimator.isRunning()) {
                    backDrawMatrix.reset();
                    backDrawMatrix.setConcat(backFlip.getMatrix(), backMatrix);
                    canvas.drawBitmap(backBitmap, backDrawMatrix, null);
                }
            }
        } else if (getWidth() > 0 && getHeight() > 0) {
            // At rest the side shown follows the front flip's reverse flag: reversed shows the
            // back.
            if (frontFlip != null && frontFlip.isReverse()) {
                canvas.drawBitmap(backBitmap, backMatrix, null);
            } else {
                canvas.drawBitmap(frontBitmap, frontMatrix, null);
            }
        }
    }

    @Override
    protected int correntionFactorX(int x) {
        // Example: with leftLimit 20, x=5 becomes 20.
        if (leftLimit > 0 && x < leftLimit) {
            x = leftLimit;
        } else {
            // Without a parent the screen width is used; example: width 1080, view width 120 and
            // rightLimit 30 cap x at 930.
            int parentWidth = mParent != null ? mParent.getWidth() : FloorSizeUtil.screenWidth;
            int rightSize = (parentWidth - getWidth()) - rightLimit;
            if (rightLimit > 0 && x > rightSize ) {
                x = rightSize;
            }
        }
        return x;
    }

    @Override
    protected int correntionFactorY(int y) {
        int bottomSize = bottomLimit - getHeight();
        // Clamps only when topLimit is positive and bottomLimit leaves room for the view; example:
        // bottomLimit 1600 and height 120 cap y at 1480. With the default -1 limits y comes back
        // unchanged.
        if (topLimit > 0 && bottomSize > 0) {
            if (y < topLimit) {
                y = topLimit;
            } else if (y > bottomSize) {
                y = bottomSize;
            }
        }
        return y;
    }

    @Override
    protected int getParentPaddingLeft() {
        // Reports the horizontal limits in place of real parent padding.
        return leftLimit;
    }

    @Override
    protected int getParentPaddingRight() {
        return rightLimit;
    }

    @Override
    public Drawable getDrawable() {
        // A new BitmapDrawable on each call, wrapping the side now shown; its bitmap is null if
        // that side has not loaded.
        if (frontFlip != null && frontFlip.isReverse()) {
            return new BitmapDrawable(backBitmap);
        }
        return new BitmapDrawable(frontBitmap);
    }

    public void setLimits(int leftLimit, int rightLimit, int topLimit, int bottomLimit) {
        this.leftLimit = leftLimit;
        this.rightLimit = rightLimit;
        this.topLimit = topLimit;
        this.bottomLimit = bottomLimit;
    }

    public void scheduleFlip(final boolean isReverse) {
        // Hands a ShowIconTask for this view and direction to AsyncExecutor instead of flipping on
        // the calling thread.
        AsyncExecutor.execute(new ShowIconTask(this, isReverse));
    }

    @Override
    public void createDragImage() {
        super.createDragImage();
        // After the base class builds its drag image, any View animation on this icon is cleared.
        clearAnimation();
    }

    /**
     * 绕Y轴翻转的变换
     */
    public class FlipTransformation {
        private int centerX;
        private int centerY;
        private final float mFromDegrees;
        private final float mToDegrees;
        private Camera mCamera = new Camera();
        private boolean reverseFlag = false;
        Matrix mMatrix = new Matrix();

        public FlipTransformation(float fromDegrees, float toDegrees) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
        }

        public void setSize(int width, int height) {
            // Half the size by shifting; example: 120x80 gives the center (60,40).
            this.centerX = width >> 1;
            this.centerY = height >> 1;
            mMatrix.reset();
        }

        public void setTransformation(float interpolatedTime) {
            final float fromDegrees = mFromDegrees;
            // Reversal runs the same fraction backwards in angle; example for the front (0 to -90)
            // at t=0.25: normal gives -22.5, reversed gives -67.5.
            float degrees = fromDegrees + ((mToDegrees - fromDegrees) * (isReverse() ? (1-interpolatedTime) : interpolatedTime));
            final float centerX = this.centerX;
            final float centerY = this.centerY;
            final Camera camera = mCamera;

            // save and restore leave the camera's own state unchanged, so each frame rotates from
            // zero instead of adding to the last angle.
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(mMatrix);
            camera.restore();

            // Camera rotates about the origin; moving the center to the origin before and back
            // after makes the turn happen around the view center.
            mMatrix.preTranslate(-centerX, -centerY);
            mMatrix.postTranslate(centerX, centerY);
            // Each animator step invalidates the outer view, so onDraw picks up the new matrix.
            AnotherSideIconView.this.invalidate();
        }

        public void reverse() {
            reverseFlag = !reverseFlag;
        }

        public boolean isReverse() {
            return reverseFlag;
        }

        public Matrix getMatrix() {
            // Returns the live field, which changes on the next setTransformation.
            return mMatrix;
        }

        public void setReverse(boolean seted) {
            this.reverseFlag = seted;
        }
    };

    public interface OnInitedListener {
        void onInited();
    }
}
