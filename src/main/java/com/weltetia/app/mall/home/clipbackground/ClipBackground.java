package com.weltetia.app.mall.home.clipbackground;

import android.support.annotation.ColorInt;

/**
 * A view whose background colour is painted only inside its clip region.
 */
public interface ClipBackground {

    void setClipBackgroundColor(@ColorInt int color);
}
