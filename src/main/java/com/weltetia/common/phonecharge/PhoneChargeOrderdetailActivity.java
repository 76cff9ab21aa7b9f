/*
 * Shows one phone-recharge order. onCreate binds the views, hides the cancel and delete buttons,
 * and requests queryPczOrderInfo for the orderId string extra; it runs the login flow first when
 * no user is logged in. cancelOrder and deleteOrder each post a request (cancelPczOrder,
 * deleteCzOrder) with the order id currently shown in orderIdText and their own listener.
 * formatPrice and formatPriceShort turn amount strings, whose last two characters are the
 * fraction, into display text. onResume records exposure events for whichever of the cancel and
 * delete buttons is visible.
 */
package com.weltetia.common.phonecharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class PhoneChargeOrderdetailActivity extends MyActivity {

    TextView statusText;  //充值状态
    TextView orderIdText; //订单号
    TextView orderAllPayText; //订单总价
    TextView payRedLabel;     //支付优惠标签
    TextView payRedValueText; //优惠值
    TextView allPayText;
    TextView phoneNumberText; //充值号码
    TextView chargeNumberText;
    TextView chargeTimeText;
    TextView phoneTypeText;   //话费类型
    TextView conPayText;
    TextView addressText;   //收货地址
    Button chargeButton;      //充值按钮
    Button deleteButton;      //删除按钮

    Button cancelButton;     //取消按钮 初始隐藏

    RelativeLayout layout3;

    ImageView completeIcon;   //完成图标

    private TextView payLeftText;
    private TextView jdValueText;

    private ImageView titleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("PhoneCharge_OrderDetailMain");
        setContentView(R.layout.lib_phone_charge_orderdetail);
        titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);


        completeIcon = (ImageView) findViewById(R.id.complete);


        statusText = (TextView) findViewById(R.id.phone_status_value);
        orderIdText = (TextView) findViewById(R.id.phone_order_value);
        orderAllPayText = (TextView) findViewById(R.id.order_allpay_value);

        allPayText = (TextView) findViewById(R.id.phone_allpay_value);
        payRedLabel = (TextView) findViewById(R.id.phone_payred);
        payRedValueText = (TextView) findViewById(R.id.phone_payred_value);

        payLeftText = (TextView) findViewById(R.id.phone_paylef_value);
        jdValueText = (TextView) findViewById(R.id.phone_jd_value);

        phoneNumberText = (TextView) findViewById(R.id.phone_number_value);
        chargeNumberText = (TextView) findViewById(R.id.charge_number_value);
        chargeTimeText = (TextView) findViewById(R.id.charge_time_value);
        phoneTypeText = (TextView) findViewById(R.id.phone_type_value);
        conPayText = (TextView) findViewById(R.id.phone_conpay_value);
        addressText = (TextView) findViewById(R.id.phone_adress_value);

        cancelButton = (Button) findViewById(R.id.charge_btn_cancle);
        // Starts hidden, so the onResume cancel exposure only fires after something has made it
        // visible.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new OrderDetailCancelClickListener(this));

        deleteButton = (Button) findViewById(R.id.charge_btn_delete);
        // Starts hidden for the same reason; the delete exposure in onResume depends on its
        // visibility.
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new OrderDetailDeleteClickListener(this));

        chargeButton = (Button) findViewById(R.id.charge_btn);

        layout3 = (RelativeLayout) findViewById(R.id.lay3);

        // The id is kept as a String; loadOrderInfo skips only the exact empty string.
        String orderId = this.getIntent().getStringExtra("orderId");
        if (!LoginUserBase.hasLogin()) {
            LoginUser.getInstance().executeLoginRunnable(PhoneChargeOrderdetailActivity.this,
                    new LoadOrderIdRunnable(this,orderId));
        } else {
            loadOrderInfo(orderId);
        }
        titleBack.setOnClickListener(new CloseChargeOrderDetailListener(this));
    }

    /** 取消订单 */
    final void cancelOrder() {
        // The id is read back from the displayed order number, not the intent, so an empty or
        // all-blank display sends nothing.
        String orderId = orderIdText.getText().toString();
        if (TextUtils.isEmpty(orderId.trim())) {
        } else {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getVirtualHost());
            httpSetting.setFunctionId("cancelPczOrder");
            httpSetting.putJsonParam("orderId", orderId.trim());
            // Two-minute connect timeout (120000 ms), shared by all three requests in this class.
            httpSetting.setConnectTimeout(120000);
            httpSetting.setEffect(1);
            httpSetting.setListener(new OrderCancelRequestListener(this,orderId));

            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /** 删除订单 */
    final void deleteOrder() {
        // Same id source and blank check as cancelOrder; only the function name and the listener
        // differ.
        String orderId = orderIdText.getText().toString();
        if (TextUtils.isEmpty(orderId.trim())) {
        } else {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getVirtualHost());
            httpSetting.setFunctionId("deleteCzOrder");
            httpSetting.putJsonParam("orderId", orderId.trim());
            httpSetting.setConnectTimeout(120000);
            httpSetting.setEffect(1);
            httpSetting.setListener(new OrderDeleteRequestListener(this,orderId));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    final void loadOrderInfo(String orderId) {
        // Only the exact empty string is filtered here; any other value is sent as the orderId
        // parameter.
        if (!"".equals(orderId)) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getVirtualHost());
            httpSetting.setFunctionId("queryPczOrderInfo");
            httpSetting.putJsonParam("orderId", orderId);
            httpSetting.setConnectTimeout(120000);
            httpSetting.setListener(new ChargeOrderRequestListener2(this));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * Treats the string as an amount in hundredths and inserts a dot before the last two
     * characters: "12345" gives "123.45", "7" gives "0.07", and "" gives "0.00". old must not be
     * null because length() is called on it directly.
     */
    final String formatPrice(String old) {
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

    /**
     * Trims trailing zeros by appending ")" as an end marker: "12300" becomes "123.00)" and then
     * "123"; "12350" becomes "123.50)" and then "123.5"; "12345" stays "123.45". The ".00)" test
     * must come first, or "123.00)" would lose only one zero.
     */
    final String formatPriceShort(String old) {
        String newStr = formatPrice(old) + ")";
        if (newStr.contains(".00)")) {
            return newStr.replace(".00)", "");
        } else if (newStr.contains("0)")) {
            return newStr.replace("0)", "");
        } else {
            return newStr.replace(")", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 订单详情页“取消订单”展示曝光
        if (null != cancelButton && cancelButton.getVisibility() == View.VISIBLE && orderIdText != null) {
            JDMtaUtils.onClickWithPageId(PhoneChargeOrderdetailActivity.this, "PhoneChargeOrder_CancelOrderExpo", getClass().getName(), orderIdText.getText().toString(),
                    "PhoneCharge_OrderDetailMain");
        }
        // 订单详情页“删除订单”展示曝光
        if (null != deleteButton && deleteButton.getVisibility() == View.VISIBLE && orderIdText != null && statusText != null) {
            // The delete exposure label joins the shown order id and status text with an
            // underscore, e.g. id 123 gives 123, an underscore, then the status.
            JDMtaUtils.onClickWithPageId(PhoneChargeOrderdetailActivity.this, "PhoneChargeOrder_DeleteOrderExpo", getClass().getName(), orderIdText.getText().toString() + "_" + statusText.getText().toString(),
                    "PhoneCharge_OrderDetailMain");
        }
    }

}
