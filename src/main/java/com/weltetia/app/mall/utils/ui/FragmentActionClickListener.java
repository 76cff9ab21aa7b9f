/*
 * Click handler that finishes the image fragment's host activity, and does nothing when the
 * fragment holds no activity reference.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

final class FragmentActionClickListener implements View.OnClickListener {
    final ImageActivity.ImageFragment fragment;

    FragmentActionClickListener(ImageActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null) {
            fragment.activity.finish();
        }
    }
}
