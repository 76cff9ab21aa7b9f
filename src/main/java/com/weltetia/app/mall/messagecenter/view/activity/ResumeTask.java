package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.jdsdk.constant.Constants;

/**
 * Runs on each resume: the boxes and the calendar's red point are fetched again when a change asked
 * for it (the first show, a box opened, the settings).
 */
final class ResumeTask implements Runnable {
    final MessageCenterFirstBox box;

    ResumeTask(MessageCenterFirstBox box) {
        this.box = box;
    }

    @Override
    public void run() {
        if (Constants.mustFreshMessage) {
            box.loadMessages();
            box.loadUnreadCount();
        }
    }
}
