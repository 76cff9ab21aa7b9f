/*
 * Drawee image view for an icon floor that can take part in flip and shimmer animations through an
 * AnimationSetupState helper. Callers create the helper with startSetHelper, optionally marking it
 * set up, and report image loading through setViewImageLoadSuccess. isSetUp is true only when the
 * helper is set up and that flag is true. Layout, size changes and every dispatchDraw refresh the
 * helper so it follows the view's current geometry, while the Animator listener is only stored
 * here for other code to fetch.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.animation.flip2.AnimationSetupState;
import com.weltetia.app.mall.home.floor.animation.flip2.FlipView;
import com.weltetia.app.mall.home.floor.animation.shimmer.ShimmerDrawer;
import com.weltetia.corelib.utils.Log;

/**
 * Icon view with an optional AnimationSetupState created lazily in startSetHelper; until then
 * every forwarding method does nothing and the state queries return false.
 */
public class IconFloorAnimatorIconView extends SimpleDraweeView implements FlipView {
    /**
     * Stored and handed back as is; this class never registers or calls it.
     */
    protected Animator.AnimatorListener mAnimatorListener = null;
    /**
     * Null until the first startSetHelper call, and no method sets it back to null.
     */
    protected AnimationSetupState mRotate3dAndFlipperViewHelper = null;
    /**
     * Written only through setViewImageLoadSuccess; it gates both isSetUp and
     * isViewImageLoadSuccess.
     */
    private boolean mViewImageLoadSuccess = false;

    public IconFloorAnimatorIconView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public IconFloorAnimatorIconView(Context context) {
        // Passes null attrs and defStyle 0, so the context-only constructor ends in the same super
        // constructor as the attribute ones.
        this(context, null, 0);
    }

    public IconFloorAnimatorIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFloorAnimatorIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAnimating(boolean animating) {
        if (this.mRotate3dAndFlipperViewHelper != null) {
            this.mRotate3dAndFlipperViewHelper.setAnimating(animating);
        }
    }

    public boolean isSetUp() {
        // With no helper and the flag false, the log line reads "isSetUp:null-false;--".
        if (Log.D) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("isSetUp:").append(this.mRotate3dAndFlipperViewHelper).append("-").append(this.mViewImageLoadSuccess).append(";");
            stringBuilder.append(this.mRotate3dAndFlipperViewHelper != null ? this.mRotate3dAndFlipperViewHelper.isSetUp() : "--");
            Log.i("MallHomeAnimationCtrl", stringBuilder.toString());
        }
        // A helper that is set up with the image flag false gives false, and with no helper the
        // result is false whatever the flag.
        return this.mRotate3dAndFlipperViewHelper != null ? this.mRotate3dAndFlipperViewHelper.isSetUp() && this.mViewImageLoadSuccess : false;
    }

    public void setAnimationSetupCallback(ShimmerDrawer.SetupCallback callback) {
        if (this.mRotate3dAndFlipperViewHelper != null) {
            this.mRotate3dAndFlipperViewHelper.setAnimationSetupCallback(callback);
        }
    }

    public Animator.AnimatorListener getAnimatorListener() {
        return this.mAnimatorListener;
    }

    public void setAnimatorListener(Animator.AnimatorListener mAnimatorListener) {
        this.mAnimatorListener = mAnimatorListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The refresh follows super.onSizeChanged, so the helper reads a size already applied to
        // the view.
        super.onSizeChanged(w, h, oldw, oldh);
        if (Log.D) {
            Log.i("MallHomeAnimationCtrl", "onSizeChanged:" + this.mRotate3dAndFlipperViewHelper);
        }
        if (this.mRotate3dAndFlipperViewHelper != null) {
            this.mRotate3dAndFlipperViewHelper.refresh();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // dispatchDraw runs on each draw pass, so this refresh happens far more often than the
        // layout and size ones.
        super.dispatchDraw(canvas);
        if (this.mRotate3dAndFlipperViewHelper != null) {
            this.mRotate3dAndFlipperViewHelper.refresh();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.mRotate3dAndFlipperViewHelper != null) {
            this.mRotate3dAndFlipperViewHelper.refresh();
        }
    }

    public boolean isViewImageLoadSuccess() {
        // Unlike isSetUp, this also requires a drawable right now, so clearing the image makes it
        // false even while the flag stays true.
        return getDrawable() != null && this.mViewImageLoadSuccess;
    }

    public boolean isAnimating() {
        return this.mRotate3dAndFlipperViewHelper != null ? this.mRotate3dAndFlipperViewHelper.isAnimating() : false;
    }

    public void setSetup() {
        if (this.mRotate3dAndFlipperViewHelper != null) {
            // Only marks an existing helper; a call before startSetHelper does nothing, and that
            // set-up mark is not kept.
            this.mRotate3dAndFlipperViewHelper.setSetUp(true);
        }
    }

    public void setViewImageLoadSuccess(boolean mViewImageLoadSuccess) {
        this.mViewImageLoadSuccess = mViewImageLoadSuccess;
    }

    public void startSetHelper(boolean isSetup) {
        if (Log.D) {
            Log.i("MallHomeAnimationCtrl", "startSetHelper:" + this.mRotate3dAndFlipperViewHelper + ";hasLayout:" + isSetup);
        }
        // Reusing an existing helper keeps repeated calls from discarding its state, and passing
        // false never unmarks a helper that is already set up.
        if (this.mRotate3dAndFlipperViewHelper == null) {
            this.mRotate3dAndFlipperViewHelper = new AnimationSetupState(this);
        }
        if (isSetup) {
            setSetup();
        }
    }
}
