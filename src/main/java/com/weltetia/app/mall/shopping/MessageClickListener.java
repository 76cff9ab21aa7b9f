/*
 * Opens the message center from the cart. After dropping repeated taps it logs a click, hides the
 * unread count and dot, records the current time as the last read notice for "message", then
 * launches the message center.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;

class MessageClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    MessageClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isRepeatClick()) {
            return;
        }

        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_MyMessage", "", fragment, "");
        fragment.msgNumText.setVisibility(View.GONE);
        fragment.msgPointIcon.setVisibility(View.GONE);
        // The returned instance is unused; the call runs only for whatever getInstance does with
        // the current user name.
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        // The timestamp is taken at tap time, before the message center opens.
        PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), fragment.thisActivity.getHttpGroupWithNPSGroup());
        MessageCenterLauncher.startMessageCenter(fragment.thisActivity);
    }
}
