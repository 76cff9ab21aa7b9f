/*
 * Shows one data-recharge order. onCreate reads the orderId extra, binds views in initView, and
 * then either fetches the detail through getRscFlowOrderDetail or first runs the login flow with a
 * FlowOrderDetailRefreshRunnable. showDetail fills the views from a FlowOrderDetail and chooses
 * the cancel button's visibility from cancelFlag. It also sets the main button's text and click
 * listener from the order status and the online amount. cancelOrder posts cancleFlowOrder with the
 * order id text that showDetail wrote, so it needs showDetail to have run first.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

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
import com.weltetia.common.phonecharge.phone.FlowChargeFragment;
import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.common.phonecharge.settings.PhoneChargeNumberFormatter;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.text.DecimalFormat;

public class PhoneChargeFlowOrderDetailActivity extends MyActivity {

    private TextView orderIdText;

    private TextView orderStatusText;

    private ImageView completeIcon;

    private TextView phoneText;

    private TextView faceValueText;

    private TextView typeText;

    private TextView validTimeText;

    private TextView periodText;

    private TextView timesText;

    private TextView rangeText;

    private TextView orderMoneyText;

    private TextView payTypeText;

    private TextView orderTimeText;

    private Button chargeButton;

    /**
     * Order id from the launching intent; -1 when the extra is absent, and sent unchanged by
     * loadOrderDetail.
     */
    long orderId = -1;

    private Button cancelButton;

    private ImageView titleBack;
    String payback;

    private TextView allPayText;
    
    private TextView payRedLabel;
    
    private TextView payRedValueText;

    private RelativeLayout layout3;
    
    private RelativeLayout validTimeLayout;
    
    private RelativeLayout periodLayout;
    
    private RelativeLayout rangeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("DataCharge_OrderDetailMain");
        setContentView(R.layout.lib_phone_charge_flow_detail_activity);
        orderId = getIntent().getLongExtra("orderId", -1);
        // Views are bound before the detail is requested because showDetail writes to all of them.
        initView();
        // Without a login the detail request is deferred to the runnable passed to the login flow;
        // with a login it is sent immediately.
        if (!LoginUserBase.hasLogin()) {
            LoginUser.getInstance().executeLoginRunnable(PhoneChargeFlowOrderDetailActivity.this,
                    new FlowOrderDetailRefreshRunnable(PhoneChargeFlowOrderDetailActivity.this));
        } else {
            loadOrderDetail();
        }
    }

    private void initView() {
        titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        titleBack.setOnClickListener(new FlowOrderDetailCloseListener(this));
        orderIdText = (TextView) findViewById(R.id.item_order_id_content);
        orderStatusText = (TextView) findViewById(R.id.item_order_status);
        completeIcon = (ImageView) findViewById(R.id.complete);
        phoneText = (TextView) findViewById(R.id.detail_phone_content);
        faceValueText = (TextView) findViewById(R.id.detail_face_value_content);
        typeText = (TextView) findViewById(R.id.detail_type_content);
        validTimeText = (TextView) findViewById(R.id.detail_valid_time_content);
        periodText = (TextView) findViewById(R.id.detail_period_content);
        timesText = (TextView) findViewById(R.id.detail_times_content);
        rangeText = (TextView) findViewById(R.id.detail_range_content);
        orderMoneyText = (TextView) findViewById(R.id.detail_order_money_content);
        payTypeText = (TextView) findViewById(R.id.detail_pay_type_content);
        orderTimeText = (TextView) findViewById(R.id.detail_order_time_content);
        chargeButton = (Button) findViewById(R.id.charge_btn);
        cancelButton = (Button) findViewById(R.id.charge_btn_cancle);
        // Stays hidden until showDetail finds cancelFlag set on the loaded order.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new FlowDetailCancelClickListener(this));
        allPayText = (TextView) findViewById(R.id.phone_allpay_value);
        payRedLabel = (TextView)findViewById(R.id.phone_payred);
        payRedValueText = (TextView)findViewById(R.id.phone_payred_value);
        layout3 = (RelativeLayout)findViewById(R.id.lay3);
        validTimeLayout = (RelativeLayout)findViewById(R.id.detail_valid_time_lay);
        periodLayout = (RelativeLayout)findViewById(R.id.detail_period_lay);
        rangeLayout = (RelativeLayout)findViewById(R.id.detail_range_lay);
    }

    /** 取消订单 */
    final void cancelOrder() {
        // The id is read from the displayed text, not from the orderId field, so it is empty until
        // showDetail has set it; an empty or all-blank value sends no request.
        String orderid = orderIdText.getText().toString();
        if (TextUtils.isEmpty(orderid.trim())) {
        } else {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getVirtualHost());
            httpSetting.setFunctionId("cancleFlowOrder");
            httpSetting.putJsonParam("orderId", orderid.trim());
            // Connect timeout of 120000 ms, which is two minutes.
            httpSetting.setConnectTimeout(120000);
            httpSetting.setEffect(1);
            httpSetting.setListener(new FlowOrderDetailHttpListener(this));

            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * A null detail is ignored and leaves the views as initView set them.
     */
    final void showDetail(FlowOrderDetail detailitem) {
        if (null != detailitem) {
            // cancelFlag decides both the button's visibility and whether an exposure event is
            // recorded now; onResume records the same event again while the button stays visible.
            if (detailitem.cancelFlag) {
                cancelButton.setVisibility(View.VISIBLE);
                // 订单详情页面下的“取消订单”按钮展示曝光
                JDMtaUtils.onClickWithPageId(PhoneChargeFlowOrderDetailActivity.this, "DataChargeOrder_CancelOrderExpo", getClass().getName(), orderId+"",
                        "DataCharge_OrderDetailMain");
            } else {
                cancelButton.setVisibility(View.GONE);
            }             
            layout3.setOnClickListener(new ShareFlowOrderListener(PhoneChargeFlowOrderDetailActivity.this , detailitem));
            orderIdText.setText(detailitem.orderId + "");// 订单编号
            orderStatusText.setText(detailitem.orderStatusName);
            //面值
            faceValueText.setText(FlowChargeFragment.formatFaceAmount(detailitem.faceAmount));
            // 流量类型
            typeText.setText(detailitem.areaUsedName);
            // 有效时间
            validTimeText.setText(detailitem.effectDate);
            // Each optional row (valid time, period, range) is hidden when its text is null or
            // empty, after the text has already been assigned.
            if(TextUtils.isEmpty(detailitem.effectDate)){
                validTimeLayout.setVisibility(View.GONE);
            }
            // 统计周期
            periodText.setText(detailitem.validDate);
            if(TextUtils.isEmpty(detailitem.validDate)){
                periodLayout.setVisibility(View.GONE);
            }
            // Any count other than 99 is shown as a number, e.g. 3 shows "3"; 99 shows the
            // monthly-unlimited text instead.
            if (detailitem.availableNum != 99) {
                // 剩余次数
                timesText.setText(detailitem.availableNum + "");
            } else {
                timesText.setText("当月无限次");
            }
            // 流量充值使用范围
            rangeText.setText(detailitem.availableCard);
            if(TextUtils.isEmpty(detailitem.availableCard)){
                rangeLayout.setVisibility(View.GONE);
            }
            // The "0.00" pattern gives two decimals, e.g. 25 becomes "25.00" and 9.5 becomes
            // "9.50"; the same formatter serves every amount below.
            DecimalFormat df = new DecimalFormat("0.00");
            // 在线支付金额
            orderMoneyText.setText("¥" + df.format(detailitem.onlinePay));
            // 支付方式
            payTypeText.setText(detailitem.payTypeName);
            // 下单时间
            orderTimeText.setText(detailitem.created);
            // 总价
            allPayText.setText("¥"+df.format(detailitem.orderPrice));
            // 按支付类型显示优惠项: 3,5=京豆 2,4,6=商品优惠
            if(3 == detailitem.payType||5 == detailitem.payType) {
                // The discount is the total minus the online payment: orderPrice 30 and onlinePay
                // 25 show "¥5.00". Both label groups use the same formula.
                payRedLabel.setText("-京豆");
                payRedValueText.setText("¥"+df.format(detailitem.orderPrice - detailitem.onlinePay));
            } else if(2 == detailitem.payType||4 == detailitem.payType || 6 == detailitem.payType) {
                payRedLabel.setText("-商品优惠");
                payRedValueText.setText("¥"+df.format(detailitem.orderPrice - detailitem.onlinePay));

            } else {
                // Payment types outside both groups hide the discount label and its value.
                payRedLabel.setVisibility(View.GONE);
                payRedValueText.setVisibility(View.GONE);
            }
            // The status text is hidden first and shown again only by the branches below that need
            // it. Its wording stays orderStatusName except in the status-1, zero-payment case.
            orderStatusText.setVisibility(View.GONE);
            // 1 充值中
            // 4 充值成功
            if (detailitem.orderStatus == 1) {
                // Status 1 splits on the online amount: zero shows the in-progress text and a
                // buy-again button, while any other amount shows the pay button.
                if (detailitem.onlinePay == 0.0) {
                    phoneText.setText(PhoneChargeNumberFormatter.formatNumber(ChargeRequestUtils.encodeAccount(detailitem.mobile)));
                    orderStatusText.setText("正在充值");
                    orderStatusText.setVisibility(View.VISIBLE);
                    chargeButton.setText("再次购买");
                    chargeButton.setOnClickListener(new FlowOrderDetailBuyAgainListener(PhoneChargeFlowOrderDetailActivity.this, detailitem));
                } else {
                    // This branch shows the encoded account without PhoneChargeNumberFormatter,
                    // unlike the other three branches.
                    phoneText.setText(ChargeRequestUtils.encodeAccount(detailitem.mobile));
                    orderStatusText.setVisibility(View.VISIBLE);
                    chargeButton.setText("去支付");
                    chargeButton.setOnClickListener(new FlowOrderDetailPayClickListener(PhoneChargeFlowOrderDetailActivity.this, detailitem, df));
                }
            } else if (detailitem.orderStatus == 4) {
                orderStatusText.setVisibility(View.GONE);
                // Status 4 replaces the status text with the complete icon.
                completeIcon.setVisibility(View.VISIBLE);
                phoneText.setText(PhoneChargeNumberFormatter.formatNumber(ChargeRequestUtils.encodeAccount(detailitem.mobile)));
                chargeButton.setText("再次购买");
                chargeButton.setOnClickListener(new DetailBuyAgainClickListener(PhoneChargeFlowOrderDetailActivity.this, detailitem));
            } else {
                // Any other status shows the status name and a rebuy button with its own listener.
                phoneText.setText(PhoneChargeNumberFormatter.formatNumber(ChargeRequestUtils.encodeAccount(detailitem.mobile)));
                orderStatusText.setVisibility(View.VISIBLE);
                chargeButton.setText("再次购买");
                chargeButton.setOnClickListener(new DetailRebuyClickListener(PhoneChargeFlowOrderDetailActivity.this, detailitem));

            }
        }

    }

    /**
     * 获取订单详情信息
     */
    public void loadOrderDetail() {

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("getRscFlowOrderDetail");
        // orderId is the long read from the intent, so a missing extra sends -1.
        httpSetting.putJsonParam("orderId", orderId);

        httpSetting.setNotifyUser(true);
        httpSetting.setListener(new FlowOrderDetailRequestListener(PhoneChargeFlowOrderDetailActivity.this));

        getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the cancel-button exposure again on each resume while the button is visible, so
        // the event follows how often the page is shown.
        if (null != cancelButton && cancelButton.getVisibility() == View.VISIBLE) {
            // 订单详情页面下的“取消订单”按钮展示曝光
            JDMtaUtils.onClickWithPageId(PhoneChargeFlowOrderDetailActivity.this, "DataChargeOrder_CancelOrderExpo", getClass().getName(), orderId+"",
                    "DataCharge_OrderDetailMain");
        }
    }

}
