package com.weltetia.common.babel.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 通天塔尺寸换算：dp 转 px，以及按 750 宽的设计稿折算到屏幕宽度。
 * The floors name the same two conversions in many ways; each name below hands on to one of them.
 */
public class DensityUtils {
    private static final int DESIGN_WIDTH = 750;

    public static int getScreenWidth() {
        return DPIUtil.getWidth();
    }

    public static int screenWidth() {
        return DPIUtil.getWidth();
    }

    public static int getScreenHeight() {
        return DPIUtil.getHeight();
    }

    public static int getStatusBarHeight() {
        int id = resources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources().getDimensionPixelSize(id) : dip2px(25);
    }

    /**
     * Gives the activity the application's density, so that sizes in dp and the scaled design
     * sizes (both worked out from the application's metrics) agree with what the activity draws.
     */
    public static void adaptDensity(Activity activity) {
        DisplayMetrics app = resources().getDisplayMetrics();
        DisplayMetrics own = activity.getResources().getDisplayMetrics();
        own.density = DPIUtil.getDensity();
        own.scaledDensity = own.density * (app.scaledDensity / app.density);
        own.densityDpi = (int) (own.density * DisplayMetrics.DENSITY_DEFAULT);
    }

    // dp -> px

    public static int dip2px(float dp) {
        return DPIUtil.dip2px(dp);
    }

    /** The context's own display density. */
    public static int dip2px(Context context, float dp) {
        return DPIUtil.dip2px(context, dp);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static int dpToPx(float dp) {
        return dip2px(dp);
    }

    public static int dipToPx(float dp) {
        return dip2px(dp);
    }

    public static int dip2pxScaled(float dp) {
        return dip2px(dp);
    }

    public static int convertToPx(float dp) {
        return dip2px(dp);
    }

    public static float dpToPxValue(float dp) {
        return dp * DPIUtil.getDensity();
    }

    // a length on the 750 wide design -> px on this screen

    public static int getScaledSize(float value) {
        return (int) (value * getScreenWidth() / DESIGN_WIDTH);
    }

    public static int scaleSize(float value) {
        return getScaledSize(value);
    }

    /** A length on a design of the given width, e.g. 1125 for the swipe pictures' tags. */
    public static int scaleSize(float value, int designWidth) {
        return designWidth > 0 ? (int) (value * getScreenWidth() / designWidth) : 0;
    }

    public static int scaledSize(float value) {
        return getScaledSize(value);
    }

    public static int scaleSizeFixed(float value) {
        return getScaledSize(value);
    }

    public static int scaledPx(float value) {
        return getScaledSize(value);
    }

    public static int scaleDp(float value) {
        return getScaledSize(value);
    }

    public static int scale(float value) {
        return getScaledSize(value);
    }

    public static int scaleMargin(float value) {
        return getScaledSize(value);
    }

    public static int scaleDimension(float value) {
        return getScaledSize(value);
    }

    public static int scaleToPx(float value) {
        return getScaledSize(value);
    }

    public static int scaleByDesignWidth(float value) {
        return getScaledSize(value);
    }

    public static int toPx(float value) {
        return getScaledSize(value);
    }

    public static int toPxOffset(float value) {
        return getScaledSize(value);
    }

    public static int toPixel(float value) {
        return getScaledSize(value);
    }

    public static int toScaledPx(float value) {
        return getScaledSize(value);
    }

    public static int getScaledPx(float value) {
        return getScaledSize(value);
    }

    public static int getScaledPadding(float value) {
        return getScaledSize(value);
    }

    public static int getWidthScaledPx(float value) {
        return getScaledSize(value);
    }

    public static int scaleFrom720(float value) {
        return (int) (value * getScreenWidth() / 720);
    }

    /**
     * Height of a floor drawn at the screen's width, e.g. a 750x300 floor on a 1080 px screen
     * gives 432. Without a positive width the height stays 0.
     */
    public static int getScaledHeight(int height, int width) {
        return width > 0 ? (int) ((long) height * getScreenWidth() / width) : 0;
    }

    public static int calcHeight(int height, int width) {
        return getScaledHeight(height, width);
    }

    public static int calcScaledHeight(int height, int width) {
        return getScaledHeight(height, width);
    }

    private static Resources resources() {
        return JdSdk.getInstance().getApplication().getResources();
    }
}
