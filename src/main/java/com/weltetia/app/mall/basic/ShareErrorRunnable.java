/*
 * Runnable that marks the share activity as having a share error, shows the share error toast and
 * then finishes the activity.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class ShareErrorRunnable implements Runnable{
    final ShareActivity activity;
    ShareErrorRunnable(ShareActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.hasShareError = true;
        ToastUtils.showToastY(R.string.share_qr_error);
        activity.finish();
    }
}
