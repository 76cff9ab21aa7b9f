/*
 * Validates the QQ tab's form, then runs the rest behind LoginUser.executeLoginRunnable. That rest
 * remembers the account and opens QBChargeConfirmActivity with the account, phone, shown labels
 * and brandKey as extras.
 */
package com.weltetia.common.gamecharge;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The QQ tab's submit: with a face value chosen and an 11-digit phone number, after sign-in the
 * account is remembered and the order goes to the confirm page.
 */
final class SubmitClickListener implements View.OnClickListener {
	private final QBChargeFragment fragment;

	SubmitClickListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.hideAccountList();
		final String account = fragment.accountEdit.getText().toString().trim();
		final String phone = fragment.phoneEdit.getText().toString().trim();
		// An empty brandKey means no face value has been chosen yet.
		if ("".equals(fragment.brandKey)) {
			ToastUtils.showToast(fragment.mainActivity, "请选择充值面额");
			return;
		}
		// Only 11 digits with a leading 1 pass; the account text is not checked here.
		if (!phone.matches("^1\\d{10}$")) {
			ToastUtils.showToast(fragment.mainActivity, "请填写正确的手机号码");
			return;
		}
		LoginUser.getInstance().executeLoginRunnable(fragment.mainActivity, new Runnable() {
			public void run() {
				// account and phone were read before the sign-in call, so the values passed on are
				// those in the fields at tap time.
				fragment.saveLogState();
				SearchHistoryHelper.addHistory("qq_account", account);
				Intent intent = new Intent(fragment.mainActivity, QBChargeConfirmActivity.class);
				intent.putExtra("QBName", account);
				// The type and amount extras are copied from the texts currently shown in the
				// fragment's views, not recomputed.
				intent.putExtra("QBType", fragment.logTypeTextView.getText().toString());
				intent.putExtra("QBMoney", fragment.logMoneyView.getText().toString());
				intent.putExtra("QBMoney1", fragment.logMoney1View.getText().toString());
				intent.putExtra("QBPhone", phone);
				intent.putExtra("", fragment.brandKey);
				fragment.mainActivity.startActivity(intent);
			}
		});
	}
}
