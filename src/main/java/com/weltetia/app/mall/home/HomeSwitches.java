package com.weltetia.app.mall.home;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Switches of the home tab's drawing paths, read by its views. All are off until something sets them.
 */
public class HomeSwitches {
    /** Skin-change drawing on a software layer (RelativeLayoutWithSkinChange). */
    public static final AtomicBoolean useLayerType = new AtomicBoolean(false);
    /** Hardware-layer attributes of the clip-background layouts. */
    public static final AtomicBoolean MM = new AtomicBoolean(false);
    /** Rounded colour padding of PaddingColorView. */
    public static final AtomicBoolean roundColorSwitch = new AtomicBoolean(false);
    /** Home background colours; a single colour is used as PaddingColorView's background. */
    public static int[] homeBgColors = new int[0];
}
