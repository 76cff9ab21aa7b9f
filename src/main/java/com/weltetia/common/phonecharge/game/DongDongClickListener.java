/*
 * Opens a customer-service chat about the order on the detail screen, after logging the click
 * through the analytics call. It reads the activity's order field through the task's listener,
 * formats the order's creation time and its online payment amount, and passes them, along with the
 * order id and logo, to ChargeUtils.startDongDongChat.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class DongDongClickListener implements View.OnClickListener
{
    final OrderResponseRunnable task;

    DongDongClickListener(OrderResponseRunnable task)
    {
        this.task = task;
    }

    @Override
    public void onClick(View v)
    {
        JDMtaUtils.onClickWithPageId(task.listener.activity.getBaseContext(), "QQGameChargeOrder_DongDong", task.listener.activity.getClass().getName(), null, "QQGameTool_OrderDetailMain");

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // created is parsed as epoch milliseconds; a null or non-numeric value throws, and the
            // empty catch then skips opening the chat.
            Date date = new Date(Long.parseLong(task.listener.activity.order.created));
            String xiadanTime = sdf.format(date);

            ChargeUtils.startDongDongChat(
                    task.listener.activity,
                    "",
                    "jd_phone_order_youxiqq",
                    String.valueOf(task.listener.activity.order.orderId),
                     ChargeUtils.formatPrice(String.valueOf((int)task.listener.activity.order.onlinePay)),
                    xiadanTime, task.listener.activity.order.logo);
        }
        catch (Exception e)
        {
        }
    }
}
