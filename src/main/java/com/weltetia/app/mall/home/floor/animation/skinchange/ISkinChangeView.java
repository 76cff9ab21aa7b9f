/*
 * Contract for a floor view that plays the skin-change reveal: SkinChangeAnimation calls init,
 * reads the view's size and screen position, passes a start point, then drives setClipLevel or
 * setChangePoint every frame. Several methods have the same signatures as android.view.View
 * methods, so a View subclass already provides them.
 */
package com.weltetia.app.mall.home.floor.animation.skinchange;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltetia.app.mall.home.FloorViewBase;

public interface ISkinChangeView extends FloorViewBase {

    public void setStartChangeFlag(boolean start);

    /**
     * false while the skin change plays (touches wait), true once it is over.
     */
    public void onStateChanged(boolean ready);

    public void setScrollContentView(View view);

    public void getLocationOnScreen(int location[]);

    public void getScrollContentLocationOnScreen(int location[]);

    public Drawable getBackground();

    public void setLayerType(int layerType, Paint paint);

    public void setStartPoint(int x, int y);

    /**
     * Target of the "clipLevel" ObjectAnimator, which finds this setter by name and calls it each
     * frame with ints from 10000 down to -5000.
     */
    public void setClipLevel(int v);

    /**
     * Target of the "changePoint" ObjectAnimator, which calls it each frame with a two-element
     * array moving from {width, height} to {0, 0}.
     */
    public void setChangePoint(float value[]);

    public int getWidth();

    public int getHeight();

    public int getLayerType();

    public void init();

    public void setOnSkinChangeListener(SkinChangeImpl.OnSkinChangeListener l);

    public void setSkinChangeImpl(SkinChangeImpl skinChangeHelper);

    public void draw(Canvas canvas);

    public void superDraw(Canvas canvas);
}
