/*
 * A dialog for picking coupons for a payment, which returns the choice to its caller. newInstance
 * packs the amount, the coupon list and a selected-id string into arguments, and onCreate reads
 * them back. onCreateView hands them to a CouponsShower, whose change notices reach the summary
 * text through MyHandler. OK passes the shower's selected coupons to
 * ActionClickListener.onRightClicked and closes the dialog, while cancel only closes it.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.coupons;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.base.BaseDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CouponsDialogFragment extends BaseDialogFragment {

	private static final String TOTAL_MONEY = "total_money";
	private static final String COUPON_LIST = "coupon_list";
	private static final String COUPON_IDS = "coupon_ids";

	private double requestPaymentMOney;
	private ArrayList mCoupons = new ArrayList();
	private String mSelectedCouponIDs;

	private TextView totalMoneyTextView;
	TextView couponTextView;
	CouponsShower mCouponsShower;
	private TextView cancleTextView;
	private TextView okTextView;
	ActionClickListener actionClickListener;
	/**
	 * Created at field initialisation, so it binds to the looper of the thread that constructs the
	 * fragment.
	 */
	Handler handler = new MyHandler(this);

	static class MyHandler extends Handler {

		/**
		 * A queued message does not keep the fragment reachable; if the fragment was collected,
		 * the message is dropped below.
		 */
		private WeakReference<CouponsDialogFragment> mFragment;
		public MyHandler(CouponsDialogFragment fragment){
			mFragment = new WeakReference<CouponsDialogFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			CouponsDialogFragment fragment = mFragment.get();
			if(fragment == null){
				return;
			}
			switch (msg.what){
				// The only handled code; obj must be a MsgData.
				case 1:
					MsgData data = (MsgData)msg.obj;
					fragment.couponTextView.setVisibility(View.VISIBLE);
					fragment.couponTextView.setText(fragment.getString(R.string.dialog_payment_coupon,
							data.usedCouponCount, data.allDiscount));
					break;
			}
		}
	}

	public static CouponsDialogFragment newInstance(double requestMoney, ArrayList coupons, String selectedIds){
	    CouponsDialogFragment fragment = new CouponsDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putDouble(TOTAL_MONEY,requestMoney);
		// The list goes in as a Serializable, so its elements must be serializable when the Bundle
		// is written out.
		bundle.putSerializable(COUPON_LIST,coupons);
		bundle.putString(COUPON_IDS, selectedIds);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must exist, so the fragment has to be built with newInstance; otherwise
		// getArguments() returns null here.
		requestPaymentMOney = getArguments().getDouble(TOTAL_MONEY);
		mCoupons = (ArrayList) getArguments().getSerializable(COUPON_LIST);
		mSelectedCouponIDs = getArguments().getString(COUPON_IDS);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run before the dialog's content is set, which happens after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragmentdialog_coupons, container,false);

		totalMoneyTextView = (TextView) view.findViewById(R.id.fragment_payment_method_total_money);
		totalMoneyTextView.setText(getString(R.string.dialog_payment_total_moaney, requestPaymentMOney));
		couponTextView = (TextView)view.findViewById(R.id.fragment_payment_method_coupon);
		// Starts at zero coupons and zero discount; 0d is passed as a double, matching the
		// allDiscount type sent later.
		couponTextView.setText(getString(R.string.dialog_payment_coupon,0,0d));

		mCouponsShower = (CouponsShower)view.findViewById(R.id.coupons_shower);

		// Coupons are set first, then the listener is registered before the saved ids are applied,
		// so a notice raised while applying them is not missed.
		mCouponsShower.setCoupons(mCoupons,requestPaymentMOney);
		mCouponsShower.registListener(new CouponsShower.DataChangeListener() {
			@Override
			public void dataChanged(int usedCouponCount, double allDiscount) {
				CouponsDialogFragment.MsgData msg = new CouponsDialogFragment.MsgData();
				msg.usedCouponCount = usedCouponCount;
				msg.allDiscount = allDiscount;
				// Posts the values instead of setting the text inside the callback; the handler
				// updates couponTextView on its looper.
				handler.sendMessage(handler.obtainMessage(1,msg));
			}
		});

		mCouponsShower.setSelectedCouponsByIds(mSelectedCouponIDs);

		cancleTextView = (TextView) view.findViewById(R.id.fragment_alert_dialog_cancle);
		cancleTextView.setTextColor(getResources().getColorStateList(R.color.lottery_alertdialog_btn_textcolor));
		cancleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes without notifying actionClickListener.
				dismiss();
			}
		});

		okTextView = (TextView) view.findViewById(R.id.fragment_alert_dialog_ok);
		okTextView.setTextColor(getResources().getColorStateList(R.color.lottery_alertdialog_btn_textcolor));
		okTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the shower reports no usable coupon in use, a toast shows and the dialog
				// stays open.
				if(!mCouponsShower.getIsUseKeyong()){
					ToastUtil.shortToast(getActivity(),"请选择可用的优惠券");
				}
				else {
					if(actionClickListener != null){
						actionClickListener.onRightClicked(mCouponsShower.getSelectedCoupons());
					}
					// Allows closing even after the host's state has been saved, without throwing.
					dismissAllowingStateLoss();
				}
			}
		});
		return view;
	}

	/**
	 * Carries both values in one Message.obj.
	 */
	static class MsgData{
		int usedCouponCount;
		double allDiscount;
	}

	/**
	 * Before the view exists the ids are only stored; once it exists they are applied to the
	 * shower at once.
	 */
	public void setSelectedCoupons(String selectedCoupons){
		mSelectedCouponIDs = selectedCoupons;
		if(mCouponsShower != null){
			mCouponsShower.setSelectedCouponsByIds(mSelectedCouponIDs);
		}
	}

	public void setOnActionClickListener(ActionClickListener listener){
		this.actionClickListener = listener;
	}

	public interface ActionClickListener {
		void onLeftClicked();
		/**
		 * Receives the raw list returned by CouponsShower.getSelectedCoupons.
		 */
		void onRightClicked(List selectedCoupons);
	}
}
