/*
 * Chooses the detail page for a virtual order from its type code. It adds the order id, plus the
 * optional param JSON as text, then starts the page in a frame without navigation.
 */
package com.weltetia.app.mall.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderDetailActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.phonecharge.PhoneChargeFlowOrderDetailActivity;
import com.weltetia.common.phonecharge.PhoneChargeOrderdetailActivity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 虚拟订单跳转：话费（37）、流量（87）充值订单打开各自的详情页，其他类型打开订单详情
 */
public class OrderJumpUtils {

    public static void openVirtualOrder(BaseActivity activity, String orderId, int orderType, JSONObjectProxy param) {
        Intent intent;
        // Each charge detail page gets its own id form. Type 37 gets the id string as it stands;
        // type 87 gets it parsed to a long.
        if (orderType == 37) {
            intent = new Intent(activity, PhoneChargeOrderdetailActivity.class);
            intent.putExtra("orderId", orderId);
        } else if (orderType == 87) {
            intent = new Intent(activity, PhoneChargeFlowOrderDetailActivity.class);
            // the data charge detail reads a numeric order id
            intent.putExtra("orderId", parseOrderId(orderId));
        } else {
            intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
        }
        if (param != null) {
            // The param object is passed as its string form, so the target page must parse it back
            // into JSON.
            intent.putExtra("param", param.toString());
        }
        activity.startActivityInFrameWithNoNavigation(intent);
    }

    private static long parseOrderId(String orderId) {
        // An empty id, or one with any non-digit, gives -1; "-5" is not digits-only, so it also
        // gives -1. An all-digit id too long for a long, such as twenty nines, throws and also
        // becomes -1.
        if (TextUtils.isEmpty(orderId) || !TextUtils.isDigitsOnly(orderId)) {
            return -1L;
        }
        try {
            return Long.parseLong(orderId);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
