/*
 * Applies a like result code to the album activity's bottom model and like text. It keeps the
 * stored count, the hasLike flag and the drawn text and background in step with each other.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyTextUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class AlbumLikeRunnable
    implements Runnable
{
    final AlbumLikeCallback callback;
    final int action;

    AlbumLikeRunnable(AlbumLikeCallback callback, int action)
    {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final void run()
    {
        switch(action) {
        // Codes 0 and 2 add one like and redraw the highlighted count; for example, likeNum 9
        // becomes 10 and the formatted string is rebuilt from the model.
        case 0:
        case 2:
            callback.activity.bottomModel.likeNum = callback.activity.bottomModel.likeNum + 1;
            callback.activity.bottomModel.hasLike = true;
            callback.activity.likeText.setText(WorthbuyTextUtils.highlightText(String.format(callback.activity.getResources().getString(R.string.worthbuy_like_number), callback.activity.bottomModel.getLikeNumFormatString())));
            callback.activity.likeText.setBackgroundResource(R.drawable.worthbuy_button_like_focus);
            break;

        // Code 1 marks the item as liked without changing the count and shows a toast instead of
        // new text.
        case 1:
            callback.activity.bottomModel.hasLike = true;
            callback.activity.likeText.setBackgroundResource(R.drawable.worthbuy_button_like_focus);
            ToastUtils.longToast(callback.activity, callback.activity.getResources().getString(com.weltetia.app.mall.R.string.worthbuy_like_success_repeat2));
            break;

        // Codes 3 and 4 remove one like, clear hasLike and restore the normal background.
        case 3:
        case 4:
            callback.activity.bottomModel.likeNum = callback.activity.bottomModel.likeNum - 1;
            callback.activity.bottomModel.hasLike = false;
            callback.activity.likeText.setText(WorthbuyTextUtils.highlightText(String.format(callback.activity.getResources().getString(R.string.worthbuy_like_number), callback.activity.bottomModel.getLikeNumFormatString())));
            callback.activity.likeText.setBackgroundResource(R.drawable.worthbuy_button_like_normal);
            break;

        // Any other code leaves both the model and the views unchanged.
        default:
            break;
        }
    }
}
