/*
 * Any click on the view this listener is set on finishes the intro activity it was built with.
 */
package com.weltetia.common.bing;

import android.view.View;

/**
 * The intro's back bar: closes it.
 */
final class DisplayListener implements View.OnClickListener {

    private final JDXBIntroActivity activity;

    DisplayListener(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
