/*
 * Applies a like result to the product detail screen. The status code decides how the presenter's
 * like count and liked flag change, and then the count text and like icon on the activity are
 * refreshed. It is built by SingleProductLikeCallback and run through the activity's handler.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import com.weltetia.app.mall.goodstuff.presenter.impl.SingleProductPresenter;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class LikeStatusRunnable implements Runnable {

    final SingleProductLikeCallback owner;
    final int status;

    LikeStatusRunnable(SingleProductLikeCallback owner, int status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        // Statuses 0 and 2 add one like. Status 1 only sets the liked flag and shows a long toast
        // saying the product was already liked. Statuses 3 and 4 remove one like and clear the
        // flag. Any other value changes nothing. With a count of 5, status 2 shows 6 and status 3
        // shows 4.
        switch (status) {
            case 0:
            case 2://点赞成功
                ((SingleProductPresenter) owner.activity.getPresenter()).setLikeNum(((SingleProductPresenter) owner.activity.getPresenter()).getLikeNum() + 1);
                ((SingleProductPresenter) owner.activity.getPresenter()).setHasLiked(1);
                LikeCountFormatter.setLikeCountText(owner.activity.likeCount, ((SingleProductPresenter) owner.activity.getPresenter()).getLikeNum());
                // Cases 0, 1 and 2 show this same image, while cases 3 and 4 show the other
                // resource.
                JDImageUtils.displayImage("res:///2130840454", owner.activity.likeIcon);
                break;
            case 1://已赞过
                ((SingleProductPresenter) owner.activity.getPresenter()).setHasLiked(1);
                JDImageUtils.displayImage("res:///2130840454", owner.activity.likeIcon);
                ToastUtils.longToast(owner.activity, "你已赞过这个商品了");
                break;
            case 3:
            case 4://取消点赞
                ((SingleProductPresenter) owner.activity.getPresenter()).setLikeNum(((SingleProductPresenter) owner.activity.getPresenter()).getLikeNum() - 1);
                ((SingleProductPresenter) owner.activity.getPresenter()).setHasLiked(0);
                LikeCountFormatter.setLikeCountText(owner.activity.likeCount, ((SingleProductPresenter) owner.activity.getPresenter()).getLikeNum());
                JDImageUtils.displayImage("res:///2130840453", owner.activity.likeIcon);
                break;
        }
    }
}
