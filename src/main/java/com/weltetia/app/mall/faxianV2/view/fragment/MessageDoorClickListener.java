/*
 * Records a Discover_Message click under the main fragment's page id whenever the message door is
 * tapped, and does nothing else.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.messagecenter.view.MessageDoorView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 消息入口点击埋点
 */
final class MessageDoorClickListener implements MessageDoorView.MessageClickListener {
    final FaxianMainFragment fragment;

    MessageDoorClickListener(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnMessageClick() {
        JDMtaUtils.onClickWithPageId(fragment.thisActivity, "Discover_Message", FaxianMainFragment.class.getName(), "DiscoverMain");
    }
}
