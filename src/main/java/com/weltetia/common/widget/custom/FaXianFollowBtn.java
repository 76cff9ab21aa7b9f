/*
 * A FollowButton whose result listener and click-state listener are both set, in each constructor,
 * to one public CustomFollowUtil, which pages reach the follow events through. setFollow binds the
 * author and the follow state; its longer form also sets visibility and the page's listener.
 */
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.widget.FollowButton;
import com.weltetia.common.BaseActivity;

/**
 * 发现页的关注按钮：发现的关注样式与请求（FollowButton），点击与结果经 customFollowUtil 转给页面的观察者。
 */
public class FaXianFollowBtn extends FollowButton {

    /**
     * Public and created per button, so each button has its own instance.
     */
    public final CustomFollowUtil customFollowUtil = new CustomFollowUtil();

    public FaXianFollowBtn(Context context) {
        super(context);
        init();
    }

    public FaXianFollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setListener(customFollowUtil);
        setOnClickStateListener(customFollowUtil);
    }

    /** follow 1 为已关注 */
    public void setFollow(BaseActivity activity, int follow, String authorId) {
        bindFollow(activity, follow, authorId);
    }

    /**
     * visible 为 false 时隐藏按钮（如作者本人）；listener 收到关注结果与点击
     */
    public void setFollow(BaseActivity activity, int follow, String authorId, boolean visible, FollowStateListener listener) {
        bindFollow(activity, follow, authorId);
        setVisibility(visible ? View.VISIBLE : View.GONE);
        setFollowListener(listener);
    }
}
