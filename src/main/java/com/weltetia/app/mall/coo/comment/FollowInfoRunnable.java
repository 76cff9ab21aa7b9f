/*
 * Fills the follow panel of EvaluateSuccessActivity from shop info on the posted thread. The panel
 * is hidden when the shop is already followed and showLoading is set, or when the shop name is
 * empty. Otherwise access$6500 gets the followed flag and the panel is shown with the shop name.
 * When recommentDes is present, it is split into values for the left, middle and right texts.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.EvaluateSuccessShopInfo;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;

final class FollowInfoRunnable implements Runnable
{
    final FollowInfoCallback callback;
    final EvaluateSuccessShopInfo shopInfo;

    @Override
    public final void run()
    {
        // followed is read from activity.shopInfo, which FollowInfoCallback set to this same
        // object before posting.
        if(callback.activity.shopInfo.followed && callback.showLoading)
        {
            callback.activity.concernLayout.setVisibility(View.GONE);
        }
        else
        {
            // Reached when the shop is not followed or showLoading is off; an empty or null name
            // still hides the panel.
            if (TextUtils.isEmpty(shopInfo.shopName))
            {
                callback.activity.concernLayout.setVisibility(View.GONE);
            }
            else
            {
                EvaluateSuccessActivity.access$6500(callback.activity, shopInfo.followed);

                callback.activity.concernLayout.setVisibility(View.VISIBLE);
                callback.activity.shopNameText.setText(shopInfo.shopName);
                if(!TextUtils.isEmpty(shopInfo.recommentDes))
                {
                    // splitDigits must yield at least three entries, since indexes 0, 1 and 2 fill
                    // the left, middle and right texts. The "" + prefix turns each entry into a
                    // string.
                    callback.activity.shopTags = EvaluateApi.splitDigits(shopInfo.recommentDes);
                    callback.activity.concernRightText.setText("" + callback.activity.shopTags[2]);
                    callback.activity.concernMiddleText.setText("" + callback.activity.shopTags[1]);
                    callback.activity.concernLeftText.setText("" + callback.activity.shopTags[0]);
                }
            }
        }
    }

    FollowInfoRunnable(FollowInfoCallback callback, EvaluateSuccessShopInfo shopInfo)
    {
        this.callback = callback;
        this.shopInfo = shopInfo;
    }
}
