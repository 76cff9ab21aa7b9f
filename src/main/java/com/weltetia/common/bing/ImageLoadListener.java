/*
 * Any click on the view this listener is set on finishes its intro activity, as the back bar's
 * listener does.
 */
package com.weltetia.common.bing;

import android.view.View;

/**
 * The intro's back image: closes it.
 */
final class ImageLoadListener implements View.OnClickListener {

    private final JDXBIntroActivity activity;

    ImageLoadListener(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
