/*
 * Receives a URI through the launching intent, rewrites its scheme to http, and hands it to
 * NavRouter. The activity then closes itself in every case.
 */
package com.weltetia.common.navutils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 路由转发Activity
 *
 */
public class NavEntryActivity extends Activity {
    private static String TAG = "NavEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Uri uri = getIntent().getData();
            // Returning early here still reaches the finally block, so the activity closes without
            // navigating.
            if (uri == null) {
                return;
            }
            String uriString = uri.toString();
            if (TextUtils.isEmpty(uriString)) {
                return;
            }

            // 以http scheme转发
            NavRouter.with(this).navigate(uri.buildUpon().scheme("http").build());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because this runs in finally, the activity finishes after success, an exception, or
            // either early return.
            finish();
        }
    }
}
