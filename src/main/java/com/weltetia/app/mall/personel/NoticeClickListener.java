package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;

/**
 * The notice icon of the older order list: the badge goes, the message channel counts as read,
 * and the message centre opens after sign-in.
 */
final class NoticeClickListener implements View.OnClickListener {
    final MyGoodsOrderListActivity activity;

    NoticeClickListener(MyGoodsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateBadgeCount(0);
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), activity.getHttpGroupaAsynPool());
        LoginUser.getInstance().executeLoginRunnable(activity, new Runnable() {
            @Override
            public void run() {
                MessageCenterLauncher.startMessageCenter(activity.getThisActivity());
            }
        });
    }
}
