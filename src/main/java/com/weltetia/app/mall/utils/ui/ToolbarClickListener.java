/*
 * Finishes the hosting activity when the toolbar is clicked, and does nothing if the fragment has
 * no activity reference.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final ImageActivity.ImageFragment fragment;

    ToolbarClickListener(ImageActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null) {
            fragment.activity.finish();
        }
    }
}
