/*
 * Applies a like-operation status to the fragment's current entity and updates its like-count view
 * and like icon; LikeCallback posts it to run on the activity handler's thread.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class LikeStatusRunnable implements Runnable {
    final LikeCallback outer;
    final int status;

    LikeStatusRunnable(LikeCallback likeCallback, int i) {
        outer = likeCallback;
        status = i;
    }

    @Override
    public void run() {
        // Statuses 0 and 2 add one like and mark the entity liked; 1 only marks it liked and shows
        // a toast saying the item was already liked; 3 and 4 remove one like and mark it unliked;
        // any other value changes nothing.
        switch (status) {
            case 0:
            case 2:
                // The count is adjusted locally, so a count of 7 becomes 8 and that value is what
                // setLikeCountText shows.
                outer.fragment.currentEntity.likeNum += 1;
                outer.fragment.currentEntity.hasLiked = 1;
                LikeCountFormatter.setLikeCountText(outer.fragment.likeNumView, outer.fragment.currentEntity.likeNum);
                JDImageUtils.displayImage("res:///2130840454", outer.fragment.likeIcon);
                break;
            case 1:
                outer.fragment.currentEntity.hasLiked = 1;
                JDImageUtils.displayImage("res:///2130840454", outer.fragment.likeIcon);
                ToastUtils.longToast("你已赞过这个商品了");
                break;
            case 3:
            case 4:
                outer.fragment.currentEntity.likeNum -= 1;
                outer.fragment.currentEntity.hasLiked = 0;
                LikeCountFormatter.setLikeCountText(outer.fragment.likeNumView, outer.fragment.currentEntity.likeNum);
                // Statuses 3 and 4 show a different icon resource from the liked states.
                JDImageUtils.displayImage("res:///2130840453", outer.fragment.likeIcon);
                break;
        }
    }
}
