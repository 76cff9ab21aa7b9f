/*
 * Converts between dp, sp and pixels, and scales lengths from a design width to the screen width.
 * Methods without a Context read the application's display metrics through JdSdk and use the
 * density from setDensity when it is above zero. The Context overloads read that context's metrics
 * and ignore setDensity. Each conversion adds 0.5 before truncating, which rounds to the nearest
 * value for non-negative inputs.
 */
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.weltetia.jdsdk.JdSdk;

/**
 * 屏幕尺寸换算：dp/sp 与 px 互转，以及按设计稿宽度（720、750）折算。
 * Metrics come from the application's resources; setDensity overrides the density they give.
 */
public class DPIUtil {
    /**
     * -1 marks it unset; any value at or below zero falls back to the metrics' density.
     */
    private static float mDensity = -1f;

    private static DisplayMetrics getMetrics() {
        return JdSdk.getInstance().getApplication().getResources().getDisplayMetrics();
    }

    public static void setDensity(float density) {
        mDensity = density;
    }

    public static float getDensity() {
        if (mDensity <= 0f) {
            return getMetrics().density;
        }
        return mDensity;
    }

    public static Display getDefaultDisplay() {
        WindowManager windowManager = (WindowManager) JdSdk.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    /**
     * Rounded to the nearest pixel, e.g. 10dp at density 1.5 gives 15.
     */
    public static int dip2px(float dipValue) {
        return (int) (dipValue * getDensity() + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        // E.g. 31px at density 2 gives 15.5 + 0.5 = 16.
        return (int) (pxValue / getDensity() + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font size setting, so sp results change with it.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getWidth() {
        return getMetrics().widthPixels;
    }

    public static int getHeight() {
        return getMetrics().heightPixels;
    }

    public static int percentHeight(float percent) {
        // Truncates, e.g. 0.25 of 1921 gives 480.
        return (int) (getHeight() * percent);
    }

    /**
     * A length on a design of designWidth pixels, scaled to this screen's width.
     */
    public static int getWidthByDesignValue(int value, int designWidth) {
        // Multiplies in long before dividing, so value times width can't overflow an int; the
        // result truncates. E.g. 100 on a 750 design at 1080px wide gives 144, and a designWidth
        // of 0 throws ArithmeticException.
        return (int) ((long) value * getWidth() / designWidth);
    }

    public static int getWidthByDesignValue720(int value) {
        return getWidthByDesignValue(value, 720);
    }

    public static int getWidthByDesignValue750(int value) {
        return getWidthByDesignValue(value, 750);
    }
}
