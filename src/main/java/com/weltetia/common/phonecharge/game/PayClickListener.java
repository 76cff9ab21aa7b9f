/*
 * Handles the pay button on QBChargeActivity. It validates account fields, requires login and logs
 * the pay event. It then either opens the password dialog or submits the order. Validation runs
 * only when mType equals the string literal compared below, and which fields are checked depends
 * on gameType.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class PayClickListener implements View.OnClickListener {
    final QBChargeActivity activity;

    PayClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onClick(View view) {
        // Focus moves to focusInput before the account text is read.
        this.activity.focusInput.requestFocus();
        String trim = this.activity.qqInput.getText().toString().trim();
        if (this.activity.mType.equals("\u76f4\u5145")) {
            // Game type 0 checks only qqInput, whose trimmed length must be 5 to 20. For example,
            // "1234" fails and shows a toast naming the account field.
            if (this.activity.gameType == 0 && (trim.length() < 5 || trim.length() > 20)) {
                ToastUtils.shortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684" + this.activity.getResources().getString(R.string.lib_game_charge_account));
                return;
            } else if (this.activity.gameType == 1 || this.activity.gameType == 4) {
                // Types 1 and 4 check every GameCountEditLay in layItems. A field fails when its
                // value is empty, does not match a nonblank regex, or is over 50 characters. The
                // first failing field stops the click and is named in the toast.
                for (int i = 0; i < this.activity.layItems.size(); i++) {
                    if (this.activity.layItems.get(i) instanceof GameCountEditLay) {
                        GameCountEditLay gameCountEditLay = (GameCountEditLay) this.activity.layItems.get(i);
                        if ("".equals(gameCountEditLay.getValue().trim())) {
                            ToastUtils.shortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684" + gameCountEditLay.getName());
                            return;
                        } else if (gameCountEditLay.regex != null && !"".equals(gameCountEditLay.regex.trim()) && !gameCountEditLay.getValue().trim().matches(gameCountEditLay.regex)) {
                            ToastUtils.shortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684" + gameCountEditLay.getName());
                            return;
                        } else if (gameCountEditLay.getValue().trim().length() > 50) {
                            ToastUtils.shortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684" + gameCountEditLay.getName());
                            return;
                        }
                    }
                }
            }
        }
        // Without login, the login flow runs with LoginSuccessRunnable, which only fetches pay
        // information. Submitting the order then needs another click.
        if (!LoginUser.hasLogin()) {
            LoginUser.getInstance().executeLoginRunnable(this.activity.self, new LoginSuccessRunnable(this));
        } else if (this.activity.self != null) {
            if (this.activity.gameType == 0) {
                JDMtaUtils.onClickWithPageId(this.activity.self.getBaseContext(), "QQGameChargePage_ChargetoPay", this.activity.self.getClass().getName(), "1_" + this.activity.skuId, "QQGameCharge_HomeMain");
            } else if (this.activity.gameType == 1) {
                JDMtaUtils.onClickWithPageId(this.activity.self.getBaseContext(), "QQGameChargePage_ChargetoPay", this.activity.self.getClass().getName(), "2_" + this.activity.skuId, "QQGameCharge_HomeMain");
            } else if (this.activity.gameType == 4) {
                JDMtaUtils.onClickWithPageId(this.activity.self.getBaseContext(), "QQGameChargePage_ChargetoPay", this.activity.self.getClass().getName(), "4_" + this.activity.skuId, "QQGameCharge_HomeMain");
            }
            // Paying with beans or a coupon needs the payment password first
            if (this.activity.beanLayout.isEnabled() && this.activity.beanCheckBox.isEnabled() && this.activity.beanCheckBox.isChecked() || this.activity.couponApplied) {
                this.activity.showPasswordDialog();
            } else if (NetUtils.isNetworkAvailable()) {
                this.activity.submitOrder();
            }
        }
    }
}
