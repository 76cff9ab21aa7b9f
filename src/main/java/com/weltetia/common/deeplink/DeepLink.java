/*
 * Resolves an internal URI to an activity through the shared registry and launches it, either
 * directly or for a result. Both paths build an explicit intent naming the matched activity, copy
 * any extras and add the caller's flags. The shorter overloads pass zero flags. An unmatched URI
 * is only logged on the direct path but throws on the result path.
 */
package com.weltetia.common.deeplink;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

/**
 * 内部deeplink控制类
 */
public class DeepLink {

	public static final String JD_SCHEME = "jingdong";

	/**
	 * Passes flags 0, so the only flag that can be added is the new-task flag below.
	 */
	public static void startActivityDirect(Context context, String uri, Bundle extras) {
		startActivityDirect(context, uri, extras, 0);
	}

	public static void startActivityDirect(Context context, String uri, Bundle extras, int flags) {
		if (context == null) return;
		DeepLinkEntry entry = DeepLinkRegistry.getInstance().findEntry(uri);
		if (entry != null) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context, entry.getActivityName()));
			if (extras != null) {
				intent.putExtras(extras);
			}
			intent.addFlags(flags);
			// A context that is not an Activity, such as the application context, needs
			// FLAG_ACTIVITY_NEW_TASK to start an activity; it is OR-ed into the caller's flags.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} else {
			// Nothing is launched, and the log line appears only when debug logging is on.
			if (Log.D) Log.e("deeplink", "cannot match uri in deeplink");
		}
	}

	public static void startActivityForResult(Activity context, String uri, Bundle extras, int requestCode) {
		startActivityForResult(context, uri, extras, requestCode, 0);
	}

	public static void startActivityForResult(Activity context, String uri, Bundle extras, int requestCode, int flags) {
		if (context == null) return;
		DeepLinkEntry entry = DeepLinkRegistry.getInstance().findEntry(uri);
		if (entry != null) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context, entry.getActivityName()));
			if (extras != null) {
				intent.putExtras(extras);
			}
			intent.addFlags(flags);
			context.startActivityForResult(intent, requestCode);
		} else {
			// Unlike the direct launch, an unmatched URI here throws instead of returning quietly.
			throw new IllegalStateException("cannot match uri in deeplink");
		}
	}
}
