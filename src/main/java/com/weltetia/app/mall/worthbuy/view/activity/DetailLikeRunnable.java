/*
 * Applies a like result code to the detail bottom bar. It updates the listener's bottomModel, then
 * redraws the like count and button on the activity.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class DetailLikeRunnable implements Runnable
{
    final DetailLikeCallback callback;
    final int action;

    DetailLikeRunnable(DetailLikeCallback detaillikecallback, int i)
    {
        callback = detaillikecallback;
        action = i;
    }

    @Override
    public final void run()
    {
        switch(action) {
        // Codes 0 and 2 add a like: a count of 4 becomes 5, and the text is set from the model's
        // formatted string.
        case 0:
        case 2:
            callback.owner.bottomModel.likeNum = callback.owner.bottomModel.likeNum + 1;
            callback.owner.bottomModel.hasLike = true;
            callback.owner.activity().likeTextView.setText(callback.owner.bottomModel.getLikeNumFormatString());
            callback.owner.activity().likeButton.setBackgroundResource(R.drawable.worthbuy_button_ilike_clicked);
            break;

        // Code 1 sets hasLike and the clicked button but keeps the count, and shows a toast.
        case 1:
            callback.owner.bottomModel.hasLike = true;
            callback.owner.activity().likeButton.setBackgroundResource(R.drawable.worthbuy_button_ilike_clicked);
            ToastUtils.longToast(callback.owner.activity(), callback.owner.activity().getResources().getString(com.weltetia.app.mall.R.string.worthbuy_like_success_repeat));
            break;

        // Codes 3 and 4 subtract one, clear hasLike and restore the plain button.
        case 3:
        case 4:
            callback.owner.bottomModel.likeNum = callback.owner.bottomModel.likeNum - 1;
            callback.owner.bottomModel.hasLike = false;
            callback.owner.activity().likeTextView.setText(callback.owner.bottomModel.getLikeNumFormatString());
            callback.owner.activity().likeButton.setBackgroundResource(R.drawable.worthbuy_button_ilike);
            break;

        // Any other code changes nothing.
        default:
            break;
        }
    }
}
