/*
 * Shows short or long toasts centred on screen. A single shared Toast is reused, so a new message
 * replaces the text of the one on screen instead of queueing behind it. The public methods that
 * end in InUIThread are the entry points for any thread.
 */
package com.weltetia.app.mall.plug.framework.open.tools;

import android.view.Gravity;
import android.widget.Toast;

import com.weltetia.common.BaseApplication;

public class ShowTools {
    public static int NOTIFICATION_ID = 8633170;
    /**
     * Created on the first non-empty message and then reused by both toast and toastLong.
     */
    public static Toast toast;

    /**
     * This touches the Toast directly. Callers on other threads use toastInUIThread, which posts
     * to BaseApplication's handler.
     */
    static void toast(final String s) {
        // A null or empty string shows nothing and leaves the shared toast untouched.
        if (s != null && s.length() > 0) {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getInstance(), s, Toast.LENGTH_SHORT);
            } else {
                toast.setText(s);
            }
            // The duration is reset on every call because the shared toast may last have been
            // shown by toastLong.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    static void toastLong(final String s) {
        if (s != null && s.length() > 0) {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getInstance(), s, Toast.LENGTH_LONG);
            } else {
                toast.setText(s);
            }
            // This reset makes a toast first created by toast() show for the long duration here.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void toastInUIThread(final String test) {
        // The text is captured and shown later on the handler's thread, so this method returns
        // before the toast appears.
        BaseApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ShowTools.toast(test);
            }
        });
    }

    public static void toastLongInUIThread(final String test) {
        BaseApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ShowTools.toastLong(test);
            }
        });
    }
}
