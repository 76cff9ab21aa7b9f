/*
 * Fills the VAT invoice form from a VatInvoiceType, but only when that type is marked not
 * editable. It copies the registered company fields straight into their views. It then fills each
 * consignee field from the type, falls back to the current order where a value is missing, and
 * adds a field watcher to each consignee field after its text is set. The region falls back to the
 * order's address when the joined parts are blank.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;
import com.weltetia.common.entity.VatInvoiceType;

/**
 * 填写增票信息
 */
class ShowVatRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final VatInvoiceType vatType;

    ShowVatRunnable(final ReceiptInfoEditNewActivity activity, final VatInvoiceType type) {
        this.activity = activity;
        this.vatType = type;
    }

    public void run() {
        //不可编辑状态时填写
        if (!vatType.canEdit) {
            // Loads the type's consignee data into the activity before any field is filled.
            activity.applyVatConsignee(vatType);
            // The registered company values are set as given, so a null value shows as an empty
            // view.
            activity.companyNameContent.setText(vatType.regCompanyName);
            activity.taxpayerNumber.setText(vatType.regCode);
            activity.registeredAddressText.setText(vatType.regAddr);
            activity.registeredPhoneText.setText(vatType.regPhone);
            activity.bankText.setText(vatType.regBank);
            activity.bankAccountText.setText(vatType.regBankAccount);

            // 资质审核提交人
            if (!TextUtils.isEmpty(vatType.consigneeName)) {
                activity.consigneeNameEdit.setText(vatType.consigneeName);
            } else {
                // An empty name falls back to the order's consignee name, which needs currentOrder
                // to be non-null.
                activity.consigneeNameEdit.setText(activity.currentOrder.getName());
            }
            // Watchers are added after setText, so this fill does not trigger them.
            activity.consigneeNameEdit.addTextChangedListener(activity.new FieldTextWatcher(R.id.et_consignee_name));
            // The name and phone fields share the activity's touch listener; the region and detail
            // fields get none here.
            activity.consigneeNameEdit.setOnTouchListener(activity.onTouchListener);

            // 审核提交人手机
            if (!TextUtils.isEmpty(vatType.consigneePhone)) {
                activity.consigneePhoneEdit.setText(vatType.consigneePhone);
            } else {
                // The phone has no fallback to the user's phone, unlike the name.
                activity.consigneePhoneEdit.setText("");
            }
            activity.consigneePhoneEdit.addTextChangedListener(activity.new FieldTextWatcher(R.id.et_consignee_phone));
            activity.consigneePhoneEdit.setOnTouchListener(activity.onTouchListener);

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
                activity.consigneeRegionText.setText(consigneeRegion);
            } else {
                // Loads the order's address into the activity, then joins it with joinAddressSafe
                // to get the region text.
                activity.applyOrderAddress(activity.currentOrder);
                consigneeRegion = OrderDataHelper.joinAddressSafe(activity.getAddressGlobal());
                activity.consigneeRegionText.setText(consigneeRegion);
            }

            // Each run adds one more watcher to each consignee field, so running this twice on the
            // same views stacks watchers.
            activity.consigneeRegionText.addTextChangedListener(activity.new FieldTextWatcher(R.id.tv_consignee__region_content));

            // 审核提交人地址
            if (!TextUtils.isEmpty(vatType.consigneeAddress)) {
                activity.consigneeDetailEdit.setText(vatType.consigneeAddress);
            } else {
                // A null user address detail becomes an empty string.
                activity.consigneeDetailEdit.setText(activity.currentOrder.getAddressDetail() == null ? "" : activity.currentOrder.getAddressDetail());
            }
            activity.consigneeDetailEdit.addTextChangedListener(activity.new FieldTextWatcher(R.id.et_consignee_detail_address));
        }
    }
}
