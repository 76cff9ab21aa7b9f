/*
 * Fade-in displayer that also keeps the duration it passes to its parent, so getDuration can
 * report it; the value is stored without any check.
 */
package com.weltetia.app.util.image.display;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 渐显，时长单位为毫秒
 */
public class JDFadeInBitmapDisplayer extends FadeInBitmapDisplayer {

    private final int durationMillis;

    public JDFadeInBitmapDisplayer(int durationMillis) {
        super(durationMillis);
        this.durationMillis = durationMillis;
    }

    public int getDuration() {
        return durationMillis;
    }
}
