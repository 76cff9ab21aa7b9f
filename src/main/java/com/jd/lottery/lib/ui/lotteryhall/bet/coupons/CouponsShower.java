/*
 * Shows a payment's coupons in one ListView under two tabs, usable and unusable, and reports the
 * chosen usable coupons to a registered listener. setCoupons splits the list by the time from
 * TimeManager and the payment amount, fills both count badges and builds one adapter per tab. The
 * tab clicks, setSelectedCouponsByIds and the usable adapter's change callback all lead into
 * notifyListener, which reads the shared mIsUseKeyongCoupons flag. setCoupons must run before the
 * getters, setSelectedCouponsByIds or a tab click, because the adapters are only created there.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.coupons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.CouponInfo;
import com.jd.lottery.lib.tools.utils.TimeManager;
import com.jd.lottery.lib.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CouponsShower extends LinearLayout {

	private TextView mWranning_tip;
	private TextView mKeyongText, mKeyongNumber;
	private TextView mBuKeyongText, mBuKeyongNumber;
	private LinearLayout mLinearLayoutKeyong, mLinearLayoutBuKeyong;
	ListView mListView;
	CouponAdapterKeyong mCouponAdapterKeyong;
	CouponAdapterBuKeyong mCouponAdapterBuKeyong;
	private Context mContext;
	private DataChangeListener mDataChangeListener;

	/**
	 * Which tab is active: true for usable, false for unusable. It picks the adapter in setCoupons
	 * and decides whether notifyListener reports anything.
	 */
	boolean mIsUseKeyongCoupons;

	public CouponsShower(Context context) {
		this(context, null);
	}

	public CouponsShower(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		LayoutInflater.from(context).inflate(
				R.layout.lottery_widget_coupons_shower, this, true);

		mListView = (ListView) findViewById(R.id.fragment_payment_method_coupon_list);
		mLinearLayoutKeyong = (LinearLayout) findViewById(R.id.coupons_switcher_keyong);
		mKeyongText = (TextView) findViewById(R.id.coupons_keyong_text);
		mKeyongNumber = (TextView) findViewById(R.id.coupons_keyong_number);
		mLinearLayoutBuKeyong = (LinearLayout) findViewById(R.id.coupons_switcher_bukeyong);
		mBuKeyongText = (TextView) findViewById(R.id.coupons_bukeyong_text);
		mBuKeyongNumber = (TextView) findViewById(R.id.coupons_bukeyong_number);
		// Starts on the usable tab so its colours are set before any data arrives.
		mIsUseKeyongCoupons = true;
		selectSwitch(mIsUseKeyongCoupons);

		mWranning_tip = (TextView) findViewById(R.id.wraning_tip);
		initRadios();
	}

	public void registListener(DataChangeListener d) {
		this.mDataChangeListener = d;
	}

	/**
	 * A coupon is unusable when the time lies before its begin time or after its end time; the
	 * bounds themselves count as valid. A type-1 coupon also becomes unusable when its quota is
	 * above the payment. For example, with a payment of 10, a quota of 20 is unusable, while a
	 * quota of exactly 10 is usable.
	 */
	public void setCoupons(List couponInfos, double requestPaymentMoney) {
		List keyongList = new ArrayList();
		List bukeyongList = new ArrayList();
		
		long systemTime = TimeManager.getInstace().getTime();

		for (Iterator iter = couponInfos.iterator(); iter.hasNext();) {
			CouponInfo couponInfo = (CouponInfo) iter.next();
			if (systemTime < couponInfo.getBeginTime().getTime() || systemTime > couponInfo.getEndTime().getTime()) {
				
				bukeyongList.add(couponInfo);
			} else {
				if(couponInfo.getCouponType()==1&&couponInfo.getQuota()>requestPaymentMoney){
					bukeyongList.add(couponInfo);
				}else{
					keyongList.add(couponInfo);
				}
			}

		}
		mKeyongNumber.setText(String.valueOf(keyongList.size()));
		mBuKeyongNumber.setText(String.valueOf(bukeyongList.size()));

		// Both adapters are rebuilt on every call, so earlier selections are lost. Only the usable
		// adapter calls back on selection changes.
		mCouponAdapterBuKeyong = new CouponAdapterBuKeyong(mContext,
				bukeyongList, requestPaymentMoney);
		mCouponAdapterKeyong = new CouponAdapterKeyong(
				mContext,
				keyongList,
				requestPaymentMoney,
				new CouponAdapterKeyong.CouponAdapterListener() {

					@Override
					public void selectedCouponChanged() {
						notifyListener();
					}
				});

		// Keeps whichever tab was active before the reload.
		if (mIsUseKeyongCoupons) {
			mListView.setAdapter(mCouponAdapterKeyong);
		} else {
			mListView.setAdapter(mCouponAdapterBuKeyong);
		}
	}

	public int getKeyongCouponCount() {
		return mCouponAdapterKeyong.getCount();
	}

	/**
	 * 通过优惠券编号制定被选的项。
	 * 
	 * @param couponIds
	 */
	public void setSelectedCouponsByIds(String couponIds) {
		// Notifying right after applying the ids lets the listener and the discount check see the
		// preset selection.
		mCouponAdapterKeyong.setSelectedCouponsByIds(couponIds);
		notifyListener();
	}

	/**
	 * 获取当前被选的项。
	 */
	public List getSelectedCoupons() {
		return mCouponAdapterKeyong.getSelectedCoupons();
	}

	public boolean getIsUseKeyong() {
		return mIsUseKeyongCoupons;
	}

	/**
	 * Each tab swaps the list's adapter and sets the flag before notifyListener, so the listener
	 * sees the new tab. On the unusable tab, notifyListener reports nothing.
	 */
	private void initRadios() {
		mLinearLayoutKeyong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mListView.setAdapter(mCouponAdapterKeyong);
				mCouponAdapterKeyong.notifyDataSetChanged();
				mIsUseKeyongCoupons = true;
				notifyListener();
				selectSwitch(true);
			}
		});

		mLinearLayoutBuKeyong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mListView.setAdapter(mCouponAdapterBuKeyong);
				mCouponAdapterBuKeyong.notifyDataSetChanged();
				mIsUseKeyongCoupons = false;
				notifyListener();
				selectSwitch(false);
			}

		});

	}

	/**
	 * true 选中可用，false 选中不可用
	 */
	final void selectSwitch(boolean mIsUseKeyongCoupons) {
		if (mIsUseKeyongCoupons) {
			mKeyongText.setTextColor(getResources().getColor(
					R.color.text_switcher_red));
			mKeyongNumber.setTextColor(getResources().getColor(
					R.color.text_switcher_red));
			mKeyongNumber
					.setBackgroundResource(R.drawable.lottery_shape_circle_red);
			mBuKeyongText.setTextColor(getResources().getColor(
					R.color.text_switcher_gray));
			mBuKeyongNumber.setTextColor(getResources().getColor(
					R.color.text_switcher_gray));
			mBuKeyongNumber
					.setBackgroundResource(R.drawable.lottery_shape_circle_gray);
		} else {
			mKeyongText.setTextColor(getResources().getColor(
					R.color.text_switcher_gray));
			mKeyongNumber.setTextColor(getResources().getColor(
					R.color.text_switcher_gray));
			mKeyongNumber
					.setBackgroundResource(R.drawable.lottery_shape_circle_gray);
			mBuKeyongText.setTextColor(getResources().getColor(
					R.color.text_switcher_red));
			mBuKeyongNumber.setTextColor(getResources().getColor(
					R.color.text_switcher_red));
			mBuKeyongNumber
					.setBackgroundResource(R.drawable.lottery_shape_circle_red);
		}
	}

	/**
	 * Returns early until a listener is registered. On the usable tab it passes on the selected
	 * count and total discount. If that discount is above the payment, for example 10 against 8,
	 * it shows a toast; the tip view is hidden in both branches.
	 */
	final void notifyListener() {
		if (mDataChangeListener == null || mListView == null) {
			return;
		}
		if (mIsUseKeyongCoupons && mCouponAdapterKeyong != null
				&& mDataChangeListener != null) {
			mDataChangeListener.dataChanged(
					mCouponAdapterKeyong.getSelectedCouponsCount(),
					mCouponAdapterKeyong.getAllSelectedCouponsDiscount());
		}

		if (mIsUseKeyongCoupons) {
			if (mCouponAdapterKeyong.getAllSelectedCouponsDiscount() > mCouponAdapterKeyong
					.getRequestPaymentMoney()) {

				mWranning_tip.setVisibility(View.GONE);
				ToastUtil.shortToast(mContext,
						mContext.getString(R.string.lottery_coupons_outof));

			} else {
				mWranning_tip.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Receives the number of selected usable coupons and their combined discount.
	 */
	public interface DataChangeListener {
		void dataChanged(int couponsCount, double couponsDiscount);
	}
}
