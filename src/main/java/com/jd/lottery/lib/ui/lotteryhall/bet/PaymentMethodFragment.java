/*
 * Lets the user split an order's total among coupons, account balance and beans, and enter a
 * payment password. onCreate reads the arguments from newInstance to build a PaymentMethod, which
 * holds every choice and fee figure. onCreateView binds the rows, then onStart requests the
 * password status and the user's balance data, and their listeners fill the views. Each click
 * listener changes mPaymentMethod and calls updateViews, which redraws each row from its State and
 * reports the remaining online fee to the host activity. The public getters expose the result to
 * the order.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.droidlib.fragment.support.Fragment;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.UserBscEntity;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.StringUtils;
import com.jd.lottery.lib.ui.common.PasswordEditText;
import com.jd.lottery.lib.ui.lotteryhall.bet.coupons.CouponsDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class PaymentMethodFragment extends Fragment {

	/**
	 * Argument keys written by newInstance and read back in onCreate.
	 */
	private static final String REQUEST_PAYMENT = "request_payment";
	private static final String TERM = "term";
	private static final String KIND = "kind";

	// display text views
	private TextView mCouponTitleTextView;
	private TextView mCouponContentTextView;
	private TextView mBalanceTitleTextView;
	private TextView mBalanceContentTextView;
	private TextView mBeansTitleTextView;
	private TextView mBeansContentTextView;
	// choose radio buttons
	private RadioButton mBalanceRadioButton;
	private RadioButton mBeansRadioButton;
	// layout
	private View mCouponsItemLayout;
	private View mCouponsItemLayoutBelowLine;
	private View mBalanceItemLayout;
	private View mBeansItemLayout;
	private RelativeLayout mPwdLayout;
	private CouponsDialogFragment mCouponsDialogFragment;

	// various payment methods
	PaymentMethod mPaymentMethod;

	// remote request money
	private double mRequestPaymentMoney;
	
	/**
	 * Never assigned in this class; onStart needs it filled in by the annotation's dependency
	 * injection.
	 */
	@InjectDependency
	private RequestManager mRequestManager;
	
	private LotteryType mKind;
	/**
	 * Package-visible so PaymentRequestListener can lock or unlock password entry, recolour its
	 * title and show or hide the enable-password row when the status reply arrives.
	 */
	PasswordEditText mPdwEditText; // 支付密码
	TextView mPayPwdTitle;
	View mEnablePwdLayout;
	View mEnablePWD;

	/**
	 * The float total is widened to double in onCreate, so a total of 10.1f reads back as about
	 * 10.100000381, not exactly 10.1. The term must be above 0 and kind non-null to pass
	 * onCreate's asserts.
	 */
	public static PaymentMethodFragment newInstance(final float totalMoney,
			final int term, final LotteryType kind) {
		PaymentMethodFragment f = new PaymentMethodFragment();

		Bundle args = new Bundle();
		args.putFloat(REQUEST_PAYMENT, totalMoney);
		args.putInt(TERM, term);
		args.putSerializable(KIND, kind);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// read total money
		mRequestPaymentMoney = getArguments().getFloat(REQUEST_PAYMENT);
		// lottery term
		int term = getArguments().getInt(TERM);
		// Checked only when Java assertions are enabled; otherwise a term of 0 or below is passed
		// on to PaymentMethod.
		assert term > 0 : "lottery term expected > 0, but actual: " + term;
		// kind
		mKind = (LotteryType) getArguments().getSerializable(KIND);
		assert mKind != null;
		// Built once per onCreate from the total and the term; every later click and server reply
		// changes this same object.
		mPaymentMethod = new PaymentMethod(mRequestPaymentMoney, term);
	}

	@Override
	public View onCreateView(Bundle savedInstanceState,
			LayoutInflater layoutInflater, ViewGroup viewGroup) {
		LinearLayout v = (LinearLayout) layoutInflater.inflate(R.layout.fragment_payment_method,
				viewGroup, false);

		// set total cost
		TextView totalTextView = (TextView) v
				.findViewById(R.id.fragment_payment_method_total_money);
		// The format receives the double total, so the string resource must take a floating-point
		// argument.
		totalTextView.setText(getString(R.string.dialog_payment_total_moaney,
				mRequestPaymentMoney));

		// coupons
		mCouponTitleTextView = (TextView) v
				.findViewById(R.id.fragment_payment_method_coupon_title);
		mCouponContentTextView = (TextView) v
				.findViewById(R.id.fragment_payment_method_coupon_content);
		// Placeholder text formatted with 0, which updateViews overwrites with the coupon State's
		// content.
		mCouponContentTextView.setText(getActivity().getString(
				R.string.dialog_payment_coupon_content, 0));
		mCouponsItemLayout = v
				.findViewById(R.id.fragment_payment_method_coupon_layout);
		mCouponsItemLayout.setOnClickListener(new CouponLayoutClickListener(
				this));
		// Starts disabled; the updateViews call at the end of this method then sets it from the
		// coupon State if the fragment is added.
		mCouponsItemLayout.setEnabled(false);
		mCouponsItemLayoutBelowLine = v
				.findViewById(R.id.fragment_payment_method_coupon_layout_below_line);

		// balance
		mBalanceTitleTextView = (TextView) v
				.findViewById(R.id.fragment_payment_method_balance_title);
		mBalanceContentTextView = (TextView) v
				.findViewById(R.id.fragment_payment_method_balance_content);
		mBalanceRadioButton = (RadioButton) v
				.findViewById(R.id.fragment_payment_method_balance_radiobtn);
		mBalanceItemLayout = v
				.findViewById(R.id.fragment_payment_method_balance_layout);
		mBalanceItemLayout
				.setOnClickListener(new BalanceLayoutClickListener(this));
		mBalanceItemLayout.setEnabled(false);

		// beans
		mBeansTitleTextView = (TextView) v
				.findViewById(R.id.fragment_payment_method_points_title);
		mBeansContentTextView = (TextView) v
				.findViewById(R.id.fragment_payment_method_points_content);
		mBeansRadioButton = (RadioButton) v
				.findViewById(R.id.fragment_payment_method_points_radiobtn);
		mBeansItemLayout = v
				.findViewById(R.id.fragment_payment_method_points_layout);
		mBeansItemLayout.setOnClickListener(new BeansLayoutClickListener(this));
		mBeansItemLayout.setEnabled(false);

		// 支付方式的密码输入框
		mPwdLayout = (RelativeLayout) v
				.findViewById(R.id.confirm_order_payway_pwd_layout);
		mPdwEditText = (PasswordEditText) v
				.findViewById(R.id.confirm_order_pay_pwd);
		mEnablePwdLayout = v.findViewById(R.id.confirm_order_pay_pwd_layout);
		mEnablePWD = v.findViewById(R.id.confirm_order_enable_pay_pwd);
		mPayPwdTitle = (TextView) v.findViewById(R.id.confirm_order_pay_pwd_title);
		// Runs before any server data arrives, so the rows first show what PaymentMethod reports
		// without balance data; the password views must be bound above it because updateViews
		// touches mPwdLayout.
		updateViews();
		return v;
	}

	@Override
	public void onStart() {
		// Both requests run on every start, so coming back to the fragment fetches the password
		// status and balances again; their listeners write to views that onCreateView has already
		// bound.
		mRequestManager.requestRpcPayment(LoginManager
				.getInstance().getUserName(), new PaymentRequestListener(this));
		// request user balance score coupoins and beans;
		mRequestManager.requestUserBsc(LoginManager
				.getInstance().getUserName(), new UserBscRequestListener(this));
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 获取支付方式
	 */
	public Constants.PayType getpaPayType() {
		// Delegates to PaymentMethod; this getter and the ones below return whatever the last
		// click or reply left there.
		return mPaymentMethod.getPayType();
	}

	/**
	 * 返回余额费用
	 */
	public double getBalanceFee() {
		return mPaymentMethod.getBalanceFee();
	}

	/**
	 * 返回京豆费用
	 */
	public double getBeansFee() {
		return mPaymentMethod.getBeansFee();
	}

	/**
	 * 优惠券费用
	 */
	public double getCouponsFee() {
		return mPaymentMethod.getCouponsFee();
	}

	/**
	 * 线上支付金额
	 */
	public double getOnLineFee() {
		return mPaymentMethod.getOnLineFee();
	}

	/**
	 * 获取支付方式的密码
	 */
	public String getPayPwd() {
		return StringUtils.makeSafe(mPdwEditText.getText().toString());
	}

	/**
	 * 返回已选优惠券
	 */
	public String getCoupons() {
		return mPaymentMethod.getSelectCouponIds();
	}

	/**
	 * 显示优惠券列表
	 */
	final void showCouponRadioButton() {
		// Does nothing until UserBscRequestListener has stored the balance data, so taps before
		// that reply are ignored.
		UserBscEntity bscEntity = mPaymentMethod.getData();
		if (bscEntity != null) {
			ArrayList couponEntities = new ArrayList();
			// Copies the coupon array into a mutable ArrayList for the dialog.
			couponEntities.addAll(Arrays.asList(bscEntity.getCoupons()));
			// Create and show the dialog.
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			// A dialog already registered under this tag is reused instead of creating a second
			// one.
			mCouponsDialogFragment = (CouponsDialogFragment) fragmentManager
					.findFragmentByTag("paymentMethodDialog");
			if (mCouponsDialogFragment == null) {
				// A new dialog gets the total and the currently selected coupon ids, and its right
				// button reports back through CouponsActionListener.
				mCouponsDialogFragment = CouponsDialogFragment.newInstance(
						mRequestPaymentMoney, couponEntities,
						mPaymentMethod.getSelectCouponIds());
				mCouponsDialogFragment
						.setOnActionClickListener(new CouponsActionListener(
								this));
				mCouponsDialogFragment.show(transaction,
						"paymentMethodDialog");
			} else {
				// set selected
				if (mPaymentMethod.isUsed(PaymentMethod.PaymentType.Coupon)) {
					mCouponsDialogFragment.setSelectedCoupons(mPaymentMethod
							.getSelectCouponIds());
				}
				transaction.show(mCouponsDialogFragment);
				transaction.commit();
			}
		}
	}

	/**
	 * 更新UI
	 */
	final void updateViews() {
		// Skipped while detached, since getResources and getActivity need a host, so replies that
		// arrive after removal leave the views untouched. The host must be a ConfirmOrderActivity,
		// or the cast below throws.
		if (isAdded()) {
			updateCouponViews();
			updateBalanceViews();
			updateBeansViews();

			// The password row is shown while any of the three non-online methods is in use, and
			// hidden when none is.
			if (mPaymentMethod.isUsed(PaymentMethod.PaymentType.Coupon)
					|| mPaymentMethod.isUsed(PaymentMethod.PaymentType.Balance)
					|| mPaymentMethod.isUsed(PaymentMethod.PaymentType.Beans)) {
				mPwdLayout.setVisibility(View.VISIBLE);
			} else {
				mPwdLayout.setVisibility(View.GONE);
			}

			((ConfirmOrderActivity) getActivity())
					.updateOnlinePayMeg(mPaymentMethod.getOnLineFee());
			// Sends a click event with the lottery kind's name and the current pay type's name on
			// every redraw, including the one from onCreateView and each one after a server reply.
			MaiDian.sendClickPoint(this, mKind.getName(), null, "", "updateViews", LotteryMaiDianEvent.EventID.BettoPay_Paytype, mPaymentMethod.getPayType().getName(), null);		
		}
	}

	/**
	 * 更新优惠券UI
	 */
	private void updateCouponViews() {
		// Returns early if the views aren't bound yet; the three update methods share this guard
		// and colour scheme and differ only in which State they read.
		if (!isAdded() || mCouponTitleTextView == null
				|| mCouponContentTextView == null) {
			return;
		}
		PaymentMethod.State state = mPaymentMethod.getCouponState();
		mCouponsItemLayout.setEnabled(state.mIsEnabled);
		if (state.mIsEnabled) {
			mCouponTitleTextView.setTextColor(getResources().getColor(
					R.color.text_gray_dark_h_4));
			mCouponContentTextView.setTextColor(getResources().getColor(
					R.color.text_gray_dark_h_4));
		} else {
			mCouponTitleTextView.setTextColor(getResources().getColor(
					R.color.payment_title_unavailable));
			mCouponContentTextView.setTextColor(getResources().getColor(
					R.color.payment_title_unavailable));
		}
		// The coupon row has no radio button, so unlike balance and beans no checked state is set
		// here.
		mCouponContentTextView.setText(state.mContentString);
	}

	/**
	 * 更新余额UI
	 */
	private void updateBalanceViews() {
		if (!isAdded() || mBalanceTitleTextView == null
				|| mBalanceContentTextView == null) {
			return;
		}
		PaymentMethod.State state = mPaymentMethod.getBalanceState();
		mBalanceItemLayout.setEnabled(state.mIsEnabled);
		if (state.mIsEnabled) {
			mBalanceTitleTextView.setTextColor(getResources().getColor(
					R.color.text_gray_dark_h_4));
			mBalanceContentTextView.setTextColor(getResources().getColor(
					R.color.text_gray_dark_h_4));
		} else {
			mBalanceTitleTextView.setTextColor(getResources().getColor(
					R.color.payment_title_unavailable));
			mBalanceContentTextView.setTextColor(getResources().getColor(
					R.color.payment_title_unavailable));
		}
		mBalanceContentTextView.setText(state.mContentString);
		// The checked state is copied from the State's used flag; tapping the row, handled by
		// BalanceLayoutClickListener, is what changes it.
		mBalanceRadioButton.setChecked(state.mIsUsed);
	}

	/**
	 * 更新豆子UI
	 */
	private void updateBeansViews() {
		if (!isAdded() || mBeansTitleTextView == null
				|| mBeansContentTextView == null) {
			return;
		}
		PaymentMethod.State state = mPaymentMethod.getBeanState();
		mBeansItemLayout.setEnabled(state.mIsEnabled);
		if (state.mIsEnabled) {
			mBeansTitleTextView.setTextColor(getResources().getColor(
					R.color.text_gray_dark_h_4));
			mBeansContentTextView.setTextColor(getResources().getColor(
					R.color.text_gray_dark_h_4));
		} else {
			mBeansTitleTextView.setTextColor(getResources().getColor(
					R.color.payment_title_unavailable));
			mBeansContentTextView.setTextColor(getResources().getColor(
					R.color.payment_title_unavailable));
		}
		mBeansContentTextView.setText(state.mContentString);
		// Same as balance: the button mirrors the bean State's used flag.
		mBeansRadioButton.setChecked(state.mIsUsed);
	}
}
