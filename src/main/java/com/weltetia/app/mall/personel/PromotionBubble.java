/*
 * Drives a promotional image that sits tucked at the screen edge, opens on tap and tucks itself
 * away five seconds later. On API 14 and up it hides by rotating the view -135 degrees about a
 * pivot and shows at 0, animated with ViewPropertyAnimator. Below that it moves the right margin
 * so only a third of the width peeks out, playing a TranslateAnimation and posting a runnable that
 * commits the final margin after 200 ms. The small task and listener classes call back into the
 * package-private toggle, scheduleAutoHide, retractIfShown and slide end hooks. Callers pass
 * images through showBitmap and call onPause to drop pending work.
 */
package com.weltetia.app.mall.personel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;

public class PromotionBubble {
    /**
     * Chooses the mode once per instance; every later branch reads it, so the rotation fields and
     * the slide fields are only set in their own mode.
     */
    private final boolean hasRotationApi = android.os.Build.VERSION.SDK_INT >= 14;
    Activity mActivity;
    /** 推广位ImageView实例 */
    private ImageView mImageView;
    /** 推广位图片 */
    private Bitmap mBitmap;
    /**
     * When true, this object recycles mBitmap on replacing or hiding it; the value is set at the
     * end of each applyVisibility call.
     */
    private boolean ownsBitmap;
    /** 动画是否进行中 */
    private boolean animating = false;
    BubbleActionListener listener;
    /** 推广位自动收起任务 */
    private Runnable autoHideRunnable = new BubbleAutoHideTask(this);

    private int slot;

    /* 以下仅用于滑动模式 */
    private int fullWidth;
    /**
     * A hidden slide-mode bubble has rightMargin equal to peekWidth - fullWidth, so only peekWidth
     * pixels stay on screen.
     */
    private int peekWidth;
    private TranslateAnimation slideOutAnimation;
    /**
     * A TranslateAnimation only moves the drawing, not the layout, so this runnable sets the real
     * margin once the animation time is up.
     */
    private Runnable slideOutRunnable;
    private TranslateAnimation slideInAnimation;
    private Runnable slideInRunnable;

    /* 以下仅用于旋转模式 */
    private float pivotX;
    private float pivotY;

    /**
     * Makes the next visible applyVisibility reveal the bubble without animation whatever its
     * animate argument; every setup resets it.
     */
    private boolean firstShow = true;

    /**
     * Last visibility applied; toggle and update act only while it is true, and the rotation
     * branch of retractIfShown also checks it.
     */
    private boolean isVisible = false;

    public PromotionBubble(int slot, ImageView imageView, final Bitmap bitmap, Activity activity,
            BubbleActionListener listener) {
        this.slot = slot;
        setup(imageView, bitmap, activity, listener);
    }

    /**
     * Binds the view and bitmap and sets the starting pose: rotation mode computes the pivot from
     * the dimension resources and starts rotated away, slide mode starts tucked. updateBitmap runs
     * it again when the image changes, so the bind methods first cancel work left on the previous
     * view.
     */
    private void setup(ImageView imageView, final Bitmap bitmap, Activity activity, BubbleActionListener listener) {
        firstShow = true;
        this.mBitmap = bitmap;
        this.mActivity = activity;
        if (hasRotationApi) {
            pivotX = 0.7862F * activity.getResources().getDimensionPixelSize(R.dimen.promotion_width);
            pivotY = 0.2407F * activity.getResources().getDimensionPixelSize(R.dimen.promotion_height);
            bindRotateView(imageView);
        } else {
            fullWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.promotion_width);
            // Integer division: a 100 px width gives a 33 px peek and a tucked margin of -67.
            peekWidth=fullWidth/3;
            bindSlideView(imageView);
        }
        // The click listener goes on mImageView, so it must come after the bind call above has set
        // that field.
        this.listener = listener;
        mImageView.setOnClickListener(new BubbleClickListener(this));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        if (lp != null) {
            int top = activity.getResources().getDimensionPixelSize(R.dimen.promotion_margin_top);
            // With a zero top margin the image is centred vertically rather than placed at a fixed
            // offset.
            if (top == 0) {
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            lp.topMargin = top;
            mImageView.setLayoutParams(lp);
        }
    }

    private void bindSlideView(ImageView imageView) {
        if (mImageView != null && null != mImageView.getAnimation()) {
            mImageView.clearAnimation();
        }
        mImageView = imageView;
        mImageView.setImageBitmap(mBitmap);
        // Starts tucked; this relies on fullWidth and peekWidth, which setup sets before calling
        // here.
        hidePartially();
        // Removes end runnables from an earlier bind so a stale one cannot commit a margin after
        // rebinding.
        if (slideOutRunnable != null) {
            mImageView.removeCallbacks(slideOutRunnable);
        }
        if (slideInRunnable != null) {
            mImageView.removeCallbacks(slideInRunnable);
        }

        // Slide-out moves right by the hidden width and slide-in moves left by the same amount,
        // both over 200 ms; the end runnables are posted for these same durations.
        slideOutAnimation = new TranslateAnimation(0, fullWidth - peekWidth, 0, 0);
        slideOutAnimation.setDuration(200);
        slideOutRunnable = new BubbleSlideOutTask(this);
        slideInAnimation = new TranslateAnimation(0, peekWidth - fullWidth, 0, 0);
        slideInAnimation.setDuration(200);
        slideInRunnable = new BubbleSlideInTask(this);
    }

