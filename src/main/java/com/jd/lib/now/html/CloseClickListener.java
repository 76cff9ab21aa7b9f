/*
 * Click listener that finishes the held Html5Activity on tap, with the same effect as the back
 * listener in this package.
 */
package com.jd.lib.now.html;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final Html5Activity activity;

    CloseClickListener(Html5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
