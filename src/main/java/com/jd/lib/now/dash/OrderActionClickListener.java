/*
 * Handles a click on a row's status label, choosing an action by the order code captured when the
 * row was bound. Code 0 asks for confirmation in a two-button dialog wired to CancelDialogListener
 * and ConfirmCancelListener. Code 1 opens order detail through an explicit component. Any other
 * code opens the order's web page in ProductWebActivity.
 */
package com.jd.lib.now.dash;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.jd.lib.now.ProductWebActivity;
import com.jd.lib.now.R;
import com.jd.lib.now.domian.DashAO;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class OrderActionClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int code;
    final DashAO item;

    OrderActionClickListener(final OrderAdapter adapter, final int code, final DashAO item) {
        this.adapter = adapter;
        this.code = code;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        if (code == 0) {
            //取消 详情
            final OrderAdapter adapter = this.adapter;
            String sn = item.getSn();
            // The numeric id is turned into a string for the form parameters.
            String id = item.getId() + "";
            final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(adapter.activity, adapter.activity.getString(R.string.cancel_order_title), adapter.activity.getString(R.string.cancel_order_no), adapter.activity.getString(R.string.cancel_order_yes));
            jdDialog.setOnLeftButtonClickListener(new CancelDialogListener(adapter,jdDialog));
            jdDialog.setOnRightButtonClickListener(new ConfirmCancelListener(adapter,sn, id,jdDialog));
            // The back key may dismiss the dialog, but touches outside it do not.
            jdDialog.setCancelable(true);
            jdDialog.setCanceledOnTouchOutside(false);
            jdDialog.show();
        } else if (code == 1) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("orderId", item.getOrderCode());// 跳转到订单详情的Activity里去需要此参数
            intent.putExtra("title", "订单详情");
            intent.putExtra("com.360buy:navigationDisplayFlag", -1);
            // The target activity is named by package and class; if no such activity is installed,
            // startActivity throws ActivityNotFoundException.
            intent.setComponent(new ComponentName("com.weltetia.app.mall",
                                                  "com.weltetia.app.mall.personel.MyOrderDetailActivity"));// 跳到我的订单详情
            adapter.activity.startActivity(intent);
        } else {
            Intent web = new Intent(adapter.activity, ProductWebActivity.class);
            String url = String.format("https://app.shop.example/order.html?sn=%s&id=%d", item.getSn(),
                                       item.getId());
            try {
                // The whole URL is percent-encoded, separators included. For sn A1 and id 7, the
                // query ?sn=A1&id=7 becomes %3Fsn%3DA1%26id%3D7. UTF-8 is always supported, so the
                // catch only satisfies the checked exception.
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            web.putExtra("url", url);
            adapter.activity.startActivity(web);
        }
    }
}
