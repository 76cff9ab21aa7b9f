/*
 * Handler for an Html5Activity that applies title messages (what 5) to its title view. Other codes
 * fall to the base Handler, which ignores them.
 */
package com.jd.lib.now.html;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    final Html5Activity activity;

    MainHandler(Html5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 5) {
            new StringBuilder("main h5 handler 5: ").append(msg.obj);
            String h5title = msg.obj.toString();
            // Empty titles are skipped so the existing title stays.
            if (!h5title.isEmpty()) {
                activity.titleView.setText(h5title);
            }
        }
        super.handleMessage(msg);
    }
}
