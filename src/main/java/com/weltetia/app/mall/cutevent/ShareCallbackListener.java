/*
 * Receives the share result for CuttingActivity.ShareListener and reaches the activity through
 * ref. Cancel and error show a toast and send handler message 15 after one second. Completion
 * sends message 14 at once for the two Wx channel names and message 15 after one second for any
 * other name.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         分享结果回调
 */
final class ShareCallbackListener implements ShareUtil.CallbackListener {
    final CuttingActivity.ShareListener ref;

    ShareCallbackListener(CuttingActivity.ShareListener ref) {
        super();
        this.ref = ref;
    }

    public final void onCancel() {
        ToastUtils.showToastY(R.string.share_cancel);
        if (this.ref.activity.mHandler != null)
            this.ref.activity.mHandler.sendEmptyMessageDelayed(15, 1000);
    }

    public final void onComplete(Object paramObject) {
        // The completion object is cast to a String channel name. The match is case-sensitive, so
        // "wxfriends" takes the message 15 branch.
        String filed = (String) paramObject;
        if (filed.equals("Wxfriends") || filed.equals("Wxmoments")) {
            if (this.ref.activity.mHandler != null) {
                this.ref.activity.mHandler.sendEmptyMessage(14);
            }
        } else if (this.ref.activity.mHandler != null) {
            this.ref.activity.mHandler.sendEmptyMessageDelayed(15, 1000);
        }
    }

    public final void onError(String paramString) {
        ToastUtils.showToastY(R.string.share_failed);
        if (this.ref.activity.mHandler != null)
            this.ref.activity.mHandler.sendEmptyMessageDelayed(15, 1000);
    }
}
