/*
 * Builds the delivery section of the payment and delivery page and tracks which shipment is
 * selected. bindDeliveryData rebuilds the rows and keeps radios and shipments as parallel lists,
 * so a tapped radio's index finds its shipment. setPickSite and setSelfPickDetails update the self
 * shipment in place and notify PayAndShipmentClick. putShipmentResult and putSelfPickResult then
 * copy the selection into the result intent. initView must run before bindDeliveryData, which
 * re-adds titleView.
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
import com.weltetia.app.mall.settlement.view.activity.SelfPickShipmentListActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.BaseBigGoodsShipment;
import com.weltetia.common.entity.BaseShipment;
import com.weltetia.common.entity.DeliveryInfoNew;
import com.weltetia.common.entity.JdShipment;
import com.weltetia.common.entity.LastOrderInfo;
import com.weltetia.common.entity.PaymentAndDelivery;
import com.weltetia.common.entity.PickDates;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.entity.SelfPickShipment;

import java.util.ArrayList;

/**
 * 配送方式区块：每种可用的配送方式一个单选项，自提下面是自提点和自提日期。
 * 选中的配送方式和自提信息按结算页读取的键带回
 */
public class SelectDeliveryView implements View.OnClickListener {

    final BaseActivity activity;
    final SelectPaymentAndDeliveryHelper helper;
    ViewGroup rootView;
    View outView;
    TextView titleView;
    TextView pickSiteText;
    TextView pickDateText;
    TextView unableText;
    PaymentAndDelivery paymentAndDelivery;
    /**
     * When this is null, onClick only updates the radios.
     */
    SelectPaymentAndDeliveryActivity.PayAndShipmentClick payAndShipmentClick;
    /**
     * setDeliveryInfo and bindDeliveryData both replace this, and the self-pick helpers read its
     * self shipment.
     */
    DeliveryInfoNew deliveryInfo;
    /**
     * Parallel to shipments: the radio at index i belongs to the shipment at index i.
     */
    final ArrayList<RadioButton> radios = new ArrayList<RadioButton>();
    final ArrayList<BaseShipment> shipments = new ArrayList<BaseShipment>();
    /**
     * The result intent is built from this shipment. It is set from isSelected during binding and
     * then by radio taps, and is null while none is selected.
     */
    BaseShipment selected;

