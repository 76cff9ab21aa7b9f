package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.droidlib.annotation.inject.InjectBundleExtra;
import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.IssueEntity;
import com.jd.lottery.lib.engine.jdlop.model.LotteryEntity;
import com.jd.lottery.lib.engine.jdlop.model.OrderPlaced;
import com.jd.lottery.lib.engine.jdlop.model.PlaceOrderRequest;
import com.jd.lottery.lib.engine.jdlop.model.UserInfoEntity;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.StringUtils;
import com.jd.lottery.lib.tools.utils.TimeManager;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.jd.lottery.lib.ui.common.TimeCounter;
import com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment.AbsBetContentFragment;
import com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment.NumbersGamesBetContentFragment;
import com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment.ShengPingFuBetContentFragment;
import com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment.WorldCupBetContentFragment;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuFormatter;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.PerbetValue;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * 确认订单: the bet to pay (its content, issue, terms and multiple), the buyer's real-name details,
 * how it is paid (PaymentMethodFragment), and the submit that places the order. A bet paid in full
 * from the account goes on to PayCompleteActivity; one with a part to pay online goes to the
 * payment.
 */
public class ConfirmOrderActivity extends BaseActivity {
	private static final String EXTRA_TYPE = "type";
	private static final String EXTRA_TERM = "term";
	private static final String EXTRA_TIME = "time";
	private static final String EXTRA_ZHUSHU = "zhushu";
	private static final String EXTRA_ZHUIJIA = "zhuijia";
	private static final String EXTRA_MONEY = "money";
	private static final String EXTRA_STOP_FLAG = "stop_flag";
	private static final String EXTRA_ISSUE = "issue";

	@InjectDependency
	RequestManager mRequestManager;

	@InjectBundleExtra(key = "kind")
	LotteryType mKind;

	int mPlayType;
	int mTerm;
	int mTime;
	int mNumber;
	boolean mIsZhuijia;
	double mMoney;
	int mStopFlag;
	PerbetValue mPerbetValue;
	IssueEntity issueEntity;
	List mIssueArray;

	UserInfoEntity mUserInfoEntity;
	Constants.PayType mPayType;
	String mPwd;
	boolean isStartingPayActivity;
	boolean getUserInfoSuccess;

	TempTitle mTitle;
	TimeCounter mTimeCounter;
	ScrollView lottScrollView;
	View lottLoadingLayout;
	TextView confirm_order_submit;
	PaymentMethodFragment paymentMethodFragment;
	AbsBetContentFragment mBetContentFragment;

	final RequestManager.RequestListener<OrderPlaced> mOrderPlacedListener = new OrderPlacedListener(this);

	/** A number game's bet: its play type, terms, multiple, bets per term, money and issue. */
	public static void launch(Activity from, LotteryType kind, int playType, int term, int time, int zhushu,
			boolean zhuijia, int money, int stopFlag, IssueEntity issue) {
		from.startActivity(intent(from, kind, playType, term, time, zhushu, zhuijia, money, stopFlag, issue));
	}

	public static void launchForResult(int requestCode, Activity from, LotteryType kind, int playType, int term,
			int time, int zhushu, boolean zhuijia, int money, int stopFlag, IssueEntity issue) {
		from.startActivityForResult(intent(from, kind, playType, term, time, zhushu, zhuijia, money, stopFlag, issue),
				requestCode);
	}

	private static Intent intent(Activity from, LotteryType kind, int playType, int term, int time, int zhushu,
			boolean zhuijia, int money, int stopFlag, IssueEntity issue) {
		Intent intent = new Intent(from, ConfirmOrderActivity.class);
		intent.putExtra("kind", kind);
		intent.putExtra(EXTRA_TYPE, playType);
		intent.putExtra(EXTRA_TERM, term);
		intent.putExtra(EXTRA_TIME, time);
		intent.putExtra(EXTRA_ZHUSHU, zhushu);
		intent.putExtra(EXTRA_ZHUIJIA, zhuijia);
		intent.putExtra(EXTRA_MONEY, money);
		intent.putExtra(EXTRA_STOP_FLAG, stopFlag);
		intent.putExtra(EXTRA_ISSUE, issue);
		return intent;
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.lottery_activity_confirm_order);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mPlayType = intent.getIntExtra(EXTRA_TYPE, 0);
		mTime = intent.getIntExtra(EXTRA_TIME, 1);
		mIsZhuijia = intent.getBooleanExtra(EXTRA_ZHUIJIA, false);
		mStopFlag = intent.getIntExtra(EXTRA_STOP_FLAG, 0);
		issueEntity = (IssueEntity) intent.getSerializableExtra(EXTRA_ISSUE);
		mPerbetValue = new PerbetValue(mIsZhuijia);
		if (isZucai()) {
			// 竞彩: the bet, its multiple and money come from the football basket
			ShengPingFuFormatter formatter = ShengPingFuManager.getInstance(mKind).getShengPingFuFormatter(true);
			mTerm = 1;
			mTime = formatter.getBeiShu();
			mNumber = (int) formatter.getBetCount();
			mMoney = formatter.getBetMoney();
		} else {
			mTerm = Math.max(1, intent.getIntExtra(EXTRA_TERM, 1));
			mNumber = intent.getIntExtra(EXTRA_ZHUSHU, 0);
			mMoney = intent.getIntExtra(EXTRA_MONEY, 0);
		}

