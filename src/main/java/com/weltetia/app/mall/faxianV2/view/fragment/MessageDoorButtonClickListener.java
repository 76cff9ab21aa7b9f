/*
 * Acts as both the click handler and the follow-up action of the message button. A tap records a
 * Discover_Message click event, then hands this object to LoginUser, whose run() opens the message
 * center.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 不在首页框架中时消息按钮自己处理点击：登录后打开消息中心
 */
final class MessageDoorButtonClickListener implements View.OnClickListener, Runnable {
    final FaxianMainFragment fragment;
    final View messageImg;

    MessageDoorButtonClickListener(FaxianMainFragment fragment, View messageImg) {
        this.fragment = fragment;
        this.messageImg = messageImg;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(fragment.thisActivity, "Discover_Message", FaxianMainFragment.class.getName(), "DiscoverMain");
        // Passing this object instead of opening the center directly places the message center
        // behind the login step.
        LoginUser.getInstance().executeLoginRunnable(fragment.thisActivity, this);
    }

    @Override
    public final void run() {
        MessageCenterLauncher.startMessageCenter(fragment.thisActivity);
    }
}
