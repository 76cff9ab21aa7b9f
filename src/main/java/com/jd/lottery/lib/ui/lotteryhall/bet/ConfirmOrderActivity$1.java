package com.jd.lottery.lib.ui.lotteryhall.bet;

import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.OrderPlaced;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.TimeManager;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.weltetia.common.utils.e.d;

/**
 * Receives the place-order result. Every failure, and a null success, re-enables the submit button
 * and hides the loading overlay so the user can try again.
 */
class ConfirmOrderActivity$1 extends RequestManager.SimpleRequestListener<OrderPlaced> {
	final ConfirmOrderActivity activity;

	ConfirmOrderActivity$1(ConfirmOrderActivity paramConfirmOrderActivity) {
		this.activity = paramConfirmOrderActivity;
	}

	public void onFailure(OrderPlaced paramOrderPlaced, Throwable paramThrowable) {
		Constants.API_ERROR localAPI_ERROR;
		// Only an ErrorCodeException with a meaningful code shows the server message. Any other
		// throwable, including null, gets a generic toast.
		if ((paramThrowable != null) && ((paramThrowable instanceof ErrorCodeException))) {
			localAPI_ERROR = ((ErrorCodeException) paramThrowable).getError();
			// UNDEFINED and SUCCESS carry no usable message, so no toast is shown for them.
			if ((localAPI_ERROR != null) && (localAPI_ERROR != Constants.API_ERROR.UNDEFINED) && (localAPI_ERROR != Constants.API_ERROR.SUCCESS))
				if (this.activity.mKind == LotteryType.SHIJIEBEI)
					showFailErrorInfo_ZuCai(localAPI_ERROR);
				else if ((this.activity.mKind == LotteryType.Zucai_HUNHE) || (this.activity.mKind == LotteryType.Zucai_NSP)
						|| (this.activity.mKind == LotteryType.Zucai_RSP))
					showFailErrorInfo_ZuCai(localAPI_ERROR);
				else
					showFailErrorInfo_ShuZiCai(localAPI_ERROR);
		} else {
			// Reached for a null throwable or any exception that is not an ErrorCodeException.
			if ((this.activity.mKind == LotteryType.SHIJIEBEI) && (this.activity.mNumber > 24))
				ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_error_shijiebei_less_24);
			else
				ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_error);
		}
		// 8 is View.GONE.
		this.activity.confirm_order_submit.setEnabled(true);
		this.activity.lottLoadingLayout.setVisibility(8);
	}

	public void onFinish() {
	}

	public void onSuccess(OrderPlaced paramOrderPlaced) {
		boolean bool = true;
		// A null result is handled like a silent failure: the button comes back so the order can
		// be submitted again.
		if (paramOrderPlaced == null) {
			this.activity.confirm_order_submit.setEnabled(true);
			this.activity.lottLoadingLayout.setVisibility(8);
		} else {
			// -1 is RESULT_OK. The basket is cleared only after a non-null result, so a failed
			// order keeps its selections.
			this.activity.setResult(-1);
			L.d("@@@@@@@@@@@%s", paramOrderPlaced.toString());
			if ((this.activity.mKind == LotteryType.Zucai_HUNHE) || (this.activity.mKind == LotteryType.Zucai_NSP)
					|| (this.activity.mKind == LotteryType.Zucai_RSP))
				ShengPingFuManager.getInstance(this.activity.mKind).getShengPingFuBasket().clearAll();
			else
				LotteryBasket.getInstance().clear(this.activity.mKind);
			// orders paid from account funds are complete; the rest go on to online payment
			if ((this.activity.mPayType == Constants.PayType.Balance) || (this.activity.mPayType == Constants.PayType.Score)
					|| (this.activity.mPayType == Constants.PayType.Coupon) || (this.activity.mPayType == Constants.PayType.Beans)
					|| (this.activity.mPayType == Constants.PayType.Mixed_Balance_JingQuan)
					|| (this.activity.mPayType == Constants.PayType.Mixed_Balance_DongQuan)) {
				// The last argument is true only when mTerm is above 1. For example, 3 terms gives
				// true and 1 gives false.
				PayCompleteActivity.launch(this.activity, this.activity.mKind, paramOrderPlaced.orderid, paramOrderPlaced.erporderid, this.activity.mMoney,
						this.activity.mPayType, this.activity.mTerm > 1 ? bool : false);
				this.activity.finish();
			} else {
				String str = paramOrderPlaced.erporderid;
				d.a(this.activity, str, "0");
				// Set only on this branch. The activity is not finished here, unlike the
				// account-funds branch.
				this.activity.isStartingPayActivity = bool;
			}
		}
	}

	private void showFailErrorInfo_ShuZiCai(Constants.API_ERROR paramAPI_ERROR) {
		// A number-lottery failure at or after the issue deadline is reported as a deadline error
		// instead of the server message. The countdown restarts if one exists.
		if (TimeManager.getInstace().getTime() >= this.activity.issueEntity.getEndTime().getTime()) {
			ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_beyond_deadline);
			if (this.activity.mTimeCounter != null)
				this.activity.mTimeCounter.start();
		} else {
			ToastUtil.shortToast(this.activity.getApplicationContext(), paramAPI_ERROR.getErrMsg());
		}
	}

	/**
	 * Football kinds show the server message directly, with no deadline check.
	 */
	private void showFailErrorInfo_ZuCai(Constants.API_ERROR paramAPI_ERROR) {
		ToastUtil.shortToast(this.activity.getApplicationContext(), paramAPI_ERROR.getErrMsg());
	}
}