    public SelectDeliveryView(BaseActivity activity, SelectPaymentAndDeliveryHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    public void initView(View view) {
        rootView = (ViewGroup) view;
        // The title is created once here and re-added on every bind after removeAllViews.
        titleView = helper.addTitle(rootView);
    }

    /** 没有任何可选配送方式时显示的区域 */
    public void setOutView(View view) {
        outView = view;
    }

    public void setPaymentAndDelivery(PaymentAndDelivery paymentAndDelivery) {
        this.paymentAndDelivery = paymentAndDelivery;
    }

    public void setPayAndShipmentClick(SelectPaymentAndDeliveryActivity.PayAndShipmentClick click) {
        this.payAndShipmentClick = click;
    }

    public void setDeliveryInfo(DeliveryInfoNew deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public void setShipmentTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void bindDeliveryData(DeliveryInfoNew info) {
        deliveryInfo = info;
        // The rows and the per-bind references are cleared so a rebind starts fresh. The text
        // views are recreated below.
        rootView.removeAllViews();
        rootView.addView(titleView);
        radios.clear();
        shipments.clear();
        selected = null;
        pickSiteText = null;
        pickDateText = null;
        unableText = null;
        // This order fixes the row order on screen. Null entries are skipped, so the lists hold
        // only the shipments that are offered.
        BaseShipment[] all = {info.getJdShipment(), info.getGsdShipment(), info.getCarDeliverShipment(),
                info.getJdHonorShipment(), info.getSelfShipment(), info.getOtherShipment(), info.getJdAndOtherShipment()};
        for (BaseShipment shipment : all) {
            if (shipment == null) {
                continue;
            }
            if (shipment.isSelected()) {
                // If several shipments report isSelected, the last one in this array wins.
                selected = shipment;
            }
            shipments.add(shipment);
            radios.add(helper.addRadio(rootView, shipment.getName(), shipment.isAvailable(), shipment.isSelected(), this));
            // Only a self-pick shipment adds the site row, the date row and a hidden unable row
            // after its radio. Without one these fields stay null and their view updates are
            // skipped.
            if (shipment instanceof SelfPickShipment) {
                SelfPickShipment self = (SelfPickShipment) shipment;
                pickSiteText = helper.addText(rootView, self.getPickSite());
                pickSiteText.setOnClickListener(this);
                pickDateText = helper.addText(rootView, self.getPickDate());
                unableText = helper.addText(rootView, "");
                unableText.setVisibility(View.GONE);
            }
        }
        if (outView != null) {
            // For example, when all seven getters return null, outView is shown.
            outView.setVisibility(shipments.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        SelfPickShipment self = getSelfShipment();
        // 点自提点一行去选自提点，结果由页面的 onActivityResult 交回 setPickSite / setSelfPickDetails
        if (v == pickSiteText && self != null) {
            openPickSiteList(self);
            return;
        }
        // Taps on views that are not radios, such as the date row, stop here.
        int index = radios.indexOf(v);
        if (index < 0) {
            return;
        }
        selected = shipments.get(index);
        // Every other radio is unchecked explicitly so that exactly one stays checked.
        for (int i = 0; i < radios.size(); i++) {
            radios.get(i).setChecked(i == index);
        }
        if (payAndShipmentClick == null) {
            return;
        }
        // A self-pick choice also reports its shipment through onPickSiteClick. JdShipment maps to
        // DELIVERY_JD_TYPE and every other kind to DELIVERY_OTHER_TYPE.
        if (selected instanceof SelfPickShipment) {
            payAndShipmentClick.onRadioClick(SelectPaymentAndDeliveryActivity.PayAndShipmentClick.DELIVERY_SELF_TYPE);
            payAndShipmentClick.onPickSiteClick((SelfPickShipment) selected);
        } else if (selected instanceof JdShipment) {
            payAndShipmentClick.onRadioClick(SelectPaymentAndDeliveryActivity.PayAndShipmentClick.DELIVERY_JD_TYPE);
        } else {
            payAndShipmentClick.onRadioClick(SelectPaymentAndDeliveryActivity.PayAndShipmentClick.DELIVERY_OTHER_TYPE);
        }
    }

    private void openPickSiteList(SelfPickShipment self) {
        Intent intent = new Intent(activity, SelfPickShipmentListActivity.class);
        // supportType, isPresale and the last order info are added only when paymentAndDelivery is
        // set.
        intent.putExtra("selfPick", self.getPickSiteList());
        intent.putExtra("shipment_info", self);
        if (paymentAndDelivery != null) {
            intent.putExtra("supportType", paymentAndDelivery.supportType);
            intent.putExtra("isPresale", paymentAndDelivery.isPresale);
            // The cast makes putExtra use its Parcelable overload.
            intent.putExtra(LastOrderInfo.class.getSimpleName(), (android.os.Parcelable) paymentAndDelivery.getLastOrderInfo());
        }
        // Launched with request code 1000.
        activity.startActivityForResultNoException(intent, 1000);
    }

    /** 自提区块所在的视图；其配送数据与本区块相同 */
    public SelectDeliveryView getSelfPickView() {
        // Returns this same instance, so callers that treat it as a separate view share all of its
        // state.
        return this;
    }

    public DeliveryInfoNew getShipmentData() {
        return deliveryInfo;
    }

    private SelfPickShipment getSelfShipment() {
        return deliveryInfo == null ? null : deliveryInfo.getSelfShipment();
    }

    /** 显示自提日期，并记下该日期在日期列表里的 id */
    public void setPickDateName(String name) {
        SelfPickShipment self = getSelfShipment();
        // The first date whose name matches sets pickDateId and pickDate. With no match the stored
        // id and date stay as they were, but the row still shows the given name.
        if (self != null && self.getPickDateList() != null) {
            for (PickDates pickDate : self.getPickDateList()) {
                if (pickDate != null && TextUtils.equals(pickDate.getName(), name)) {
                    self.pickDateId = pickDate.getId();
                    self.pickDate = name;
                    break;
                }
            }
        }
        if (pickDateText != null) {
            pickDateText.setText(name);
        }
    }

    public void setUnableMessage(String message) {
        if (unableText != null) {
            unableText.setText(message);
            // An empty or null message hides the row again.
            unableText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    /** 选了自提：在线支付时要给出自提提示 */
    public boolean shouldShowPickMessage() {
        return selected instanceof SelfPickShipment;
    }

    public void setSelfPickDetails(SelfPickDetails details) {
        SelfPickShipment self = getSelfShipment();
        if (details == null || self == null) {
            return;
        }
        try {
            // For example, "123" becomes 123, while "abc" or null throws NumberFormatException and
            // is caught.
            self.pickId = Long.parseLong(details.getPickSiteId());
        } catch (NumberFormatException e) {
            // 站点 id 不是数字时保留原站点
        }
        self.pickName = details.getpName();
        // pickName and pickSite both take the detail's name. Unlike setPickSite, this leaves
        // pickSiteAddress untouched.
        self.pickSite = details.getpName();
        self.pickDate = details.getpDate();
        onPickSiteChanged(self);
    }

    public void setPickSite(PickSite site) {
        SelfPickShipment self = getSelfShipment();
        if (site == null || self == null) {
            return;
        }
        // The site's id, name and address overwrite the self shipment held in deliveryInfo.
        self.pickId = site.id;
        self.pickName = site.name;
        self.pickSite = site.name;
        self.pickSiteAddress = site.address;
        onPickSiteChanged(self);
    }

    private void onPickSiteChanged(SelfPickShipment self) {
        if (pickSiteText != null) {
            // The row reads back getPickSite, so it shows the site that was just stored.
            pickSiteText.setText(self.getPickSite());
        }
        // 换了自提点后按新站点重新取可选的自提日期
        if (payAndShipmentClick != null) {
            payAndShipmentClick.onPickSiteClick(self);
        }
    }

    public String getShipmentName() {
        // Gives an empty string, not null, when nothing is selected.
        return selected == null ? "" : selected.getName();
    }

    public String getPickSiteName() {
        return getSelfShipment().getPickSite();
    }

    public void putShipmentResult(Intent data) {
        if (selected == null) {
            return;
        }
        // Every selected kind sends shipmentId. The two instanceof checks below are independent,
        // so a shipment of both types adds both sets of extras.
        data.putExtra("shipmentId", selected.getId());
        if (selected instanceof JdShipment) {
            JdShipment jdShipment = (JdShipment) selected;
            data.putExtra("codeTimeId", jdShipment.codeTimeId);
            data.putExtra("promiseType", jdShipment.promiseType);
            data.putExtra("promiseDate", jdShipment.getPromiseDate());
            data.putExtra("promiseTimeRange", jdShipment.getPromiseTimeRange());
            data.putExtra("promiseSendPay", jdShipment.getPromiseSendPay());
        }
        if (selected instanceof BaseBigGoodsShipment) {
            BaseBigGoodsShipment bigShipment = (BaseBigGoodsShipment) selected;
            data.putExtra("bigItemShipDate", bigShipment.bigItemShipDate);
            data.putExtra("bigItemInstallDate", bigShipment.bigItemInstallDate);
        }
        // This id is sent according to the SOP other shipment's own selected flag, not according
        // to selected.
        if (deliveryInfo.getSopOtherShipment() != null && deliveryInfo.getSopOtherShipment().isSelected()) {
            data.putExtra("sopOtherShipmentId", deliveryInfo.getSopOtherShipment().getId());
        }
    }

    public void putSelfPickResult(Intent data) {
        // Nothing is added unless self pick is selected. The ids are those stored on that
        // shipment, for example by setPickDateName and setPickSite.
        if (selected instanceof SelfPickShipment) {
            SelfPickShipment self = (SelfPickShipment) selected;
            data.putExtra("pickDateId", self.pickDateId);
            data.putExtra("pickSiteId", self.pickId);
        }
    }
}
