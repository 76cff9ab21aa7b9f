/*
 * Runnable that shows the cut_share_tips text as a long, centred toast. Toast needs a Looper, so
 * this must run on a thread that has one, such as the UI thread.
 */
package com.weltetia.app.mall.cutevent;

import android.widget.Toast;

import com.weltetia.app.mall.R;
import android.view.Gravity;

/**
 *         分享提示
 */
final class ShareTipRunnable implements Runnable {
    final CuttingActivity.ShareListener ref;

    ShareTipRunnable(CuttingActivity.ShareListener ref) {
        super();
        this.ref = ref;
    }

    public final void run() {
        Toast toast = Toast.makeText(this.ref.activity, this.ref.activity.getString(R.string.cut_share_tips), Toast.LENGTH_LONG);
        // The long tip shows mid-screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
