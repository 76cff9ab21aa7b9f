/*
 * Runnable that applies a like-result code to the single product screen. It updates the
 * presenter's like count and liked flag, refreshes the count text through ReadCountFormatter, and
 * switches the like icon. Codes 0 and 2 add one like. Code 1 only marks the product as liked and
 * shows a repeat-like toast. Codes 3 and 4 remove one like. Because it touches views, it has to
 * run on the UI thread.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.utils.ReadCountFormatter;
import com.weltetia.app.mall.goodstuff.presenter.impl.SingleProductPresenter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *
 * Description: 点赞结果 runnable
 */
final class LikeResultRunnable implements Runnable {

    final SingleProductLikeCallback outer;

    /**
     * Result code handed in by the like callback; a value outside 0 to 4 matches no case and
     * changes nothing.
     */
    final int result;

    LikeResultRunnable(SingleProductLikeCallback outer,int result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public final void run() {

        switch (result) {
            case 0:
                // 点赞成功
                ((SingleProductPresenter) outer.activity.getPresenter()).setLikeNum(((SingleProductPresenter) outer.activity.getPresenter()).getLikeNum() + 1);
                ((SingleProductPresenter) outer.activity.getPresenter()).setHasLiked(1);
                // The count is read back from the presenter after the increment, so a stored 5
                // becomes 6 and the text shows 6.
                ReadCountFormatter.setReadCount(outer.activity.likeNumText, ((SingleProductPresenter) outer.activity.getPresenter()).getLikeNum());
                JDImageUtils.displayImage("res:///2130841547", outer.activity.likeIcon);
                break;
            // Code 1 leaves the count as it is; only the flag, the icon and a toast change.
            case 1:
                // 重复点赞
                ((SingleProductPresenter) outer.activity.getPresenter()).setHasLiked(1);
                JDImageUtils.displayImage("res:///2130841547", outer.activity.likeIcon);
                ToastUtils.longToast(outer.activity, outer.activity.getResources().getString(R.string.worthbuy_like_success_repeat));
                break;
            // Code 2 runs the same steps as code 0: count plus one, flag set to 1, and the same
            // icon path.
            case 2:
                ((SingleProductPresenter) outer.activity.getPresenter()).setLikeNum(((SingleProductPresenter) outer.activity.getPresenter()).getLikeNum() + 1);
                ((SingleProductPresenter) outer.activity.getPresenter()).setHasLiked(1);
                ReadCountFormatter.setReadCount(outer.activity.likeNumText, ((SingleProductPresenter) outer.activity.getPresenter()).getLikeNum());
                JDImageUtils.displayImage("res:///2130841547", outer.activity.likeIcon);
                break;
            // Codes 3 and 4 run identical steps: count minus one, flag set to 0, and the second
            // icon path, so a stored 6 shows as 5.
            case 3:
                // 取消点赞成功
                ((SingleProductPresenter) outer.activity.getPresenter()).setLikeNum(((SingleProductPresenter) outer.activity.getPresenter()).getLikeNum() - 1);
                ((SingleProductPresenter) outer.activity.getPresenter()).setHasLiked(0);
                ReadCountFormatter.setReadCount(outer.activity.likeNumText, ((SingleProductPresenter) outer.activity.getPresenter()).getLikeNum());
                JDImageUtils.displayImage("res:///2130841546", outer.activity.likeIcon);
                break;
            case 4:
                //取消点赞成功
                ((SingleProductPresenter) outer.activity.getPresenter()).setLikeNum(((SingleProductPresenter) outer.activity.getPresenter()).getLikeNum() - 1);
                ((SingleProductPresenter) outer.activity.getPresenter()).setHasLiked(0);
                ReadCountFormatter.setReadCount(outer.activity.likeNumText, ((SingleProductPresenter) outer.activity.getPresenter()).getLikeNum());
                JDImageUtils.displayImage("res:///2130841546", outer.activity.likeIcon);
                break;
        }

    }

}
