/*
 * Lists phone-recharge orders. onCreate loads page one through an OrderListPageLoader that calls
 * findJmiOrderList with orderTypes 37. onResume reloads the list when either of two stored signals
 * is set, a pending deleted order id or a cancel flag, and clears each one after use.
 * queryOrderInfo and deleteOrder post queryPczOrderInfo and deleteCzOrder requests with their own
 * listeners, and formatAmount turns hundredths strings into display amounts.
 */
package com.weltetia.common.phonecharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneChargeOrderlistActivity extends MyActivity {

    private int currentPage;
    MySimpleAdapter adapter;
    ListView orderListView;
    private ImageView titleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("PhoneCharge_OrderListMain");
        setContentView(R.layout.lib_phone_charge_orderlist);
        currentPage = 1;
        titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);


        orderListView = (ListView) findViewById(R.id.order_list);
        orderListView.setDivider(null);
        titleBack.setOnClickListener(new OrderListBackListener(this));

        loadOrderList(orderListView);
    }

    /**
     * A fresh loader is built on each call, so every reload begins at page one. The page-size key
     * here is lowercase "pagesize", unlike "pageSize" in the flow order list.
     */
    final void loadOrderList(final AdapterView listView) {
        JSONObject params = new JSONObject();
        try {
            // A JSONException here is caught, and the loader is still created with whatever params
            // holds.
            params.put("orderTypes", "37");
        } catch (JSONException e) {
        }

        NextPageLoader pageLoader = new OrderListPageLoader(this, PhoneChargeOrderlistActivity.this,
                listView, new JDProgressBar(this), "findJmiOrderList", params);
        pageLoader.setPageNumParamKey("page");
        pageLoader.setPageSizeParamKey("pagesize");
        pageLoader.setHost(Configuration.getVirtualHost());
        // 加载第一页
        pageLoader.showPageOne();
    }

    /**
     * Empty or null input gives "0.00"; otherwise the last two characters become the fraction,
     * e.g. "100" gives "1.00" and "5" gives "0.05".
     */
    final String formatAmount(String old) {
        if (TextUtils.isEmpty(old)) {
            return "0.00";
        } else {
            if (old.length() >= 3) {
                return old.substring(0, old.length() - 2) + "."
                        + old.substring(old.length() - 2, old.length());
            } else {
                if (old.length() == 2) {
                    return "0." + old;
                } else if (old.length() == 1) {
                    return "0.0" + old;
                } else {
                    return "0.00";
                }
            }
        }
    }

    final void queryOrderInfo(String orderId, String payBack) {
        // Only the exact empty string is skipped; payBack goes to the listener unchanged.
        if (!"".equals(orderId)) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getVirtualHost());
            httpSetting.setFunctionId("queryPczOrderInfo");
            httpSetting.putJsonParam("orderId", orderId);
            httpSetting.setConnectTimeout(120000);
            httpSetting.setListener(new ChargeOrderRequestListener(this,payBack));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        PreferenceStore sp = PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName);
        // The stored id serves only as a non-empty signal and is reset to empty after the reload.
        String orderId = sp.getString("phone_charge_orderId_delete", "");
        if(!TextUtils.isEmpty(orderId)){
            loadOrderList(orderListView);
            sp.putString("phone_charge_orderId_delete", "");
        }

        // Checked independently of the delete signal, so when both are set the list is loaded
        // twice in one resume.
        boolean isReset = sp.getBoolean("phone_charge_cancle", false);
        if(isReset){
            loadOrderList(orderListView);
            sp.putBoolean("phone_charge_cancle", false);
        }
    }

    final void deleteOrder(long orderId) {
        // Unlike the detail screen's deleteOrder, the id arrives as a long and no empty check is
        // made before sending.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("deleteCzOrder");
        httpSetting.putJsonParam("orderId", orderId);
        httpSetting.setConnectTimeout(120000);
        httpSetting.setEffect(1);
        httpSetting.setListener(new OrderDeleteListener(this));

        getHttpGroupaAsynPool().add(httpSetting);

    }

}