    /**
     * Drops the finished translation before setting the tucked margin, so the view is not drawn
     * offset twice; hidePartially also clears animating.
     */
    final void onSlideOutEnd() {
        mImageView.clearAnimation();
        hidePartially();
    }

    final void onSlideInEnd() {
        mImageView.clearAnimation();
        // Clearing animating in showFully is what lets isShow report true again, so the timer
        // restarted next can later slide the bubble out.
        showFully();
        scheduleAutoHide();
    }

    private void showFully() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        if (lp != null) {
            lp.rightMargin = 0;
            mImageView.setLayoutParams(lp);
        }
        animating = false;
    }

    private void hidePartially() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        if (lp != null) {
            lp.rightMargin = peekWidth - fullWidth;
            mImageView.setLayoutParams(lp);
        }
        animating = false;
    }
    
    @TargetApi(14)
    private void bindRotateView(ImageView rotateable){
        if(mImageView != null){
            mImageView.animate().cancel();
        }
        mImageView = rotateable;
        mImageView.setImageBitmap(mBitmap);
        mImageView.setPivotX(pivotX);
        mImageView.setPivotY(pivotY);
        // Starts rotated -135 degrees and shifted 5 px, the same pose retractIfShown animates to,
        // so isHidden is true from the start.
        mImageView.setRotation(-135);
        mImageView.setTranslationX(5);
    }

    /**
     * Showing reveals without animation on the first show or when animate is false, and otherwise
     * keeps the current pose. Hiding detaches the image, recycles it only if this object owns it,
     * and sets the view to GONE. The new ownership is stored last, so it governs the next release,
     * not this one.
     */
    private void applyVisibility(boolean visible, boolean animate, boolean ownership) {
        if (mImageView == null) {
            return;
        }

        isVisible = visible;

        if (visible) {
            mImageView.setVisibility(View.VISIBLE);
            if (firstShow) {
                toggle(false);
                firstShow = false;
            }else{
                if(!animate){
                    toggle(false);
                }
            }
        } else {
            mImageView.setImageBitmap(null);
            if (ownsBitmap && mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            mBitmap = null;
            mImageView.setVisibility(View.GONE);
        }
        ownsBitmap = ownership;
    }

    @TargetApi(12)
    private boolean sameAs(Bitmap bitmap) {
        return bitmap.sameAs(mBitmap);
    }

    /**
     * Fallback comparison for slide mode: the same reference, or the same width, height and
     * pixels, count as equal, and a null current bitmap never equals a new one.
     */
    private boolean pixelsEqual(Bitmap bitmap) {
        boolean ret = false;
        if (bitmap == mBitmap) {
            ret = true;
        } else if (mBitmap == null) {
            ret = false;
        } else if (bitmap.getHeight() != mBitmap.getHeight()) {
            ret = false;
        } else if (bitmap.getWidth() != mBitmap.getWidth()) {
            ret = false;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ret = true;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitmap.getPixel(x, y) != mBitmap.getPixel(x, y)) {
                        ret = false;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * A different image releases the old one, recycling it only if owned, and reruns setup, which
     * also resets firstShow so the new image is revealed at once. A matching image that is a
     * separate object handed over by the caller is recycled right away, and the current ownership
     * is kept because mBitmap stays in use.
     */
    private void updateBitmap(Bitmap bitmap, boolean visible, boolean animate, boolean ownership) {
        boolean equal = hasRotationApi ? sameAs(bitmap) : pixelsEqual(bitmap);
        if (!equal) {
            mImageView.setImageBitmap(null);
            if (ownsBitmap && mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            mBitmap = null;
            setup(mImageView, bitmap, mActivity, listener);
        } else if(ownership && bitmap != mBitmap) {
            bitmap.recycle();
            ownership = ownsBitmap;
        }
        applyVisibility(visible, animate, ownership);
    }

    public void showBitmap(Bitmap bitmap, boolean ownership) {
        // A bitmap is usable only if it is non-null, not recycled and at least 1x1; anything else
        // hides the bubble.
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            updateBitmap(bitmap, true, true, ownership);
        } else {
            if (ownership && bitmap != null && !bitmap.isRecycled()) {
                if(mBitmap != bitmap){//recycle 不能重复回收
                    bitmap.recycle();
                }
            }
            applyVisibility(false, false, ownership);
        }
    }

    public void update() {
        // Re-applies the shown state without animation, which opens a tucked bubble at once and
        // restarts the auto-hide timer.
        if (isVisible) {
            applyVisibility(true, false, ownsBitmap);
        }
    }

    @TargetApi(14)
    final void toggle(boolean animate) {
        if(isVisible){
            if (!hasRotationApi) {
                toggleSlide(animate);
            } else if (isHidden()){
                if (animate) {
                    ViewPropertyAnimator anim = mImageView.animate();
                    anim.rotation(0);
                    anim.translationX(0);
                    anim.setDuration(200);
                    anim.start();
                    anim.setListener(new BubbleAnimatorListener(this));
                } else {
                    mImageView.setRotation(0);
                    mImageView.setTranslationX(0);
                    scheduleAutoHide();
                }
            } else if (isShow()) {
                scheduleAutoHide();
            } else {
                mImageView.animate().cancel();
                mImageView.setRotation(0);
                mImageView.setTranslationX(0);
                scheduleAutoHide();
            }
        }
    }

    /**
     * A tucked bubble either plays slide-in with its end runnable posted for the animation's
     * length or opens at once. A moving bubble, neither tucked nor shown, has its animation and
     * end runnables cancelled and is opened at once.
     */
    private void toggleSlide(boolean animate) {
        if (isHidden()) {
            if (animate) {
                animating = true;
                mImageView.startAnimation(slideInAnimation);
                // Both end runnables are removed before posting, so only the latest direction
                // commits its margin.
                mImageView.removeCallbacks(slideOutRunnable);
                mImageView.removeCallbacks(slideInRunnable);
                mImageView.postDelayed(slideInRunnable, slideInAnimation.getDuration());
            } else {
                showFully();
                scheduleAutoHide();
            }
        } else if (isShow()) {
            scheduleAutoHide();	
        } else {
            if (null != mImageView.getAnimation()) {
                mImageView.clearAnimation();
            }
            mImageView.removeCallbacks(slideOutRunnable);
            mImageView.removeCallbacks(slideInRunnable);
            showFully();
            scheduleAutoHide();
        }
    }

    private void slideOut() {
        // Only a fully shown, idle bubble slides out; a tucked or moving one is left as it is.
        if(isShow()){
            animating = true;
            mImageView.startAnimation(slideOutAnimation);
            mImageView.removeCallbacks(slideOutRunnable);
            mImageView.removeCallbacks(slideInRunnable);
            mImageView.postDelayed(slideOutRunnable, slideOutAnimation.getDuration());
        }
    }

    final void scheduleAutoHide() {
        // Removing the pending task first means repeated calls push the retract back by five
        // seconds each time instead of stacking several retracts.
        mImageView.removeCallbacks(autoHideRunnable);
        mImageView.postDelayed(autoHideRunnable, 5000);
    }

    @TargetApi(14)
    final void retractIfShown() {
        // Slide mode relies on slideOut's own shown check; rotation mode turns back to the hidden
        // pose over 200 ms only when the bubble is visible and at 0 degrees.
        if (!hasRotationApi) {
            slideOut();
        } else if (isVisible && isShow()) {
            ViewPropertyAnimator anim = mImageView.animate();
            anim.rotation(-135);
            anim.translationX(5);
            anim.setDuration(200);
            anim.start();
        }
    }

    /**
     * Shown means a rotation of exactly 0, or in slide mode a zero right margin with no animation
     * running; missing layout params give false.
     */
    final boolean isShow() {
        if (hasRotationApi) {
            return isFullyShown();
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            return lp != null ? !animating && lp.rightMargin == 0 : false;
        }
    }
    
    @TargetApi(11)
    private boolean isFullyShown() {
        return mImageView.getRotation() == 0;
    }

    /**
     * Rotation mode treats any angle other than 0 as hidden, including the angles reached during
     * an animation; slide mode needs the exact tucked margin and no running animation.
     */
    final boolean isHidden() {
        if(hasRotationApi){
            return isRotated();
        }else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            return lp != null ? !animating && lp.rightMargin == peekWidth-fullWidth : false;
        }
    }
    
    @TargetApi(11)
    private boolean isRotated(){
        return mImageView.getRotation() != 0;
    }

    public void onPause() {
        // Slide mode changes margins only in the end runnables, so after clearing the animation
        // and those runnables here the bubble stays in the pose it had before the slide began.
        // Rotation mode stops the animator at its current angle.
        if(mImageView != null){
            mImageView.removeCallbacks(autoHideRunnable);
            if (!hasRotationApi) {
                if (mImageView!= null && null != mImageView.getAnimation()) {
                    mImageView.clearAnimation();
                }
                if (slideOutRunnable != null) {
                    mImageView.removeCallbacks(slideOutRunnable);
                }
                if (slideInRunnable != null) {
                    mImageView.removeCallbacks(slideInRunnable);
                }
                animating = false;
            } else {
                cancelRotation();
            }
        }
    }
    
    @TargetApi(14)
    public void cancelRotation(){
        mImageView.animate().cancel();
    }


    /**
     * Implemented by the host to act on a tap on a fully shown bubble.
     */
    public static interface BubbleActionListener {
        void onBubbleClick();
    }
    
}
