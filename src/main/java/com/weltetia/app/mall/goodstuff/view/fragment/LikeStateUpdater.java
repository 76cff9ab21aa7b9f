/*
 * Applies one like-action result code to the TopicDetailFragment reached through its callback,
 * updating the current entity's likeNum and hasLiked, the count view and the icon, and sometimes
 * showing a toast.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.utils.ReadCountFormatter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class LikeStateUpdater implements Runnable {
    final LikeResultCallback callback;
    /**
     * Result code from the like helper; only codes 0 to 4 have any effect.
     */
    final int action;

    LikeStateUpdater(LikeResultCallback likeResultCallback, int action) {
        this.callback = likeResultCallback;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Codes 0 and 2 count a new like: with likeNum 5, the count becomes 6 and hasLiked
            // becomes 1.
            case 0:
            case 2:
                this.callback.fragment.currentEntity.likeNum = this.callback.fragment.currentEntity.likeNum + 1;
                this.callback.fragment.currentEntity.hasLiked = 1;
                ReadCountFormatter.setReadCount(this.callback.fragment.likeCountView, this.callback.fragment.currentEntity.likeNum);
                JDImageUtils.displayImage("res:///2130841547", this.callback.fragment.likeIcon);
                return;
            // Code 1 marks the entity as liked and shows the same image without changing the
            // count, then toasts the repeat-like message.
            case 1:
                this.callback.fragment.currentEntity.hasLiked = 1;
                JDImageUtils.displayImage("res:///2130841547", this.callback.fragment.likeIcon);
                ToastUtils.longToast(this.callback.fragment.getActivity(), this.callback.fragment.getResources().getString(R.string.worthbuy_like_success_repeat));
                return;
            case 3:
            // Codes 3 and 4 reverse a like: likeNum drops by one, hasLiked goes to 0 and the other
            // image is shown.
            case 4:
                this.callback.fragment.currentEntity.likeNum = this.callback.fragment.currentEntity.likeNum - 1;
                this.callback.fragment.currentEntity.hasLiked = 0;
                ReadCountFormatter.setReadCount(this.callback.fragment.likeCountView, this.callback.fragment.currentEntity.likeNum);
                JDImageUtils.displayImage("res:///2130841546", this.callback.fragment.likeIcon);
                return;
            default:
                return;
        }
    }
}
