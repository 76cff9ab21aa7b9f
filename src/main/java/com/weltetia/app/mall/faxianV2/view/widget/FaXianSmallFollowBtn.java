/*
 * Small discovery follow button: it keeps all behaviour of the parent follow button and only
 * supplies its own followed and unfollowed backgrounds.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;

/**
 * 发现 关注按钮 小
 *
 */
public class FaXianSmallFollowBtn extends CustomFollowButton {
    public FaXianSmallFollowBtn(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor; it only passes through.
     */
    public FaXianSmallFollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFollowedStyle() {
        setBackgroundResource(R.drawable.video_buy_followed);
    }

    @Override
    public void setUnfollowedStyle() {
        setBackgroundResource(R.drawable.video_buy_follow);
    }
}
