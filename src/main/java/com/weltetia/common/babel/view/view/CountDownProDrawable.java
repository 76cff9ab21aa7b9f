package com.weltetia.common.babel.view.view;

/**
 * The countdown of CountDownViewPro: a CountDownDrawable whose colours, units and gravity the floor's
 * countdown style sets one by one.
 */
public class CountDownProDrawable extends CountDownDrawable {

    public void setUnitVisible(boolean visible) {
        unitVisible = visible;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWordColor(int color) {
        wordPaint.setColor(color);
    }

    public void setNumberColor(int color) {
        numberPaint.setColor(color);
    }

    public void setNumberBackgroundColor(int color) {
        setBoxColor(color);
    }
}
