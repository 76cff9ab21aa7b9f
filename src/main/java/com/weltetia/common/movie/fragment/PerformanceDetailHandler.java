/*
 * Handler created with the no-argument constructor, so it runs on the looper of the thread that
 * builds it. Code 1, which the ticket detail listener sends after parsing, makes the fragment bind
 * that detail; other codes are ignored.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;

final class PerformanceDetailHandler extends Handler {
    final PerformanceDetailFragment fragment;

    PerformanceDetailHandler(PerformanceDetailFragment performanceDetailFragment) {
        this.fragment = performanceDetailFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.fragment.bindTicketDetail();
                return;
            default:
                return;
        }
    }
}
