package com.weltetia.common.babel.common.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.util.image.JDDisplayImageOptions;

/**
 * 通天塔控件小工具：背景、布局参数检查，以及把页签组剩余的屏幕宽度均分到页签之间。
 */
public class ViewUtils {

    /** 楼层图片：加载时留着上一张，失败不换图 */
    public static final JDDisplayImageOptions displayOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null);

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void applyBackground(View view, Drawable drawable) {
        setBackground(view, drawable);
    }

    /**
     * A view can be resized in place only when it exists and already has layout params.
     */
    public static boolean hasLayoutParams(View view) {
        return view != null && view.getLayoutParams() != null;
    }

    public static boolean isViewValid(View view) {
        return hasLayoutParams(view);
    }

    public static boolean isShowing(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * The laid-out width, or the measured one before the first layout.
     */
    public static int getViewWidth(View view) {
        return view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
    }

    /**
     * When the children of group (totalWidth wide together) leave part of the screen free, that
     * part is split into gapCount equal gaps: one before each child and one after the last. For
     * example 3 tabs of 300 on a 1080 px screen get 4 gaps of 45.
     */
    public static void distributeWidth(ViewGroup group, int totalWidth, int gapCount) {
        int count = group.getChildCount();
        if (count == 0 || gapCount <= 0) {
            return;
        }
        int gap = (DensityUtils.getScreenWidth() - totalWidth) / gapCount;
        if (gap <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ViewGroup.LayoutParams lp = group.getChildAt(i).getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = gap;
                mlp.rightMargin = i == count - 1 ? gap : 0;
                group.getChildAt(i).setLayoutParams(mlp);
            }
        }
    }

    public static void adjustGroupWidth(ViewGroup group, int totalWidth, int gapCount) {
        distributeWidth(group, totalWidth, gapCount);
    }

    public static void distributeTabs(ViewGroup group, int totalWidth, int gapCount) {
        distributeWidth(group, totalWidth, gapCount);
    }

    /**
     * When the two shown views overlap on screen, target takes the given visibility (a price that
     * runs into a button beside it is hidden).
     */
    public static void setGroupVisibility(View first, View second, View target, int visibility) {
        if (first == null || second == null || target == null
                || first.getVisibility() != View.VISIBLE || second.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        if (Rect.intersects(new Rect(a[0], a[1], a[0] + first.getWidth(), a[1] + first.getHeight()),
                new Rect(b[0], b[1], b[0] + second.getWidth(), b[1] + second.getHeight()))) {
            target.setVisibility(visibility);
        }
    }
}
