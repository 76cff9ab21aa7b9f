/*
 * Shows an order that is split into two child orders, with each part's price, and starts payment
 * for the part whose paymentId is 4. initData reads the order and the payment extras. initView
 * finds the views, and initPaymentInfo then fills them and picks orderId and payPrice; it must run
 * after both. submitPayment builds a JSON request and passes it to PayUtils.doPay with a
 * PayCallback. For weixin and qqWalletPay it first registers payResultReceiver for broadcast
 * results. A result code of 1024 in onActivityResult is mapped to success, cancel or fail
 * handling, and onDestroy unregisters the receiver.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.SubmitChildOrderInfo;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.ui.LoadingDialog;
import com.weltetia.common.utils.pay.PayDispatcher;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPayMentActivity extends BaseActivity {

    private NewCurrentOrder currentOrder;
    /**
     * Set to "1" for presale orders and "0" otherwise, then sent as orderTypeCode in the pay JSON.
     */
    private String orderTypeCode;
    /**
     * Built in initPaymentInfo as "type-price" pairs joined by "_". It is sent only with the
     * GotoPay click event.
     */
    private String payTypeSummary;
    private String factPaymentName;
    private String paymentCode;
    private boolean isBindBankCard;

    LoadingDialog loadingDialog;

    private ImageView mTitleBack;
    private TextView titleView;
    private TextView rightButton;

    private RelativeLayout payLayout;
    private TextView codPriceText;
    private TextView colPriceText;
    private TextView payButtonText;
    private TextView payPriceText;
    /**
     * Set only from the paymentId 4 child. While it or payPrice is empty, submitPayment does
     * nothing.
     */
    String orderId;
    private String payPrice;
    /**
     * A field, so when paymentCode is empty it keeps the value from the previous call, which is
     * false on the first call.
     */
    private boolean canPayDirectly;
    /**
     * Prevents registering payResultReceiver twice when submitPayment is called again. It is reset
     * in onDestroy.
     */
    private boolean isRegister;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Package-visible. forwardSuccessPage passes it to CommonBase.doPayFinishForward.
     */
    String forwardOrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settlement_mix_payment);
        initData();
        initView();
        bindListeners();
        initPaymentInfo();
    }

    final void createLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.jd_Theme_Translucent);
    }

    /**
     * Both showing and dismissing go through post with small runnables instead of touching
     * loadingDialog directly.
     */
    final void dismissLoadingDialog() {
        post(new DismissDialogRunnable(this));
    }

    final void showLoadingDialog(String title) {
        post(new ShowDialogRunnable(this, title));
    }

    private void initView() {
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mTitleBack.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.titleText);
        titleView.setText(getResources().getString(R.string.mix_payment_title));
        rightButton = (TextView) findViewById(R.id.common_title_tight_textView);
        rightButton.setText(getResources().getString(R.string.mix_payment_right_button_text));
        rightButton.setVisibility(View.VISIBLE);
        payLayout = (RelativeLayout) findViewById(R.id.mix_payment_pay);
        codPriceText  = (TextView) findViewById(R.id.tv_cod_price);
        colPriceText = (TextView) findViewById(R.id.tv_col_price);
        payButtonText = (TextView) findViewById(R.id.tv_mix_payment_pay);
        payPriceText = (TextView) findViewById(R.id.tv_mix_payment_pay_price);
    }

    private void bindListeners() {
        rightButton.setOnClickListener(new OrderCenterClickListener(this));
        payLayout.setOnClickListener(new PayDetailClickListener(this));
        mTitleBack.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the back event without consuming the key; super.onKeyDown still does the normal
        // back handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onClickEventWithPageId("Neworder_Mixpay_Back","Neworder_Mixpay");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    final void submitPayment() {
        if(!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payPrice)) {
            JSONObject payJson = new JSONObject();
            SubmitOrderInfo orderInfo = currentOrder.getSubmitOrderInfo();
            String orderType = null;
            // orderType defaults to "0" when the order has no SubmitOrderInfo or the info has an
            // empty order type.
            if (orderInfo != null) {
                orderType = orderInfo.getOrderType();
                if (TextUtils.isEmpty(orderType)) {
                    orderType = "0";
                }
            } else {
                orderType = "0";
            }
            try {
                payJson.put("orderId", orderId);
                payJson.put("orderType", orderType);
                payJson.put("orderTypeCode", orderTypeCode);
                payJson.put("payablePrice", payPrice);
                payJson.put("fromActivity", "1");
                String payType = paymentCode;
                if(!TextUtils.isEmpty(payType)) {
                    canPayDirectly = true;
                    // "talrinor" without a bound bank card goes through the non-direct pay flow.
                    if("talrinor".equals(payType) && !isBindBankCard) {
                        canPayDirectly = false;
                    }
                    payJson.put("payTypeCode", payType);
                    // Registration happens at most once per activity, and the receiver stays
                    // registered until onDestroy.
                    if (("weixin".equals(payType) || "qqWalletPay".equals(payType)) && !isRegister) {
                        isRegister = true;
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.jd.wxPayResult");
                        filter.addAction("com.jd.QQPayResult");
                        localBroadcastManager.registerReceiver(payResultReceiver, filter);
                    }
                }
                // Only the click event differs between the two cases. doPay receives the flag
                // itself.
                if(canPayDirectly) {
                    onClickEventWithPageId("Neworder_Mixpay_Paytype", "Neworder_Mixpay");
                } else {
                    onClickEventWithPageId("Neworder_Mixpay_GotoPay", payTypeSummary, "", "Neworder_Mixpay");
                }
                // The pay flow is started on the current foreground activity from BaseFrameUtil,
                // not necessarily this one.
                PayUtils.doPay(BaseFrameUtil.getInstance().getCurrentMyActivity().getThisActivity(), payJson, canPayDirectly, new PayCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        // Taken from the application's base context and stored for submitPayment and onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(JdSdk.getInstance().getApplication().getBaseContext());
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            // The order is read as a Serializable through the intent, while the other values come
            // from the same extras bundle. Without extras, all of them stay null or false.
            currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
            paymentCode =  bundle.getString("paymentCode");
            factPaymentName = bundle.getString("factPaymentName");
            // getBoolean returns false when the key is absent, so that case counts as no bound
            // card.
            isBindBankCard = bundle.getBoolean("isBindBankCard");
        }
    }

    private void initPaymentInfo() {
        if(currentOrder != null){
            if (currentOrder.getIsPresale()) {
                orderTypeCode = "1";
            } else {
                orderTypeCode = "0";
            }
            SubmitChildOrderInfo childOrderInfo = currentOrder.getSubmitChildOrderInfo();
            if(childOrderInfo != null){
                ArrayList<SubmitChildOrderInfo.ChildOrderInfo> childOrderList = childOrderInfo.getChildOrderList();
                // Only an order with exactly two children is handled. Any other count leaves
                // orderId null, so submitPayment does nothing.
                if(childOrderList != null && 2 == childOrderList.size()){
                    for(SubmitChildOrderInfo.ChildOrderInfo childOrder : childOrderList){
                        if(childOrder != null){
                            if (!TextUtils.isEmpty(payTypeSummary)) {
                                // For example, children "A" at "30.00" and "B" at "12.00" give
                                // "A-30.00_B-12.00".
                                payTypeSummary = payTypeSummary + "_" + childOrder.paymentType + "-" + childOrder.price;
                            } else {
                                payTypeSummary = childOrder.paymentType + "-" + childOrder.price;
                            }
                            // The paymentId 4 child supplies the order id, the pay price and the
                            // pay texts. paymentId 1 fills only the other price text, and any
                            // other id only adds to the summary. If both children have id 4, the
                            // second one wins.
                            if (4 == childOrder.paymentId) {
                                orderId = childOrder.orderId;
                                payPrice = childOrder.price;
                                colPriceText.setText(getString(R.string.RMB) + childOrder.price);
                                if (!TextUtils.isEmpty(factPaymentName)) {
                                    payButtonText.setText(factPaymentName);
                                }
                                payPriceText.setText(getString(R.string.RMB) + childOrder.price);
                            } else if (1 == childOrder.paymentId) {
                                codPriceText.setText(getString(R.string.RMB) + childOrder.price);
                            }
                        }
                    }
                }
            }
        }
    }

    final void forwardSuccessPage(){
        CommonBase.doPayFinishForward(forwardOrderId, new PayUrlCallback(this));
    }

    final void showPayFailDialog() {
        post(new PayFailDialogTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is handled, whatever the request code. Statuses other than
        // success, cancel and fail fall through with no action.
        switch (resultCode) {
            case 1024://京东支付
                if (null != data) {
                    String jdpayResult = data.getStringExtra("jdpay_Result");
                    if (Log.I) {
                        Log.i("MixPayMentActivity", "jdPay.pay_result=" + jdpayResult);
                    }
                    String result = PayDispatcher.getPayStatus(jdpayResult);
                    if ("JDP_PAY_SUCCESS".equals(result)) {
                        forwardSuccessPage();
                    } else if ("JDP_PAY_CANCEL".equals(result)) {
                        onClickEventWithPageId("Neworder_Submit_JDPay_Cancel", "SettleAccounts_OrderNew");
                        // Returning here skips the break, but nothing follows the switch, so the
                        // effect is the same.
                        return;
                    } else if ("JDP_PAY_FAIL".equals(result)) {
                        JumpUtils2.openErrorPage(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created once at construction, so submitPayment and onDestroy use the same receiver instance.
     */
    public BroadcastReceiver payResultReceiver = new PayResultReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isRegister is cleared before unregistering, so the flag no longer marks the receiver as
        // registered.
        if (payResultReceiver != null) {
            isRegister = false;
            localBroadcastManager.unregisterReceiver(payResultReceiver);
        }
    }
}
