package com.weltetia.common.unification.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weltetia.common.BaseActivity;

/**
 * 沉浸式状态栏：a screen draws under the status bar when it is a BaseActivity with isStatusBarTintEnable(); the
 * status bar's icons can be made dark (light mode) or light (dark mode) from Android M on.
 */
public class UnStatusBarTintUtil {

    public static boolean isEnable(Context context) {
        return context instanceof BaseActivity && ((BaseActivity) context).isStatusBarTintEnable();
    }

    public static boolean greaterOrEqualM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True when the status bar icons' colour can be switched on this screen.
     */
    public static boolean setLightOrDarkEnable(Activity activity) {
        return greaterOrEqualM() && isEnable(activity);
    }

    /**
     * The device model (spaces ignored) is model, e.g. "Nexus5X".
     */
    public static boolean equalsModel(String model) {
        return Build.MODEL != null && Build.MODEL.replace(" ", "").equalsIgnoreCase(model);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(name, "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * Lets the screen draw under a status bar of the given colour, when the screen allows it.
     */
    public static void setStatusBar4Base(Activity activity, int color) {
        if (!isEnable(activity)) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons (for a light title).
     */
    public static void setStatusBarLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * Light status bar icons (for a dark title).
     */
    public static void setStatusBarDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null || !setLightOrDarkEnable(activity)) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
