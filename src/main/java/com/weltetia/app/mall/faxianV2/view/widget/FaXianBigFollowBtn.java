/*
 * Large discovery follow button: it keeps all behaviour of the parent follow button and only
 * supplies its own followed and unfollowed backgrounds.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;

/**
 * 发现 关注按钮 大
 *
 */
public class FaXianBigFollowBtn extends CustomFollowButton {
    public FaXianBigFollowBtn(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor; it only passes through.
     */
    public FaXianBigFollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFollowedStyle() {
        setBackgroundResource(R.drawable.article_followed);
    }

    @Override
    public void setUnfollowedStyle() {
        setBackgroundResource(R.drawable.article_follow);
    }
}
