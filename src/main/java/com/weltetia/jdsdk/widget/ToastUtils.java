/*
 * Sends every toast request through post, which runs a Runnable right away on the main thread or
 * queues it on a main-looper Handler from any other thread. Show requests are packed into Runnable
 * objects that carry the context, text and duration. Overloads without a Context use JdSdk's
 * application, and the resource-id forms look up their text on the calling thread before posting.
 * cancelToast also goes through post, so a call from a background thread runs after shows that
 * thread posted earlier.
 */
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.weltetia.jdsdk.JdSdk;

/**
 * Toast 工具：可在任意线程调用，显示总在主线程。
 * Text toasts share sToast and image toasts share centerToast, so a new message replaces the one
 * on screen instead of queueing behind it.
 */
public class ToastUtils {
    /**
     * Package-private and static. cancelToast reads them on the main thread and checks each for
     * null before cancelling.
     */
    static JDToast sToast;
    static JDToast centerToast;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Context appContext() {
        return JdSdk.getInstance().getApplication();
    }

    private static String getString(Context context, int resId) {
        // A null context gives null text instead of an exception. For example, shortToast(resId)
        // before JdSdk has an application passes null on.
        return context == null ? null : context.getString(resId);
    }

    private static void post(Runnable runnable) {
        // On the main thread the runnable runs before this call returns. From any other thread it
        // runs later, after the caller has moved on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void showToast(Context context, String msg, int duration) {
        post(new TextToastRunnable(context, msg, duration));
    }

    public static void shortToast(String msg) {
        showToast(appContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void shortToast(int resId) {
        // The string is looked up here, on the calling thread, before anything is posted.
        shortToast(getString(appContext(), resId));
    }

    public static void shortToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, int resId) {
        showToast(context, getString(context, resId), Toast.LENGTH_SHORT);
    }

    public static void longToast(String msg) {
        showToast(appContext(), msg, Toast.LENGTH_LONG);
    }

    public static void longToast(int resId) {
        longToast(getString(appContext(), resId));
    }

    public static void longToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void longToast(Context context, int resId) {
        showToast(context, getString(context, resId), Toast.LENGTH_LONG);
    }

    public static void showToast(String msg) {
        shortToast(msg);
    }

    public static void showToast(int resId) {
        shortToast(resId);
    }

    public static void showToast(Context context, String msg) {
        shortToast(context, msg);
    }

    public static void showToast(Context context, int resId) {
        shortToast(context, resId);
    }

    /**
     * 在屏幕下方 100dp 处显示。
     */
    public static void showToastY(String msg) {
        post(new PositionedToastRunnable(appContext(), msg, Toast.LENGTH_SHORT));
    }

    public static void showToastY(int resId) {
        showToastY(getString(appContext(), resId));
    }

    /**
     * 居中带图标：imageType 1 失败，2 成功。
     */
    public static void showToastInCenter(Context context, byte imageType, String msg, int duration) {
        post(new ImageToastRunnable(context, imageType, msg, duration));
    }

    public static void showToastInCenter(Context context, int imageResId, String msg, int duration) {
        post(new ImageResToastRunnable(context, imageResId, msg, duration));
    }

    public static void showToastInCenter(Context context, String msg) {
        // Both short forms use image type 2, the success mark.
        showToastInCenter(context, (byte) 2, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastInCenter(Context context, String msg, int duration) {
        showToastInCenter(context, (byte) 2, msg, duration);
    }

    /**
     * 取消正在显示的提示（文字和居中的都取消）。
     */
    public static void cancelToast() {
        post(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                if (centerToast != null) {
                    centerToast.cancel();
                }
            }
        });
    }

    public static void showMessage(int resId) {
        // showMessage uses the success mark and showError the failure mark. Both take their text
        // from the application's resources and use the short duration.
        showToastInCenter(appContext(), (byte) 2, getString(appContext(), resId), Toast.LENGTH_SHORT);
    }

    public static void showError(int resId) {
        showToastInCenter(appContext(), (byte) 1, getString(appContext(), resId), Toast.LENGTH_SHORT);
    }
}
