/*
 * Paints a clip background under a RelativeLayout through a ClipBackgroundPresenter that is
 * created on the first setClipBackgroundColor call. Until then, draw, setIsAutoClipChildRect and
 * both addClipPath overloads skip the presenter, and getBackground returns the view's own
 * background. Afterwards, draw lets the presenter paint first and getBackground returns the
 * presenter's drawable. This class never changes the view's layer type.
 */
package com.weltetia.app.mall.home.clipbackground;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.home.HomeSwitches;

public class ClipBackgroundRelativeLayout extends RelativeLayout implements ClipBackground {

    /**
     * Null until setClipBackgroundColor runs. Callers must set a color before adding clip paths,
     * or those calls are dropped.
     */
    private ClipBackgroundPresenter mClipBackgroundViewPresent = null;

    public ClipBackgroundRelativeLayout(Context context) {
        super(context);
    }

    public ClipBackgroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipBackgroundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ClipBackgroundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        // The presenter paints before super.draw, so the view's background and children are drawn
        // over it.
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
     * Repeat calls reuse one presenter. setWillNotDraw(false) is needed so the framework calls
     * draw on this layout; otherwise the presenter would never paint.
     */
    public void setClipBackgroundColor(@ColorInt int color,boolean isNeedOpenHardWareAttr){
        if(mClipBackgroundViewPresent == null){
            mClipBackgroundViewPresent = new ClipBackgroundPresenter();
        }
        mClipBackgroundViewPresent.setClipBackgroundColor(color,false);
        setWillNotDraw(false);

        if ( HomeSwitches.MM.get() ){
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
