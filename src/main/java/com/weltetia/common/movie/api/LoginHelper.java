/*
 * Runs a Runnable through the shared LoginUser instance's login flow, casting the given Activity
 * to BaseActivity first.
 */
package com.weltetia.common.movie.api;

import android.app.Activity;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;

public final class LoginHelper {
	public static void runAfterLogin(final Activity activity,
			final Runnable runnable) {
		LoginUser
				.getInstance().executeLoginRunnable((BaseActivity) activity, runnable);
	}
}