		mTitle = (TempTitle) findViewById(R.id.titlebar);
		mTitle.setTitle(getString(R.string.confirm_order));
		mTitle.setOnTitleClickListener(new TitleButtons(this));
		lottScrollView = (ScrollView) findViewById(R.id.lottScrollView);
		lottLoadingLayout = findViewById(R.id.lottLoadingLayout);
		confirm_order_submit = (TextView) findViewById(R.id.confirm_order_submit);
		confirm_order_submit.setOnClickListener(new SubmitClickListener(this));
		findViewById(R.id.confirm_order_info_layout).setOnClickListener(new EditInfoClickListener(this));
		((TextView) findViewById(R.id.confirm_order_total_price)).setText(getString(R.string.order_cost, mMoney));
		((TextView) findViewById(R.id.confirm_order_total_number)).setText(String.valueOf(mNumber));

		mTimeCounter = (TimeCounter) findViewById(R.id.time_counter);
		if (TimeCounter.canShowTimeCounter(mKind)) {
			mTimeCounter.setLotteryType(mKind);
			mTimeCounter.registListener(new IssueListener(this));
		} else {
			mTimeCounter.setVisibility(View.GONE);
		}

		if (mKind == LotteryType.SHIJIEBEI) {
			mBetContentFragment = WorldCupBetContentFragment.newInstance();
		} else if (isZucai()) {
			mBetContentFragment = ShengPingFuBetContentFragment.newInstance(mKind, "");
		} else {
			mBetContentFragment = NumbersGamesBetContentFragment.newInstance(mKind, mIsZhuijia, "");
		}
		paymentMethodFragment = PaymentMethodFragment.newInstance((float) mMoney, mTerm, mKind);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.comfirm_order_bet_content, mBetContentFragment)
				.replace(R.id.comfirm_order_payment_method, paymentMethodFragment)
				.commit();

		lottLoadingLayout.setVisibility(View.VISIBLE);
		mRequestManager.requestUserInfo(StringUtils.makeSafe(LoginManager.getInstance().getUserName()),
				new UserInfoListener(this));
		if (mTerm > 1) {
			mRequestManager.requestZhuihao(mTerm, mKind, new ZhuihaoIssueListener(this));
		}
		lottScrollView.post(new ScrollToTop(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mTimeCounter != null && TimeCounter.canShowTimeCounter(mKind)) {
			mTimeCounter.start();
		}
		// back from the payment: the order is placed, unpaid or paid, and shows in the order list
		if (isStartingPayActivity) {
			isStartingPayActivity = false;
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mTimeCounter != null) {
			mTimeCounter.stop();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// EditPersonalInfoActivity hands the edited details back under "data"
		if (data != null && data.getSerializableExtra("data") != null) {
			updateUserInfo((UserInfoEntity) data.getSerializableExtra("data"));
		}
	}

	private boolean isZucai() {
		return mKind == LotteryType.Zucai_HUNHE || mKind == LotteryType.Zucai_NSP || mKind == LotteryType.Zucai_RSP;
	}

	final void updateUserInfo(UserInfoEntity userInfo) {
		mUserInfoEntity = userInfo;
		boolean complete = userInfo != null && !StringUtils.isEmpty(userInfo.fullname)
				&& !StringUtils.isEmpty(userInfo.getIdCard()) && !StringUtils.isEmpty(userInfo.mobile);
		findViewById(R.id.confirm_order_info_content).setVisibility(complete ? View.VISIBLE : View.GONE);
		findViewById(R.id.confirm_order_info_no).setVisibility(complete ? View.GONE : View.VISIBLE);
		if (complete) {
			((TextView) findViewById(R.id.confirm_order_info_name)).setText(userInfo.fullname);
			((TextView) findViewById(R.id.confirm_order_info_idcard)).setText(StringUtils.idCardNumber2Safe4Show(userInfo.getIdCard()));
			((TextView) findViewById(R.id.confirm_order_info_mobile)).setText(StringUtils.phoneNum2Safe4Show(userInfo.mobile));
		}
	}

	final void processLoadingView() {
		if (getUserInfoSuccess) {
			lottLoadingLayout.setVisibility(View.GONE);
		}
	}

	final void setIssueEntry(LotteryEntity entity) {
		issueEntity = entity;
	}

	/** The part left to pay online, told below the payment (PaymentMethodFragment calls it on every change). */
	public void updateOnlinePayMeg(double onlineFee) {
		TextView message = (TextView) findViewById(R.id.confirm_order_pay_message);
		if (message != null) {
			message.setVisibility(onlineFee > 0 ? View.VISIBLE : View.GONE);
			message.setText(getString(R.string.dialog_payment_online_fee_msg, onlineFee));
		}
	}

	final void fillRequestOfShuZiCai(PlaceOrderRequest request) {
		request.setLotteryCategory(mKind.getValue());
		request.setPlayType(mPlayType);
		request.setIssueName(issueEntity == null ? 0 : issueEntity.issuename);
		request.setBetContent(mBetContentFragment.getUploadLotteries());
		request.setBetCount(mNumber, mTime, mTerm);
		request.setAdditional(mIsZhuijia);
		request.setStopFlag(mStopFlag);
		request.setTotalFee(mMoney);
	}

	final void fillRequestOfZucai(PlaceOrderRequest request) {
		ShengPingFuManager manager = ShengPingFuManager.getInstance(mKind);
		request.setLotteryCategory(mKind.getValue());
		request.setBetContent(manager.getShengPingFuBasket().getSelectMatches() + "|" + manager.getChuanListCode()
				+ "|" + manager.getDanString());
		request.setBetCount(mNumber, mTime, 1);
		request.setTotalFee(mMoney);
	}

	final void fillRequestOfShiJieBei(PlaceOrderRequest request) {
		StringBuilder content = new StringBuilder();
		for (Object item : LotteryBasket.getInstance().getShowLotterys(LotteryType.SHIJIEBEI)) {
			if (content.length() > 0) {
				content.append(',');
			}
			content.append(((LotteryBasket.Item) item).getId());
		}
		request.setLotteryCategory(mKind.getValue());
		request.setBetContent(content.toString());
		request.setBetCount(mNumber, mTime, 1);
		request.setTotalFee(mMoney);
	}

	/**
	 * Receives the place-order result. Every failure, and a null success, re-enables the submit button
	 * and hides the loading overlay so the user can try again.
	 */
	static class OrderPlacedListener extends RequestManager.SimpleRequestListener<OrderPlaced> {
		final ConfirmOrderActivity activity;

		OrderPlacedListener(ConfirmOrderActivity activity) {
			this.activity = activity;
		}

		public void onFailure(OrderPlaced orderPlaced, Throwable throwable) {
			Constants.API_ERROR apiError;
			// Only an ErrorCodeException with a meaningful code shows the server message. Any other
			// throwable, including null, gets a generic toast.
			if ((throwable != null) && ((throwable instanceof ErrorCodeException))) {
				apiError = ((ErrorCodeException) throwable).getError();
				// UNDEFINED and SUCCESS carry no usable message, so no toast is shown for them.
				if ((apiError != null) && (apiError != Constants.API_ERROR.UNDEFINED) && (apiError != Constants.API_ERROR.SUCCESS))
					if (this.activity.mKind == LotteryType.SHIJIEBEI)
						showFailErrorInfo_ZuCai(apiError);
					else if ((this.activity.mKind == LotteryType.Zucai_HUNHE) || (this.activity.mKind == LotteryType.Zucai_NSP)
							|| (this.activity.mKind == LotteryType.Zucai_RSP))
						showFailErrorInfo_ZuCai(apiError);
					else
						showFailErrorInfo_ShuZiCai(apiError);
			} else {
				// Reached for a null throwable or any exception that is not an ErrorCodeException.
				if ((this.activity.mKind == LotteryType.SHIJIEBEI) && (this.activity.mNumber > 24))
					ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_error_shijiebei_less_24);
				else
					ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_error);
			}
			this.activity.confirm_order_submit.setEnabled(true);
			this.activity.lottLoadingLayout.setVisibility(View.GONE);
		}

		public void onFinish() {
		}

		public void onSuccess(OrderPlaced orderPlaced) {
			boolean bool = true;
			// A null result is handled like a silent failure: the button comes back so the order can
			// be submitted again.
			if (orderPlaced == null) {
				this.activity.confirm_order_submit.setEnabled(true);
				this.activity.lottLoadingLayout.setVisibility(View.GONE);
			} else {
				// The basket is cleared only after a non-null result, so a failed order keeps its
				// selections.
				this.activity.setResult(Activity.RESULT_OK);
				L.d("@@@@@@@@@@@%s", orderPlaced.toString());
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
					PayCompleteActivity.launch(this.activity, this.activity.mKind, orderPlaced.orderid, orderPlaced.erporderid, this.activity.mMoney,
							this.activity.mPayType, this.activity.mTerm > 1 ? bool : false);
					this.activity.finish();
				} else {
					String erpOrderId = orderPlaced.erporderid;
					PayUtils.startPay(this.activity, erpOrderId, "0");
					// Set only on this branch. The activity is not finished here, unlike the
					// account-funds branch.
					this.activity.isStartingPayActivity = bool;
				}
			}
		}

		private void showFailErrorInfo_ShuZiCai(Constants.API_ERROR apiError) {
			// A number-lottery failure at or after the issue deadline is reported as a deadline error
			// instead of the server message. The countdown restarts if one exists.
			if (this.activity.issueEntity != null
					&& TimeManager.getInstace().getTime() >= this.activity.issueEntity.getEndTime().getTime()) {
				ToastUtil.shortToast(this.activity.getApplicationContext(), R.string.toast_confirm_order_beyond_deadline);
				if (this.activity.mTimeCounter != null)
					this.activity.mTimeCounter.start();
			} else {
				ToastUtil.shortToast(this.activity.getApplicationContext(), apiError.getErrMsg());
			}
		}

		/**
		 * Football kinds show the server message directly, with no deadline check.
		 */
		private void showFailErrorInfo_ZuCai(Constants.API_ERROR apiError) {
			ToastUtil.shortToast(this.activity.getApplicationContext(), apiError.getErrMsg());
		}
	}

	/**
	 * Dialog callbacks: the left button closes the page and the right does nothing.
	 */
	static class TitleButtons implements TitleClickListener {
		final ConfirmOrderActivity activity;

		TitleButtons(ConfirmOrderActivity activity) {
			this.activity = activity;
		}

		public void onLeftClicked() {
			this.activity.finish();
		}

		public void onRightClicked() {
		}
	}

	/**
	 * Loads user info. The cached copy and the fresh one both go through updateUserInfo, so the fresh
	 * result overwrites the cached one.
	 */
	static class UserInfoListener extends RequestManager.SimpleCachedRequestListener<UserInfoEntity> {
		final ConfirmOrderActivity activity;

		UserInfoListener(ConfirmOrderActivity activity) {
			this.activity = activity;
		}

		public void onCached(UserInfoEntity userInfo) {
			this.activity.updateUserInfo(userInfo);
		}

		/**
		 * Only a meaningful error code produces a toast. Other failures are silent and leave any
		 * cached info shown.
		 */
		public void onFailure(UserInfoEntity userInfo, Throwable throwable) {
			if ((throwable != null) && ((throwable instanceof ErrorCodeException))) {
				ErrorCodeException errorCodeException = (ErrorCodeException) throwable;
				if ((errorCodeException.getError() != null) && (errorCodeException.getError() != Constants.API_ERROR.UNDEFINED)
						&& (errorCodeException.getError() != Constants.API_ERROR.SUCCESS))
					ToastUtil.shortToast(this.activity.getApplicationContext(), errorCodeException.getError().getErrMsg());
			}
		}

		public void onFinish() {
			// Set here so the loading view is processed after both success and failure.
			this.activity.getUserInfoSuccess = true;
			this.activity.processLoadingView();
		}

		public void onSuccess(UserInfoEntity userInfo) {
			this.activity.updateUserInfo(userInfo);
		}
	}

	/**
	 * When the countdown moves to a new issue, the page switches to that issue.
	 */
	static class IssueListener implements TimeCounter.TimeCounterListener {
		final ConfirmOrderActivity activity;

		IssueListener(ConfirmOrderActivity activity) {
			this.activity = activity;
		}

		public void updateCurrIssue(LotteryEntity lotteryEntity, String issueNo) {
			this.activity.setIssueEntry(lotteryEntity);
		}
	}

	/**
	 * Holds the issue list. A fresh result replaces the cached one.
	 */
	static class ZhuihaoIssueListener extends RequestManager.SimpleCachedRequestListener<List> {
		final ConfirmOrderActivity activity;

		ZhuihaoIssueListener(ConfirmOrderActivity activity) {
			this.activity = activity;
		}

		public void onCached(List issues) {
			this.activity.mIssueArray = issues;
		}

		public void onSuccess(List issues) {
			this.activity.mIssueArray = issues;
		}
	}

	static class EditInfoClickListener implements View.OnClickListener {
		final ConfirmOrderActivity activity;

		EditInfoClickListener(ConfirmOrderActivity activity) {
			this.activity = activity;
		}

		/**
		 * The edit form is prefilled from the loaded user info, so without it the user is told loading
		 * failed.
		 */
		public void onClick(View view) {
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

	static class SubmitClickListener implements View.OnClickListener {
		final ConfirmOrderActivity activity;

		SubmitClickListener(ConfirmOrderActivity activity) {
			this.activity = activity;
		}

		public void onClick(View view) {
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
			PlaceOrderRequest request = new PlaceOrderRequest();
			request.setFullName(this.activity.mUserInfoEntity.fullname);
			request.setIdcardNumber(this.activity.mUserInfoEntity.getIdCard());
			request.setMobile(this.activity.mUserInfoEntity.mobile);
			request.setUserType(this.activity.mUserInfoEntity.getUserType());
			request.setPin(StringUtils.makeSafe(LoginManager.getInstance().getUserName()));
			request.setPayType(this.activity.mPayType);
			request.setPayPassword(this.activity.mPwd);
			request.setOnlinepayfee(this.activity.paymentMethodFragment.getOnLineFee());
			request.setPreferfee(this.activity.paymentMethodFragment.getBalanceFee());
			request.setScorepayfee(this.activity.paymentMethodFragment.getBeansFee());
			request.setCouponpayfee(this.activity.paymentMethodFragment.getCouponsFee());
			request.setCouponIds(this.activity.paymentMethodFragment.getCoupons());
			// SHIJIEBEI and the three football kinds have their own fillers. Every other kind is
			// filled as a number lottery.
			if (this.activity.mKind == LotteryType.SHIJIEBEI) {
				this.activity.fillRequestOfShiJieBei(request);
			} else if ((this.activity.mKind == LotteryType.Zucai_HUNHE)
					|| (this.activity.mKind == LotteryType.Zucai_NSP)
					|| (this.activity.mKind == LotteryType.Zucai_RSP)) {
				this.activity.fillRequestOfZucai(request);
			} else {
				this.activity.fillRequestOfShuZiCai(request);
			}
			// It stays that way unless the listener sets RESULT_OK on success.
			this.activity.setResult(Activity.RESULT_CANCELED);
			this.activity.mRequestManager.requestPlaceOrder(request, this.activity.mOrderPlacedListener);
			// The listener hides the overlay again on failure.
			this.activity.lottLoadingLayout.setVisibility(View.VISIBLE);
			// mTime and mTerm must be positive because they are divisors in the bet count below.
			if ((this.activity.mKind != null) && (this.activity.mTime > 0) && (this.activity.mTerm > 0)) {
				HashMap<LotteryMaiDianEvent.CustomParamKey, String> eventParams = new HashMap<LotteryMaiDianEvent.CustomParamKey, String>();
				eventParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_LotteryType,
						String.valueOf(this.activity.mKind.getValue()));
				eventParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_TotalMoney,
						String.valueOf(this.activity.mMoney));
				// Bet count is money divided by per-bet value, multiple and terms. For example, 24 / 2
				// / 3 / 2 gives 2.
				eventParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_ZhuShu,
						String.valueOf(this.activity.mMoney / this.activity.mPerbetValue.getValue() / this.activity.mTime / this.activity.mTerm));
				eventParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_Term,
						String.valueOf(this.activity.mTerm));
				eventParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_Time,
						String.valueOf(this.activity.mTime));
				eventParams.put(LotteryMaiDianEvent.CustomParamKey.Lottery_CustomParam_StopFlag,
						String.valueOf(this.activity.mStopFlag));
				MaiDian.sendClickPoint(this.activity, "", ConfirmOrderActivity.class, "", "onClick",
						LotteryMaiDianEvent.EventID.BettoPay_PayConfirm, "Lottery_EventParam_Custom", eventParams);
			}
		}
	}

	/**
	 * Scrolls the page smoothly back to its top.
	 */
	static class ScrollToTop implements Runnable {
		final ConfirmOrderActivity activity;

		ScrollToTop(ConfirmOrderActivity activity) {
			this.activity = activity;
		}

		public void run() {
			this.activity.lottScrollView.smoothScrollTo(0, 0);
		}
	}
}
