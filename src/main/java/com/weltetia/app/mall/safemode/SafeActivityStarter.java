/*
 * Starts an activity from the given intent. A null context throws NullPointerException, and a null
 * intent does nothing. When no activity matches, a non-empty hint is shown as a short toast; any
 * other failure is printed and swallowed.
 */
package com.weltetia.app.mall.safemode;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 启动Activity，找不到目标时提示错误信息
 */
public class SafeActivityStarter {
    public static void startActivitySafely(Context context, Intent intent, String errorHint) {
        if (context == null) {
            throw new NullPointerException("can not start Intent from null object");
        }
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                if (!TextUtils.isEmpty(errorHint)) {
                    Toast.makeText(context, errorHint, Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
