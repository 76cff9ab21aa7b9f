/*
 * Shows the success screen after a lottery order is paid, filling in order number, amount and pay
 * type from extras that launch writes under the keys named by the annotated fields. Three actions
 * leave the screen. The underlined link and the back key go to the lottery main page, and
 * continue-buy reopens the same lottery kind. Order-detail opens that order's details, routing
 * through login first when the user is signed out. Each path finishes this activity, but the login
 * path does so only after onActivityResult sees RESULT_OK.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jd.droidlib.annotation.inject.InjectBundleExtra;
import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.LotteryCommon;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.jd.lottery.lib.ui.lotteryhall.main.MainActivity;
import com.jd.lottery.lib.ui.mylottery.orderdetail.OrderDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * "支付完成" 成功界面 Activity
 */
public class PayCompleteActivity extends BaseActivity {

    @InjectDependency
    private RequestManager mRequestManager;

    /**
     * Shown as the visible order number and forwarded, with orderId, to the order-detail launcher
     * and the tracking parameters.
     */
    @InjectBundleExtra(key = "erp_order_id")
    String erpOrderId;
    @InjectBundleExtra(key = "OrderId")
    String orderId;

    /**
     * Used both as the tracking lottery-type value via getValue and to reopen the same lottery on
     * continue-buy.
     */
    @InjectBundleExtra(key = "kind")
    LotteryType mKind;

    /**
     * Forwarded to the detail launcher, which receives it with the order ids, and sent as a
     * tracking parameter.
     */
    @InjectBundleExtra(key = "is_zhui_hao")
    boolean mIsZhuihao;

    private TextView mGotoMain;

    /**
     * Formatted through the R.string.order_cost template, not shown raw.
     */
    @InjectBundleExtra(key = "OrderMoney")
    private double orderMoney;

    @InjectBundleExtra(key = "OrderPayType")
    private Constants.PayType orderPayType;

    /**
     * Each extra key written here must equal the key on the matching injected field, or that field
     * stays unfilled. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     */
    public static void launch(Context context, LotteryType kind, String orderId, String erpOrderId,
                              double orderMoney, Constants.PayType type, boolean isZhuihao) {
        Intent intent = new Intent(context, PayCompleteActivity.class);
        intent.putExtra("kind", kind);
        intent.putExtra("OrderMoney", orderMoney);
        intent.putExtra("OrderPayType", type);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("is_zhui_hao", isZhuihao);
        intent.putExtra("erp_order_id", erpOrderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        // onCreate looks up views in this layout without setting a content view itself, so this
        // call must stay.
        setContentView(R.layout.activity_pay_complete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView orderNumeber = (TextView) findViewById(R.id.order_number);
        orderNumeber.setText(erpOrderId);
        ((TextView) findViewById(R.id.order_money)).setText(
                getString(R.string.order_cost, orderMoney));
        ((TextView) findViewById(R.id.order_pay_type)).setText(orderPayType.getName());
        mGotoMain = (TextView) findViewById(R.id.goto_main);
        String gotoMainStr = getResources().getString(R.string.goto_main);
        SpannableString methodText = new SpannableString(gotoMainStr);
        // The span covers the whole string, from 0 to its length, so the entire link is
        // underlined.
        methodText.setSpan(new UnderlineSpan(), 0, gotoMainStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGotoMain.setText(methodText);
        mGotoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击返回彩票
                MaiDian.sendClickPoint(PayCompleteActivity.this, "",
                                       MainActivity.class, "", "onClick",
                                       LotteryMaiDianEvent.EventID.PayConfirm_BacktoHome,
                                       String.valueOf(mKind.getValue()), null);
                // Tracking is sent before navigation because goMain finishes this activity.
                goMain();
            }
        });


        findViewById(R.id.continue_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goLottery();
            }
        });

        findViewById(R.id.order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<LotteryMaiDianEvent.CustomParamKey, String> customParams = new HashMap<LotteryMaiDianEvent.CustomParamKey, String>();
                customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_LotteryType,
                                 String.valueOf(mKind.getValue()));
                customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_OrderID,
                                 orderId);
                customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_ErpOrderID,
                                 erpOrderId);
                customParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_IsZhuiHao,
                                 String.valueOf(mIsZhuihao));
                // 点击查看订单
                MaiDian.sendClickPoint(PayCompleteActivity.this, "",
                                       OrderDetailsActivity.class, "", "onClick",
                                       LotteryMaiDianEvent.EventID.PayConfirm_LotteryOrder, "",
                                       customParams);
                // Tracking is sent first; gotoMyOrders may either open the details or divert to
                // login.
                gotoMyOrders();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any RESULT_OK result opens the details. A cancelled
        // login leaves the user on this screen.
        if (resultCode == Activity.RESULT_OK) {
            OrderDetailsActivity.
                    launchOrderDetailOrAppendDetail(PayCompleteActivity.this,
                                              orderId, erpOrderId, mIsZhuihao, mKind, "onActivityResult");
            // Finishing here keeps the back key from returning to this screen from the detail
            // page.
            this.finish();
        }
    }

    final void gotoMyOrders() {
        // A signed-out user is sent to login and this method returns early. The detail page is
        // then opened from onActivityResult instead.
        if (!LoginManager.getInstance().hasLogin()) {
            Intent loginIntent = LoginManager.getInstance().loginIntent();
            startActivityForResult(loginIntent, 911);
            return;
        }
        OrderDetailsActivity.launchOrderDetailOrAppendDetail(PayCompleteActivity.this,
                                                       orderId, erpOrderId, mIsZhuihao, mKind, "gotoMyOrders");
        finish();
    }

    final void goMain() {
        LotteryCommon.gotoLotteryMain(PayCompleteActivity.this, PayCompleteActivity.this,
                                      Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    final void goLottery() {
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of that lottery page rather than
        // stacking a new one.
        LotteryCommon.gotoLotteryByType(PayCompleteActivity.this, mKind, PayCompleteActivity.this,
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed by returning true. It goes to the main page
        // instead of stepping back into the payment flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goMain();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
