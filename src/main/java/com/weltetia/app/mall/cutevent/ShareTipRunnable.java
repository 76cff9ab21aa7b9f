package com.weltetia.app.mall.cutevent;

import android.widget.Toast;

import com.weltetia.app.mall.R;
import android.view.Gravity;

/**
 *         分享提示
 */
final class ShareTipRunnable implements Runnable {
    final CuttingActivity.ShareListener ref;

    ShareTipRunnable(CuttingActivity.ShareListener paramShareListener) {
        super();
        this.ref = paramShareListener;
    }

    public final void run() {
        Toast localToast = Toast.makeText(this.ref.activity, this.ref.activity.getString(R.string.cut_share_tips), Toast.LENGTH_LONG);
        // The long tip shows mid-screen with no offset.
        localToast.setGravity(Gravity.CENTER, 0, 0);
        localToast.show();
    }
}
