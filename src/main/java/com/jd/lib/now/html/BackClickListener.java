/*
 * Click listener that closes the held Html5Activity by calling finish when its view is tapped.
 */
package com.jd.lib.now.html;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final Html5Activity activity;

    BackClickListener(Html5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
