/*
 * Closes the image screen on click by finishing the activity it was built with.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ImageActivity activity;

    CloseClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
