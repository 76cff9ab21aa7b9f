/*
 * Screen where the user picks a payment method for an order; the choice goes back to the caller.
 * onCreate attaches the presenter, builds the views, reads PaymentParams from the launching intent
 * and asks the presenter for payment data. The presenter answers through the PaymentView
 * callbacks. The main one is showPaymentTypes, which configures PaymentAdapter and shows the list.
 * When the confirm button registered in initView is tapped, onClick reads the adapter's result
 * bundle, forces the id for the cod and Gszz flags, logs a click event and finishes with result
 * code 8 and the choice as intent extras.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.payment.presenter.PaymentPresenter;
import com.weltetia.app.mall.settlement.view.FillOrderBlankPage;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.PaymentParams;
import com.weltetia.common.entity.settlement.ElementNameMap;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.entity.settlement.PaymentShowSkus;
import com.weltetia.common.entity.settlement.PaymentType;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class PaymentActivity extends SettlementMvpBaseActivity implements View.OnClickListener, PaymentView {
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    TextView infoText;
    PaymentParams paymentParams;
    FillOrderBlankPage headerView;
    View bottomLayout;

    private TextView titleView;
    private PaymentAdapter adapter;
    private Button okButton;
    private int paymentId;
    private String paymentCode;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PaymentPresenter) getPresenter()).attachUI(this);
        // initView runs first so that adapter, recyclerView and bottomLayout exist before any
        // presenter callback touches them. loadParams must run before requestPayment because it
        // fills the paymentParams that the request sends.
        initView();
        loadParams();
        ((PaymentPresenter) getPresenter()).requestPayment(this, paymentParams);
        setPageId("Neworder_PayType");
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.titleText);
        titleView.setText("选择支付方式");

        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        setTitleBack(backView);

        adapter = new PaymentAdapter(this);

        recyclerView = (RecyclerView) findViewById(R.id.payment_type_list);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // 关闭item.change事件更新
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The bottom bar stays hidden until showPaymentTypes has payment data to show.
        bottomLayout = findViewById(R.id.payment_bottom_layout);
        bottomLayout.setVisibility(View.GONE);

        infoText = (TextView) findViewById(R.id.payment_info_text);

        okButton = (Button) findViewById(R.id.payment_ok_buttom);
        okButton.setOnClickListener(this);

        headerView = new FillOrderBlankPage(this);
        headerView.setOnClickListener(new PaymentClickListener(this));

        initNoticeView();
    }

    private void loadParams() {
        Intent intent = getIntent();
        // The extra is keyed by the simple class name. getParcelableExtra yields null when it is
        // absent, and that null is passed on to requestPayment unchanged.
        paymentParams = intent.getParcelableExtra(PaymentParams.class.getSimpleName());
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.payment_activity;
    }

    protected PaymentPresenter newPresenter() {
        return new PaymentPresenter();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }


    @Override
    public void showPaymentTypes(ArrayList<PaymentType> types, ArrayList<PaymentShowSkus> items, boolean mixedPayment) {
        if (adapter != null) {
            // The order of these calls matters. setData builds the flattened sku list only if
            // mixed mode is already set. resolveSelection reads the data just stored. setView must
            // precede setAdapter because binding a mixed-mode row installs a touch listener on
            // that view.
            adapter.setMixPayment(mixedPayment);
            adapter.setData(types, items);
            adapter.resolveSelection();
            adapter.setListener(new PaymentCheckCallback(this, mixedPayment));
            adapter.setView(recyclerView);
            recyclerView.setAdapter(adapter);

            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTip() {
        if (headerView != null) {
            headerView.showBelow(R.id.payment_activity_title);
        }
    }

    @Override
    public void showNotice(NotifyMessage notice, String text) {
        showNoticeView(notice, text);
    }

    public void setSubtitles(String sub1, String sub2) {
        // The adapter exists from initView onward, but the new subtitles appear only when rows are
        // next bound.
        adapter.setDescriptions(sub1, sub2);
    }

    public void setTitleText(ElementNameMap elementNames) {
        // The title is replaced only by a non-empty name; otherwise the default text set in
        // initView stays.
        if (titleView != null && elementNames != null && !TextUtils.isEmpty(elementNames.paymentTypeName)) {
            titleView.setText(elementNames.paymentTypeName);
        }
    }

    @Override
    public void onClick(View v) {
        // The locals start as false and null, so with no adapter only the paymentId field value
        // and an empty name go out.
        Intent intent = new Intent();
        String paymentName = null;
        boolean isCheckGszz = false;
        boolean isCheckDaoFu = false;
        boolean isLastuse = false;
        boolean isLastuse2 = false;
        if (adapter != null) {
            Bundle bundle = adapter.buildResultBundle();
            paymentCode = bundle.getString("paymentCode");
            paymentId = bundle.getInt("paymentId");
            isCheckDaoFu = bundle.getBoolean("isCheckDaoFu");
            isCheckGszz = bundle.getBoolean("isCheckGszz");
            paymentName = bundle.getString("paymentName");

            isLastuse = bundle.getBoolean("isLastuse");
            isLastuse2 = bundle.getBoolean("isLastuse2");
        }

        // The event text is the last-use flag followed by the name. For example, isLastuse true
        // and name "Card" gives "1_Card". For the cod choice, both last-use flags must be true to
        // give "1".
        String event_parms = (isLastuse ? "1" : "0") + "_" + paymentName;
        if (isCheckDaoFu) {
            paymentId = 1;
            event_parms = (isLastuse && isLastuse2 ? "1" : "0") + "_" + paymentName;
        }
        // This is checked after the cod branch, so when both flags are set the id ends as 5.
        if (isCheckGszz) {
            paymentId = 5;
        }

        // Bundle.getInt reads 0 for a missing key, so the extra is left out only when the bundle
        // really held -1.
        if (paymentId != -1) {
            intent.putExtra("paymentId", paymentId);
        }
        if (!TextUtils.isEmpty(paymentCode)) {
            intent.putExtra("paymentCode", paymentCode);
        }
        // The name extra is always present; it is an empty string rather than null.
        intent.putExtra("paymentName", TextUtils.isEmpty(paymentName) ? "" : paymentName);

        onClickEventWithPageId("Neworder_PayType_Confirm", event_parms, "", "Neworder_PayType");

        if (Log.D) {
            Log.d("PaymentActivity", "paymentId = " + paymentId + " paymentCode = " + paymentCode + " isCheckDaoFu = " + isCheckDaoFu + " event_parms = " + event_parms);
        }

        // The caller receives result code 8 with the extras built above, and finish closes this
        // screen.
        setResult(8, intent);
        finish();
    }
}
