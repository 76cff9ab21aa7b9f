package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;
import com.weltetia.common.entity.VatInvoiceType;

/**
 * 填写增票信息
 */
class VatInvoiceFillTask implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final VatInvoiceType vatType;

    VatInvoiceFillTask(final ReceiptInfoEditNewActivity activity, final VatInvoiceType type) {
        this.activity = activity;
        this.vatType = type;
    }

    public void run() {
        //不可编辑状态时填写
        if (!vatType.canEdit) {
            activity.fillVatInfo(vatType);
            activity.regCompanyNameView.setText(vatType.regCompanyName);
            activity.regCodeView.setText(vatType.regCode);
            activity.regAddrView.setText(vatType.regAddr);
            activity.regPhoneView.setText(vatType.regPhone);
            activity.regBankView.setText(vatType.regBank);
            activity.regBankAccountView.setText(vatType.regBankAccount);

            // 资质审核提交人
            if (!TextUtils.isEmpty(vatType.consigneeName)) {
                activity.vatConsigneeNameView.setText(vatType.consigneeName);
            } else {
                activity.vatConsigneeNameView.setText(activity.userInfo.getName());
            }
            // Watchers are added after setText, so this fill does not trigger them.
            activity.vatConsigneeNameView.addTextChangedListener(activity.new FieldTextWatcher(R.id.et_consignee_name));
            activity.vatConsigneeNameView.setOnTouchListener(activity.editTouchListener);
            // Computed from what the view now shows, so the user-name fallback counts as filled.
            activity.consigneeNameEmpty = TextUtils.isEmpty(activity.vatConsigneeNameView.getText());

            // 审核提交人手机
            if (!TextUtils.isEmpty(vatType.consigneePhone)) {
                activity.vatConsigneePhoneView.setText(vatType.consigneePhone);
            } else {
                // The phone has no fallback to the user's phone, unlike the name.
                activity.vatConsigneePhoneView.setText("");
            }
            activity.vatConsigneePhoneView.addTextChangedListener(activity.new FieldTextWatcher(R.id.et_consignee_phone));
            activity.vatConsigneePhoneView.setOnTouchListener(activity.editTouchListener);
            activity.consigneePhoneEmpty = TextUtils.isEmpty(activity.vatConsigneePhoneView.getText());

            // 审核提交人省市区
            String consigneeRegion = null;
            {
                String provinceName = vatType.consigneeProvince;
                String cityName = vatType.consigneeCity;
                String countyName = vatType.consigneeCountry;
                String townName = vatType.consigneeTown;

                // Parts are joined without separators, and nulls become empty. For example, four
                // null parts give an empty region.
                consigneeRegion = OrderDataHelper.nullToEmpty(provinceName)
                        + OrderDataHelper.nullToEmpty(cityName)
                        + OrderDataHelper.nullToEmpty(countyName)
                        + OrderDataHelper.nullToEmpty(townName);

            }
            // trim makes a whitespace-only region count as empty, which triggers the default
            // address.
            if (!TextUtils.isEmpty(consigneeRegion.trim())) {
                activity.vatConsigneeRegionView.setText(consigneeRegion);
            } else {
                activity.fillDefaultAddress(activity.userInfo);
                consigneeRegion = OrderDataHelper.joinAddressSafe(activity.getAddress());
                activity.vatConsigneeRegionView.setText(consigneeRegion);
            }

            activity.vatConsigneeRegionView.addTextChangedListener(activity.new FieldTextWatcher(R.id.tv_consignee__region_content));
            // Checked after the fallback, so a default address counts as filled.
            activity.consigneeRegionEmpty = TextUtils.isEmpty(activity.vatConsigneeRegionView.getText());

            // 审核提交人地址
            if (!TextUtils.isEmpty(vatType.consigneeAddress)) {
                activity.vatConsigneeDetailView.setText(vatType.consigneeAddress);
            } else {
                // A null user address detail becomes an empty string.
                activity.vatConsigneeDetailView.setText(activity.userInfo.getAddressDetail() == null ? "" : activity.userInfo.getAddressDetail());
            }
            activity.vatConsigneeDetailView.addTextChangedListener(activity.new FieldTextWatcher(R.id.et_consignee_detail_address));
            activity.consigneeDetailEmpty = TextUtils.isEmpty(activity.vatConsigneeDetailView.getText());
        }
    }
}
