/*
 * Shows a short toast from a string resource or plain text, building a new toast on each call.
 */
package com.jd.lottery.lib.tools.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 
 * @description 短时提示
 */
public class ToastUtil {

	public static void shortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void shortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
