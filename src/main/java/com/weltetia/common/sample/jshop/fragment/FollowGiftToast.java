/*
 * Shows a centered toast with the follow-gift success string, reaching the fragment's context
 * through the FollowXViewCallback that posted it.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class FollowGiftToast implements Runnable {
    final FollowXViewCallback callback;

    FollowGiftToast(FollowXViewCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        ToastUtils.showToastInCenter(this.callback.task.fragment.context, (byte) 2, this.callback.task.fragment.getString(R.string.jshop_follow_gift_success), 0);
    }
}
