package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.view.View;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.ToastUtil;

class ConfirmOrderActivity$6 implements View.OnClickListener {
	final ConfirmOrderActivity activity;

	ConfirmOrderActivity$6(ConfirmOrderActivity paramConfirmOrderActivity) {
		this.activity = paramConfirmOrderActivity;
	}

	/**
	 * The edit form is prefilled from the loaded user info, so without it the user is told loading
	 * failed.
	 */
	public void onClick(View paramView) {
		if (this.activity.mUserInfoEntity == null) {
			ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_get_personal_info_fail);
			return;
		}
		MaiDian.sendClickPoint(this.activity, "", EditPersonalInfoActivity.class, "", "onClick",
				LotteryMaiDianEvent.EventID.BettoPay_EditInfo, "", null);
		// Request code 0 identifies this result when the edit page returns.
		EditPersonalInfoActivity.launchForResult(this.activity, this.activity.mUserInfoEntity, 0);
	}
}
