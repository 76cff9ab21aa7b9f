package com.weltetia.common.babel.view.view.custom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Older vertical text group's carousel: every 3 seconds, while attached, the group scrolls up to
 * the next text. The texts stand twice, so after the last one it shows the first's copy, then
 * jumps back to the top without a visible change.
 */
class VerticalTextHandler extends Handler {
    private static final int INTERVAL = 3000;
    final CustomTextVerticalGroup view;

    VerticalTextHandler(CustomTextVerticalGroup view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.itemCount > 1 && view.getChildCount() > view.itemCount) {
            view.currentItem++;
            if (view.currentItem > view.itemCount) {
                view.scrollTo(0, 0);
                view.currentItem = 1;
            }
            view.scrollTo(0, view.getChildAt(view.currentItem).getTop());
        }
        if (view.isViewAttach) {
            removeMessages(0);
            sendEmptyMessageDelayed(0, INTERVAL);
        }
    }
}
