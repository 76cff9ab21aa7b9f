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
        owner.fragment.delete_click.setVisibility(View.GONE);
        if (json != null) {
            String todo = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
            if (!"".equals(todo) ) {
                // 请求发生错误
                if ("1111".equals(todo)) {
                    ToastUtils.shortToast("");
                } else {
                    ToastUtils.shortToast(todo);
                }
                owner.fragment.phoneChargeActivity.submitButton.setEnabled(false);
                owner.fragment.payEnabled = false;
            } else {
                if (owner.fragment.mobileInput == null || owner.fragment.mobileInput.getText().toString().replaceAll(" ", "").length() != 11) {
                    return;
                }
                // 更新界面
                PczPriceList res = PhoneChargeJsonParser.parsePriceList(json);
                if (res != null) {
                    owner.fragment.isp = res.provider;
                    owner.fragment.providerName = res.providerName;
                    owner.fragment.area = res.area;
                    owner.fragment.customerLabel.setText(owner.fragment.getString(R.string.lib_phone_charge_customer));
                    owner.fragment.customerValue.setVisibility(View.GONE);
                    String areaName = res.areaName;
                    if ("3".equals(owner.fragment.isp)) {
                        // 重置选中状态到100
                        if (owner.fragment.customerLayout.isSelected() || PhoneChargeFragment.isCustomerChecked(owner.fragment)) {
                            owner.fragment.value100Layout.setSelected(true);
                            owner.fragment.selectedFaceValue = "100";
                            owner.fragment.customerLayout.setSelected(false);
                        }
                        // 显示客户选项
                        owner.fragment.setCustomerVisibility(View.VISIBLE);
                        owner.fragment.customerLayout.setEnabled(true);
                        owner.fragment.customerLabel.setEnabled(true);
                        owner.fragment.customerValue.setEnabled(true);
                        // 显示归属地
                        if (owner.fragment.similarTipView != null) {
                            if (TextUtils.isEmpty(areaName)) {
                                owner.fragment.similarTipView.setVisibility(View.GONE);
                            } else {
                                owner.fragment.similarTipView.setText("("+areaName+")");
                                owner.fragment.similarTipView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (owner.fragment.customerLayout.isSelected()) {
                            owner.fragment.value100Layout.setSelected(true);
                            owner.fragment.selectedFaceValue = "100";
                            owner.fragment.customerLayout.setSelected(false);
                        }
                        // 隐藏客户选项
                        owner.fragment.setCustomerVisibility(View.INVISIBLE);
                        owner.fragment.customerLayout.setEnabled(false);
                        owner.fragment.customerLabel.setEnabled(false);
                        owner.fragment.customerValue.setEnabled(false);
                        // 显示归属地
                        if (owner.fragment.similarTipView != null) {
                            if (TextUtils.isEmpty(areaName + owner.fragment.providerName)) {
                                owner.fragment.similarTipView.setVisibility(View.GONE);
                            } else {
                                owner.fragment.similarTipView.setText("("+areaName + owner.fragment.providerName+")");
                                owner.fragment.similarTipView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if ("0".equals(owner.fragment.isp)) {
                        if (owner.fragment.value10Layout.isSelected() || "10".equals(owner.fragment.faceValue)) {
                            owner.fragment.value100Layout.setSelected(true);
                            owner.fragment.selectedFaceValue = "100";
                            owner.fragment.faceValue = "100"; // 让面值为10的按钮不被选中
                            owner.fragment.value10Layout.setSelected(false);
                        }
                        // 隐藏10元面值
                        owner.fragment.value10Layout.setEnabled(false);
                        owner.fragment.value10Label.setEnabled(false);
                        owner.fragment.value10Value.setVisibility(View.GONE);
                    } else {
                        // 显示10元面值
                        owner.fragment.value10Layout.setEnabled(true);
                        owner.fragment.value10Label.setEnabled(true);
                        owner.fragment.value10Value.setVisibility(View.VISIBLE);
                    }
                    // 保存价格
                    owner.fragment.skuList = res.skuList;
                    // 刷新价格信息
                    if (owner.fragment.skuList != null && owner.fragment.skuList.size() != 0) {
                        PhoneChargeFragment.refreshSkuList(owner.fragment);
                    } else {
                        // 价格列表为空时清空价格并禁止支付
                        owner.fragment.phoneChargeActivity.setPrice(owner.fragment.pageId, "");
                        owner.fragment.phoneChargeActivity.submitButton.setEnabled(false);
                        owner.fragment.payEnabled = false;
                    }
                }
            }
        }
    }
}
