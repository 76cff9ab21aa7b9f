/*
 * A Runnable that hides the red-point view in MessageCenterFirstBox's title. Because it changes a
 * view, it has to run on the UI thread.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * The calendar was opened: its red point goes.
 */
final class SetReadTimeTask implements Runnable {
    final MessageCenterFirstBox box;

    SetReadTimeTask(MessageCenterFirstBox box) {
        this.box = box;
    }

    @Override
    public void run() {
        box.findViewById(R.id.msg_title_right_img_point).setVisibility(View.GONE);
    }
}
