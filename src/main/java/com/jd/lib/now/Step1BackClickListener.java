/*
 * Back button handler for the first setup step that finishes Step1Activity, returning to the
 * screen that started it.
 */
package com.jd.lib.now;

import android.view.View;

final class Step1BackClickListener implements View.OnClickListener {
    final Step1Activity activity;

    Step1BackClickListener(Step1Activity step1Activity) {
        this.activity = step1Activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
