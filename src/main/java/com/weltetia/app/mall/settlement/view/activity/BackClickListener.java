/*
 * Click listener that finishes whatever Activity it was given, so any page can reuse it for a back
 * arrow.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.app.Activity;
import android.view.View;

/**
 * The title's back arrow: closes the page.
 */
final class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
