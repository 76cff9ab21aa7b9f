/*
 * Passes selection-count updates to the fragment on the thread that created this handler and
 * ignores other message codes. It holds the fragment only weakly, so a pending message does not
 * keep it alive.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MyHandler extends Handler {
    private WeakReference mShengPingFuFragment;

    public MyHandler(ShengPingFuFragment fragment) {
        mShengPingFuFragment = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case ShengPingFuFragment.UPDATE_SELECT_COUNT:
                ShengPingFuFragment f = (ShengPingFuFragment) mShengPingFuFragment.get();
                // Null once the fragment has been collected, in which case the message is dropped.
                if (f != null)
                    f.setGameCountPrompt();
            break;
        }
    }
}
