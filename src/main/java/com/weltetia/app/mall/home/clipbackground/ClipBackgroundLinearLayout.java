/*
 * Paints a clip background under a LinearLayout by handing work to a ClipBackgroundPresenter that
 * setClipBackgroundColor creates on its first call. Before that call, draw, setIsAutoClipChildRect
 * and both addClipPath overloads skip the presenter, and getBackground returns the view's own
 * background. After it, draw lets the presenter paint first, and getBackground returns the
 * presenter's drawable.
 */
package com.weltetia.app.mall.home.clipbackground;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.home.HomeSwitches;

public class ClipBackgroundLinearLayout extends LinearLayout implements ClipBackground {

    /**
     * Stays null until the first setClipBackgroundColor call. Every null check below depends on
     * this, so clip paths added before a color is set are dropped.
     */
    private ClipBackgroundPresenter mClipBackgroundViewPresent = null;

    public ClipBackgroundLinearLayout(Context context) {
        super(context);
    }

    public ClipBackgroundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipBackgroundLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ClipBackgroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        // The presenter runs before super.draw, which paints the view's own background and
        // children, so its output ends up beneath them.
        if(mClipBackgroundViewPresent != null){
            mClipBackgroundViewPresent.draw(canvas);
        }
        super.draw(canvas);
    }


    @Override
    public void setClipBackgroundColor(@ColorInt int color) {
        setClipBackgroundColor(color,true);
    }

    /**
     * Repeat calls reuse the same presenter. setWillNotDraw(false) makes the framework call draw
     * on this layout, which a ViewGroup may otherwise skip; without it the presenter would never
     * paint. The one-argument overload passes true.
     */
    public void setClipBackgroundColor(@ColorInt int color,boolean isNeedOpenHardWareAttr) {
        if(mClipBackgroundViewPresent == null){
            mClipBackgroundViewPresent = new ClipBackgroundPresenter();
        }
        mClipBackgroundViewPresent.setClipBackgroundColor(color,isNeedOpenHardWareAttr);
        setWillNotDraw(false);
        // The software layer is set only when HomeSwitches.MM.get() and the flag are both true.
        // Nothing here switches it back.
        if (HomeSwitches.MM.get() && isNeedOpenHardWareAttr){

            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
    }

    public void setIsAutoClipChildRect(boolean isAutoClip, ViewGroup mParent) {
        if(mClipBackgroundViewPresent != null){
            mClipBackgroundViewPresent.setIsAutoClipChildRect(isAutoClip,mParent);
        }
    }

    public void addClipPath(Path clipPath) {
        if(mClipBackgroundViewPresent != null){
            mClipBackgroundViewPresent.addClipPath(clipPath);
        }
    }

    public void addClipPath(Path clipPath, @ColorInt int color) {
        if(mClipBackgroundViewPresent != null){
            mClipBackgroundViewPresent.addClipPath(clipPath,color);
        }
    }

    @Override
    public Drawable getBackground() {
        return mClipBackgroundViewPresent != null ? mClipBackgroundViewPresent.getBackground() : super.getBackground();
    }
}
