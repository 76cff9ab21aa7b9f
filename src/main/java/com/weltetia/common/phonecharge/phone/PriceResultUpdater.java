/*
 * Applies the price query result to the phone charge screen. It first hides delete_click. It then
 * either shows the error from the response and blocks submission, or parses the price list and
 * updates the carrier, the area, the customer tile, the 10 tile and the stored SKU list on the
 * fragment. A successful response changes the screen only while the phone field holds exactly 11
 * characters once spaces are removed. A null json changes nothing except delete_click.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.PczPriceList;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 用于更新界面上的数据
 */
final class PriceResultUpdater implements Runnable {
    final PhoneChargeQueryListener owner;
    final JSONObjectProxy json;

    PriceResultUpdater(PhoneChargeQueryListener owner, JSONObjectProxy json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // Reverses DeleteButtonShowRunnable; it comes before every check, so it happens for null,
        // error and success responses alike.
        owner.fragment.delete_click.setVisibility(View.GONE);
        if (json != null) {
            // getErrorString combines code, errorCode and errorMessage; an empty result counts as
            // success, and anything else is treated as a message to show.
            String todo = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
            if (!"".equals(todo) ) {
                // 请求发生错误
                if ("1111".equals(todo)) {
                    // For the value 1111, a fixed toast text is used instead of the returned
                    // string.
                    ToastUtils.shortToast("");
                } else {
                    ToastUtils.shortToast(todo);
                }
                // Both the button and submitReady are cleared, so submission stays blocked until
                // another path re-enables them.
                owner.fragment.chargeActivity.submitButton.setEnabled(false);
                owner.fragment.submitReady = false;
            } else {
                // A response that no longer matches a complete number is dropped, for example when
                // digits were deleted while the request ran.
                if (owner.fragment.phoneNumberEdit == null || owner.fragment.phoneNumberEdit.getText().toString().replaceAll(" ", "").length() != 11) {
                    return;
                }
                // 更新界面
                PczPriceList res = PhoneChargeJsonParser.parsePriceList(json);
                // A null parse result leaves the screen and the stored carrier fields unchanged.
                if (res != null) {
                    owner.fragment.isp = res.provider;
                    owner.fragment.providerName = res.providerName;
                    owner.fragment.area = res.area;
                    owner.fragment.valueCustomerText.setText(owner.fragment.getString(R.string.lib_phone_charge_customer));
                    owner.fragment.valueCustomerValue.setVisibility(View.GONE);
                    String areaName = res.areaName;
                    // Carrier 3 gets the customer-value tile; every other carrier has it hidden
                    // and disabled.
                    if ("3".equals(owner.fragment.isp)) {
                        // 重置选中状态到100
                        if (owner.fragment.valueCustomerLayout.isSelected()) {
                            owner.fragment.value100Layout.setSelected(true);
                            owner.fragment.facePriceText = "100";
                            owner.fragment.valueCustomerLayout.setSelected(false);
                        }
                        // 显示客户选项
                        owner.fragment.setCustomVisibility(View.VISIBLE);
                        owner.fragment.valueCustomerLayout.setEnabled(true);
                        owner.fragment.valueCustomerText.setEnabled(true);
                        owner.fragment.valueCustomerValue.setEnabled(true);
                        // 显示归属地
                        if (owner.fragment.addressValueView != null) {
                            if (TextUtils.isEmpty(areaName)) {
                                owner.fragment.addressValueView.setVisibility(View.GONE);
                            } else {
                                // Example: areaName Beijing shows as (Beijing).
                                owner.fragment.addressValueView.setText("("+areaName+")");
                                owner.fragment.addressValueView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // As in the carrier-3 branch, a selected customer tile falls back to the
                        // 100 tile, here before the tile is hidden.
                        if (owner.fragment.valueCustomerLayout.isSelected()) {
                            owner.fragment.value100Layout.setSelected(true);
                            owner.fragment.facePriceText = "100";
                            owner.fragment.valueCustomerLayout.setSelected(false);
                        }
                        // 隐藏客户选项
                        owner.fragment.setCustomVisibility(View.INVISIBLE);
                        owner.fragment.valueCustomerLayout.setEnabled(false);
                        owner.fragment.valueCustomerText.setEnabled(false);
                        owner.fragment.valueCustomerValue.setEnabled(false);
                        // 显示归属地
                        if (owner.fragment.addressValueView != null) {
                            // This label joins area and carrier name: areaName Beijing and
                            // providerName Mobile give (BeijingMobile).
                            if (TextUtils.isEmpty(areaName + owner.fragment.providerName)) {
                                owner.fragment.addressValueView.setVisibility(View.GONE);
                            } else {
                                owner.fragment.addressValueView.setText("("+areaName + owner.fragment.providerName+")");
                                owner.fragment.addressValueView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // For carrier 0 the 10 tile is disabled; a selection on it, found by tile
                    // state or by facePriceText, moves to 100 first.
                    if ("0".equals(owner.fragment.isp)) {
                        if (owner.fragment.value10Layout.isSelected() || "10".equals(owner.fragment.facePriceText)) {
                            owner.fragment.value100Layout.setSelected(true);
                            owner.fragment.facePriceText = "100";
                            owner.fragment.facePriceText = "100"; // 让面值为10的按钮不被选中
                            owner.fragment.value10Layout.setSelected(false);
                        }
                        // 隐藏10元面值
                        owner.fragment.value10Layout.setEnabled(false);
                        owner.fragment.value10Text.setEnabled(false);
                        owner.fragment.value10Value.setVisibility(View.GONE);
                    } else {
                        // 显示10元面值
                        owner.fragment.value10Layout.setEnabled(true);
                        owner.fragment.value10Text.setEnabled(true);
                        owner.fragment.value10Value.setVisibility(View.VISIBLE);
                    }
                    // 保存价格
                    owner.fragment.skuList = res.skuList;
                    // 刷新价格信息
                    if (owner.fragment.skuList != null && owner.fragment.skuList.size() != 0) {
                        // skuList is assigned before this call, so the fragment already holds the
                        // new list when updateValuePrices runs.
                        owner.fragment.updateValuePrices();
                    } else {
                        // 价格列表为空时清空价格并禁止支付
                        owner.fragment.chargeActivity.setPrice(owner.fragment.pageId, "");
                        owner.fragment.chargeActivity.submitButton.setEnabled(false);
                        owner.fragment.submitReady = false;
                    }
                }
            }
        }
    }
}
