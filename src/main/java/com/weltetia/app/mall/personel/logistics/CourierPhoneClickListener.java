/*
 * Click handler for the courier phone view: it records a click event with the page and event ids
 * shown, then asks orderDetail to dial the text that transportPhoneText displays.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CourierPhoneClickListener implements View.OnClickListener
{
    final LogisticsOrderDetail orderDetail;

    /**
     * 配送员电话按回调函数中处理电话拨号请求
     * CourierPhoneClickListener
     */
    CourierPhoneClickListener(LogisticsOrderDetail orderDetail)
    {
        this.orderDetail = orderDetail;
    }

    @Override
    public void onClick(View v)
    {
        JDMtaUtils.onClickWithPageId(orderDetail, "OrderFollow_CourierPhone", orderDetail.getClass().getName(),"OrderCenter_Follow");
        // The number is read when the click happens, so it follows the latest text set on
        // transportPhoneText.
        orderDetail.dialPhone(orderDetail.transportPhoneText.getText().toString());
    }
}
