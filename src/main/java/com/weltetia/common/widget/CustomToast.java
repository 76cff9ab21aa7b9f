/*
 * Returns a plain system Toast from a string resource, with no extra styling.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一样式的提示：系统提示框
 */
public class CustomToast {

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
