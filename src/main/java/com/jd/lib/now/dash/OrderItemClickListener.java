/*
 * Handles a click on a whole order row, picking a destination by the order code captured at bind
 * time. Code 0 opens the order page in Html5Activity. Code 1 opens order detail through an
 * explicit component. Any other code opens the same order page in ProductWebActivity.
 */
package com.jd.lib.now.dash;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.jd.lib.now.ProductWebActivity;
import com.jd.lib.now.domian.DashAO;
import com.jd.lib.now.html.Html5Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class OrderItemClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int code;
    final DashAO item;

    OrderItemClickListener(final OrderAdapter adapter, final int code, final DashAO item) {
        this.adapter = adapter;
        this.code = code;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        if (code == 0) {
            //取消 详情
            Intent web = new Intent();
            // The URL goes in unencoded here, unlike in the else branch. With %d, String.format
            // throws IllegalFormatConversionException unless getId() returns an integral type.
            String url = String.format("https://app.shop.example/order.html?sn=%s&id=%d",
                                       item.getSn(), item.getId());
            web.putExtra("url", url);
            web.setClass(adapter.activity, Html5Activity.class);
            adapter.activity.startActivity(web);
        } else if (code == 1) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("orderId", item.getOrderCode());// 跳转到订单详情的Activity里去需要此参数
            intent.putExtra("title", "订单详情");
            intent.putExtra("com.360buy:navigationDisplayFlag", -1);
            // Same explicit-component launch as the status label's code 1 action; the orderId
            // extra carries the order code, and a missing target activity makes startActivity
            // throw.
            intent.setComponent(new ComponentName("com.weltetia.app.mall",
                                                  "com.weltetia.app.mall.personel.MyOrderDetailActivity"));// 跳到我的订单详情
            adapter.activity.startActivity(intent);
        } else {
            Intent web = new Intent(adapter.activity, ProductWebActivity.class);
            String url = String.format("https://app.shop.example/order.html?sn=%s&id=%d", item.getSn(),
                                       item.getId());
            try {
                // The whole URL, separators included, is percent-encoded before it goes into the
                // url extra, as in OrderActionClickListener.
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            web.putExtra("url", url);
            adapter.activity.startActivity(web);
        }
    }
}
