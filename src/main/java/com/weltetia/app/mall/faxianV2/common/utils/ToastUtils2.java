/*
 * Shows text toasts through a single shared Toast, inflating a layout that must hold a view with
 * id message. Every entry point ends in showCustomToast, which does nothing for empty text.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.JdSdk;

public class ToastUtils2 {
	/**
	 * Created once from the application context and reused, so a new message replaces the previous
	 * toast's view.
	 */
	private static Toast toast;
	private static synchronized Toast getToast(Context context) {
		if (null == toast) {
			toast = new Toast(context);
		}
		return toast;
	}

	public static void showToast(String msg) {
		// Messages over 100 characters are not shown; the application from JdSdk serves as the
		// context.
		if(msg != null && msg.length() > 100)
			return;
		showToastWithGravity(JdSdk.getInstance().getApplication(), msg, Gravity.CENTER_VERTICAL, 0);
	}
	
	public static void showToastInCenter(Context context, String msg) {
		showToastWithGravity(context, msg, Gravity.CENTER, 0);
	}

	public static void showToastWithGravity(Context context, String msg,
			int gravity, int y) {
		showCustomToast(context, msg, gravity, 0, y, R.layout.view_err_toast);
	}

	public static void showCustomToast(Context context, String message,
			int gravity, int x, int y, int layoutId) {
		if (!TextUtils.isEmpty(message)) {
			LayoutInflater inflater = (LayoutInflater) context
					.getApplicationContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(layoutId, null);
			// A layout without a message view falls back to the default error layout, so setText
			// has a target.
			if (view.findViewById(R.id.message) == null) {
				view = inflater.inflate(R.layout.view_err_toast, null);
			}
			TextView tv = (TextView) view.findViewById(R.id.message);
			tv.setText(message);
			getToast(context.getApplicationContext());
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(view);
			toast.setGravity(gravity, x, y);
			toast.show();
		}
	}
}
