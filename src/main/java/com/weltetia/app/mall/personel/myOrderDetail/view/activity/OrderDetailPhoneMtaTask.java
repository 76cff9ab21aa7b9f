/*
 * Runnable that records the phone-number click tracking event for the order detail page, using the
 * activity's class name as the page name. It also writes a debug log line when Log.D is set.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderDetailPhoneMtaTask implements Runnable {
    
    final OrderDetailActivity activity;

    OrderDetailPhoneMtaTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (Log.D) {
            Log.d("OrderDetailActivity_Degrade", "orderDetailLogisticsInfoTv url onClick MTA");
        }
        JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "Orderdetail_PhoneNum", activity.getClass().getName(), "OrderCenter_Detail");
    }
}
