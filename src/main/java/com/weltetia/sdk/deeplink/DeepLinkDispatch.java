/*
 * Opens a screen of this app by URI. Both entry points build an ACTION_VIEW intent limited to the
 * app's own package and copy any extras. A missing handler becomes a false result; other
 * exceptions from starting the activity reach the caller.
 */
package com.weltetia.sdk.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

/**
 * 按 URI 打开本应用内登记了该 URI（intent-filter）的页面。
 */
public class DeepLinkDispatch {
    private static final String TAG = "DeepLinkDispatch";

    /**
     * Returns false when no screen of this app takes the URI.
     */
    public static boolean startActivityDirect(Context context, String uri, Bundle extras) {
        if (context == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to this package keeps another app with a matching intent-filter from
        // being chosen.
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-Activity context, such as an Application or Service,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            // true only means the start request was accepted, not that the target screen handled
            // the URI.
            return true;
        } catch (ActivityNotFoundException e) {
            if (Log.D) {
                Log.d(TAG, "no screen for " + uri);
            }
            return false;
        }
    }

    /**
     * As startActivityDirect, with the result handed back to activity.onActivityResult under requestCode.
     */
    public static boolean startActivityForResult(Activity activity, String uri, Bundle extras, int requestCode) {
        if (activity == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(activity.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            if (Log.D) {
                Log.d(TAG, "no screen for " + uri);
            }
            return false;
        }
    }
}
