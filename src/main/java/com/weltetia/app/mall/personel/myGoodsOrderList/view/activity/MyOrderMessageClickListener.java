/*
 * Handles a tap on the order list's message center entry. It records an analytics event, clears
 * the unread badge, and stores the current time as the last read time for message notices. It then
 * passes the opening of the message center to LoginUser.executeLoginRunnable.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;

final class MyOrderMessageClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderMessageClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OrderJumpHelper.sendOrderCenterData(activity.getThisActivity(), activity.listType, "OrderList_MessageCenter", "", activity.orderSource);
        // The badge is set to 0 before the read time is sent, so the count disappears as soon as
        // the entry is tapped.
        activity.setRedNumber(0);
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), activity.getHttpGroupaAsynPool());
        MyOrderLoginTask loginTask = new MyOrderLoginTask(this);
        LoginUser.getInstance().executeLoginRunnable((BaseActivity) activity.getThisActivity(), loginTask);
    }
}
