/*
 * Brings a follow request's outcome back to the UI. Both methods post their work to the clicked
 * view, so callers may run on a network thread. On success the button shows the new follow state
 * and the listener gets true with an empty message. On failure the message is toasted and reported
 * with false.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 关注请求的结果：在按钮上显示新的关注状态并告诉按钮的监听者；失败时提示
 */
public class FollowCallback {
    private final FxAuthorFollowView followView;
    private final View clickedView;

    FollowCallback(FxAuthorFollowView followView, View clickedView) {
        this.followView = followView;
        this.clickedView = clickedView;
    }

    void onFollowChanged(final boolean followed) {
        // post queues the body on the clicked view's handler, the main thread, which is where view
        // updates must happen.
        clickedView.post(new Runnable() {
            @Override
            public void run() {
                followView.updateFollowState(followed);
                if (followView.listener != null) {
                    followView.listener.onFollowResult(true, "");
                }
            }
        });
    }

    void onFailed(final String msg) {
        clickedView.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
                if (followView.listener != null) {
                    followView.listener.onFollowResult(false, msg);
                }
            }
        });
    }
}
