/*
 * Handles a tap on the notice bar's close button. It hides the owning OrderCenterNoticeView, sends
 * a close tracking event chosen by owner.from, and tells the callback that refreshing finished.
 * Last, it stores the current dataVersion under owner.key, so NoticeRefreshRunnable keeps the bar
 * hidden until the server reports a different version.
 */
package com.weltetia.app.mall.personel.view;

import android.view.View;

import com.weltetia.app.mall.personel.util.OrderJumpHelper;

final class CloseClickListener implements View.OnClickListener  {
    final OrderCenterNoticeView owner;

    CloseClickListener(OrderCenterNoticeView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.setVisibility(View.GONE);
        // from values 1 to 5 each pick their own event name; any other value sends no event.
        switch (owner.from) {
            case 1:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderList_MessageBarClose");
                break;
            case 2:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderToReceive_MessageBarClose");
                break;
            case 3:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderToPay_MessageBarClose");
                break;
            case 4:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderDetail_MessageBarClose");
                break;
            case 5:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderFollow_MessageBarClose");
                break;
            default:
                break;
        }

        if(owner.noticeCallback != null)
            owner.noticeCallback.onRefreshFinished();

        // Saving the version makes the stored value equal dataVersion, which is exactly the case
        // in which NoticeRefreshRunnable hides the bar.
        owner.sharedPreferences.edit().putLong(owner.key, owner.dataVersion)
                .apply();
    }
}
