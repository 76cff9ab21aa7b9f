/*
 * Builds the payment-method section of the selection page, with one radio per PaymentInfo added
 * through the helper. The radios and payments lists are filled in step, so the index of a clicked
 * radio picks its payment. Until the user clicks, the selection follows the paymentTypeId carried
 * in PaymentAndDelivery. Each click updates the checks and reports the type id and the payment id
 * to the PayAndShipmentClick listener, and putResult hands the chosen id back as "paymentId".
 * initView must run before bindPaymentData, which uses rootView, and before setPaymentTitle can
 * take effect.
 */
package com.weltetia.app.mall.settlement.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.settlement.SelectPaymentAndDeliveryHelper;
import com.weltetia.app.mall.settlement.view.activity.SelectPaymentAndDeliveryActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.PaymentAndDelivery;
import com.weltetia.common.entity.PaymentInfo;
import com.weltetia.common.entity.PaymentInfoAll;

import java.util.ArrayList;

/**
 * 支付方式区块：每种支付方式一个单选项；选中的支付方式 id 作为 paymentId 带回结算页
 */
public class SelectPaymentView implements View.OnClickListener {

    final BaseActivity activity;
    final SelectPaymentAndDeliveryHelper helper;
    ViewGroup rootView;
    TextView titleView;
    PaymentAndDelivery paymentAndDelivery;
    SelectPaymentAndDeliveryActivity.PayAndShipmentClick payAndShipmentClick;
    /**
     * Index i here always matches index i in payments, because both are cleared together and
     * appended together in bindPaymentData.
     */
    final ArrayList<RadioButton> radios = new ArrayList<RadioButton>();
    final ArrayList<PaymentInfo> payments = new ArrayList<PaymentInfo>();
    /**
     * Null until a bound payment matches the current id or the user clicks one; while null,
     * getSelectedPayType falls back to the order's value.
     */
    PaymentInfo selected;

    public SelectPaymentView(BaseActivity activity, SelectPaymentAndDeliveryHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    public void initView(View view) {
        rootView = (ViewGroup) view;
        titleView = helper.addTitle(rootView);
    }

    public void setPaymentAndDelivery(PaymentAndDelivery paymentAndDelivery) {
        this.paymentAndDelivery = paymentAndDelivery;
    }

    public void setPayAndShipmentClick(SelectPaymentAndDeliveryActivity.PayAndShipmentClick click) {
        this.payAndShipmentClick = click;
    }

    public void setPaymentTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Removes the radios of any earlier bind from rootView first, so binding twice does not stack
     * duplicate options.
     */
    public void bindPaymentData(ArrayList<PaymentInfoAll> list, String skuInfoImagePrefix) {
        for (RadioButton radio : radios) {
            rootView.removeView(radio);
        }
        radios.clear();
        payments.clear();
        // Read before selected is reset, so a rebind keeps an earlier click: if the user picked id
        // 4 and the data is bound again, the radio for id 4 comes back checked.
        int selectedPayType = getSelectedPayType();
        selected = null;
        for (PaymentInfoAll infoAll : list) {
            // Null entries and groups without a payment list add no radios.
            if (infoAll == null || infoAll.getPayMentType() == null) {
                continue;
            }
            for (PaymentInfo info : infoAll.getPayMentType()) {
                // 没选过时沿用结算页带来的支付方式
                boolean checked = info.getId() == selectedPayType;
                // If two payments share the id, both radios start checked and the later one
                // becomes selected.
                if (checked) {
                    selected = info;
                }
                payments.add(info);
                radios.add(helper.addRadio(rootView, info.getName(), true, checked, this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A view that did not come from bindPaymentData gives -1 and the click is ignored.
        int index = radios.indexOf(v);
        if (index < 0) {
            return;
        }
        selected = payments.get(index);
        // Sets only the clicked radio checked and clears every other one, so exactly one stays
        // checked.
        for (int i = 0; i < radios.size(); i++) {
            radios.get(i).setChecked(i == index);
        }
        if (payAndShipmentClick != null) {
            // With no listener set, a click only changes local state and nothing is reported.
            payAndShipmentClick.onRadioClick(selected.getTypeId());
            payAndShipmentClick.onPayChangeClick(selected.getId());
        }
    }

    /**
     * Returns the selected payment's id, else the order's paymentTypeId, else 0 when no
     * PaymentAndDelivery has been set.
     */
    public int getSelectedPayType() {
        if (selected != null) {
            return selected.getId();
        }
        return paymentAndDelivery != null ? paymentAndDelivery.paymentTypeId : 0;
    }

    /** 货到付款时选自提要给出自提提示 */
    public boolean shouldShowPickMessage() {
        // Always false until a payment is selected.
        return selected != null
                && selected.getTypeId() == SelectPaymentAndDeliveryActivity.PayAndShipmentClick.PAY_AFTER_RECEIVE_TYPE;
    }

    public String getPaymentName() {
        // Gives an empty string, never null, while nothing is selected.
        return selected == null ? "" : selected.getName();
    }

    public void putResult(Intent data) {
        // Uses the same fallback as getSelectedPayType, so with no selection the incoming
        // paymentTypeId, or 0, is sent back.
        data.putExtra("paymentId", getSelectedPayType());
    }
}
