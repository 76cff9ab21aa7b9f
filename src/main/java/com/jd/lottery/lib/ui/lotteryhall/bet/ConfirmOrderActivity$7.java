package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.view.View;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.PlaceOrderRequest;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.StringUtils;
import com.jd.lottery.lib.tools.utils.TimeManager;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.common.TimeCounter;

import java.util.HashMap;

class ConfirmOrderActivity$7 implements View.OnClickListener {
	final ConfirmOrderActivity activity;

	ConfirmOrderActivity$7(ConfirmOrderActivity paramConfirmOrderActivity) {
		this.activity = paramConfirmOrderActivity;
	}

	public void onClick(View paramView) {
		// Disabled at once to block double submission. Every early return below re-enables it, and
		// on the request path the listener does.
		this.activity.confirm_order_submit.setEnabled(false);
		// Deadline checks apply only to kinds that show a countdown.
		if (TimeCounter.canShowTimeCounter(this.activity.mKind)) {
			long now = TimeManager.getInstace().getTime();
			long endTime = this.activity.issueEntity.getEndTime().getTime();
			if (now >= endTime) {
				ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_beyond_deadline);
				this.activity.confirm_order_submit.setEnabled(true);
				return;
			}
			// online payment is refused within the last two minutes before the deadline
			if ((now > endTime - 120000L) && (this.activity.paymentMethodFragment.getOnLineFee() > 0.0D)) {
				// Orders with no online fee may still be submitted inside this window.
				ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_beyond_timebuffer);
				this.activity.confirm_order_submit.setEnabled(true);
				return;
			}
		}
		// Name, ID card number and mobile all go into the request, so any missing one stops
		// submission.
		if ((this.activity.mUserInfoEntity == null)
				|| (StringUtils.isEmpty(this.activity.mUserInfoEntity.fullname))
				|| (StringUtils.isEmpty(this.activity.mUserInfoEntity.getIdCard()))
				|| (StringUtils.isEmpty(this.activity.mUserInfoEntity.mobile))) {
			ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_imperfect_personal_info);
			this.activity.confirm_order_submit.setEnabled(true);
			return;
		}
		this.activity.mPwd = this.activity.paymentMethodFragment.getPayPwd();
		this.activity.mPayType = this.activity.paymentMethodFragment.getpaPayType();
		// Every pay type other than PayOnline draws on account funds and needs the payment
		// password.
		if ((this.activity.mPayType != Constants.PayType.PayOnline) && (StringUtils.isEmpty(this.activity.mPwd))) {
			ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_no_pwd);
			this.activity.confirm_order_submit.setEnabled(true);
			return;
		}
		PlaceOrderRequest localPlaceOrderRequest = new PlaceOrderRequest();
		localPlaceOrderRequest.setFullName(this.activity.mUserInfoEntity.fullname);
		localPlaceOrderRequest.setIdcardNumber(this.activity.mUserInfoEntity.getIdCard());
		localPlaceOrderRequest.setMobile(this.activity.mUserInfoEntity.mobile);
		localPlaceOrderRequest.setUserType(this.activity.mUserInfoEntity.getUserType());
		localPlaceOrderRequest.setPin(StringUtils.makeSafe(LoginManager.getInstance().getUserName()));
		localPlaceOrderRequest.setPayType(this.activity.mPayType);
		localPlaceOrderRequest.setPayPassword(this.activity.mPwd);
		localPlaceOrderRequest.setOnlinepayfee(this.activity.paymentMethodFragment.getOnLineFee());
		localPlaceOrderRequest.setPreferfee(this.activity.paymentMethodFragment.getBalanceFee());
		localPlaceOrderRequest.setScorepayfee(this.activity.paymentMethodFragment.getBeansFee());
		localPlaceOrderRequest.setCouponpayfee(this.activity.paymentMethodFragment.getCouponsFee());
		localPlaceOrderRequest.setCouponIds(this.activity.paymentMethodFragment.getCoupons());
		// SHIJIEBEI and the three football kinds have their own fillers. Every other kind is
		// filled as a number lottery.
		if (this.activity.mKind == LotteryType.SHIJIEBEI) {
			this.activity.fillRequestOfShiJieBei(localPlaceOrderRequest);
		} else if ((this.activity.mKind == LotteryType.Zucai_HUNHE)
				|| (this.activity.mKind == LotteryType.Zucai_NSP)
				|| (this.activity.mKind == LotteryType.Zucai_RSP)) {
			this.activity.fillRequestOfZucai(localPlaceOrderRequest);
		} else {
			this.activity.fillRequestOfShuZiCai(localPlaceOrderRequest);
		}
		// 0 is RESULT_CANCELED. It stays that way unless the listener sets RESULT_OK on success.
		this.activity.setResult(0);
		this.activity.mRequestManager.requestPlaceOrder(localPlaceOrderRequest, this.activity.mOrderPlacedListener);
		// 0 is View.VISIBLE. The listener hides the overlay again on failure.
		this.activity.lottLoadingLayout.setVisibility(0);
		// mTime and mTerm must be positive because they are divisors in the bet count below.
		if ((this.activity.mKind != null) && (this.activity.mTime > 0) && (this.activity.mTerm > 0)) {
			HashMap<String, String> localHashMap = new HashMap<String, String>();
			localHashMap.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_LotteryType,
					String.valueOf(this.activity.mKind.getValue()));
			localHashMap.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_TotalMoney,
					String.valueOf(this.activity.mMoney));
			// Bet count is money divided by per-bet value, multiple and terms. For example, 24 / 2
			// / 3 / 2 gives 2.
			localHashMap.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_ZhuShu,
					String.valueOf(this.activity.mMoney / this.activity.mPerbetValue.getValue() / this.activity.mTime / this.activity.mTerm));
			localHashMap.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_Term,
					String.valueOf(this.activity.mTerm));
			localHashMap.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_Time,
					String.valueOf(this.activity.mTime));
			localHashMap.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_StopFlag,
					String.valueOf(this.activity.mStopFlag));
			MaiDian.sendClickPoint(this.activity, "", ConfirmOrderActivity.class, "", "onClick",
					LotteryMaiDianEvent.EventID.BettoPay_PayConfirm, "Lottery_EventParam_Custom", localHashMap);
		}
	}
}
