package com.jd.lottery.lib.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/** View helpers. */
public class ViewUtils {
	private static final String[] IMM_VIEW_FIELDS = { "mCurRootView", "mServedView", "mNextServedView" };

	private ViewUtils() {
	}

	/**
	 * The input method manager keeps the last focused views; those of a closing activity are let
	 * go so that the activity can be collected.
	 */
	public static void fixInputMethodManagerLeak(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		for (String name : IMM_VIEW_FIELDS) {
			try {
				Field field = InputMethodManager.class.getDeclaredField(name);
				field.setAccessible(true);
				Object view = field.get(imm);
				if (view instanceof View && ((View) view).getContext() == activity) {
					field.set(imm, null);
				}
			} catch (Exception e) {
				// this platform keeps no such field
			}
		}
	}
}
