/*
 * Turns usable coupons into checkable rows and holds their selection in mIsSelected, a map keyed
 * by list position that the constructor fills with false. setSelectedCouponsByIds, the click
 * handler set in getView and cleanSelected write the map; the count, discount-sum and
 * selected-list getters read it. A click on a coupon whose begin time is still ahead only shows a
 * toast. Through clicks, a type 1 coupon can only be selected alone. Type 0 coupons can be added
 * while the selected discount sum is below the payment. Each accepted click change redraws the
 * list and calls CouponAdapterListener.selectedCouponChanged.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.coupons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.CouponInfo;
import com.jd.lottery.lib.tools.utils.StringUtils;
import com.jd.lottery.lib.tools.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CouponAdapterKeyong extends ArrayAdapter<CouponInfo> {

	List<CouponInfo> mItems;
	Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * isSelected unboxes these values, so every position that is read must have an entry; entries
	 * are created only in the constructor.
	 */
	private HashMap<Integer, Boolean> mIsSelected;
	
	/**
	 * Limit for adding type 0 coupons; also returned by getRequestPaymentMoney.
	 */
	double mRequestPaymentMOney;
	/**
	 * May be null; each call site checks before notifying.
	 */
	CouponAdapterListener mListener;

	private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd",
			Locale.US);

	public CouponAdapterKeyong(Context context, List<CouponInfo> items,
			double requestPaymentMOney, CouponAdapterListener listener) {
		super(context, 0, items);
		mContext = context;
		mItems = items;
		this.mRequestPaymentMOney = requestPaymentMOney;
		mListener = listener;
		mLayoutInflater = LayoutInflater.from(mContext);

		mIsSelected = new HashMap<Integer, Boolean>();
		// The constructor reads items.size(), so items must be non-null here even though getCount
		// tolerates null.
		for (int i = 0; i < items.size(); i++) {
			mIsSelected.put(i, false);
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows are not ListView-clickable; selection goes through the click listener that getView
		// sets on holder.layout.
		return false;
	}

	@Override
	public int getCount() {
		return null == mItems ? 0 : mItems.size();
	}

	@Override
	public CouponInfo getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 根据传递进来的已被选中的优惠券字符串来更改数据集合中优惠券的状态
	 * 
	 * @param ids
	 */
	public void setSelectedCouponsByIds(String ids) {
		// Null or empty ids keep the current selection. Otherwise every position is rewritten, so
		// the ids replace the selection rather than add to it. Example: "a,c" over items a, b, c
		// sets positions 0 and 2 true and 1 false. setSelected does not notify, so rows show the
		// change only on the next redraw.
		if (StringUtils.isEmpty(ids)) {
			return;
		}

		Set<String> idsSet = new HashSet<String>();
		// Ids are matched as whole strings without trimming, so "a, b" yields " b".
		String[] lstIds = ids.split(",");
		for (String item : lstIds) {
			idsSet.add(item);
		}

		for (int i = 0; i < mItems.size(); i++) {
			if (idsSet.contains(mItems.get(i).getId())) {
				setSelected(i, true);
			} else {
				setSelected(i, false);
			}
		}
	}

	/**
	 * 获得优惠券选中的张数
	 * 
	 * @return
	 */
	public int getSelectedCouponsCount() {
		int result = 0;
		for (int i = 0; i < mItems.size(); i++) {
			if (isSelected(i)) {
				result++;
			}
		}
		return result;
	}

	/**
	 * 获得所有被选中的优惠券的优惠金额
	 * 
	 * @return
	 */
	public double getAllSelectedCouponsDiscount() {
		double result = 0;
		for (int i = 0; i < mItems.size(); i++) {
			if (isSelected(i)) {
				// Adds the discount of each selected coupon as a double.
				result = result + mItems.get(i).getDiscount();
			}
		}
		return result;
	}

	/**
	 * 获得所有被选中的优惠券
	 * 
	 * @return
	 */
	public List<CouponInfo> getSelectedCoupons() {
		// Returned in list order.
		List<CouponInfo> result = new ArrayList<CouponInfo>();

		for (int i = 0; i < mItems.size(); i++) {
			if (isSelected(i)) {
				result.add(mItems.get(i));
			}
		}

		return result;
	}

	public double getRequestPaymentMoney(){
		return mRequestPaymentMOney;
	}

	private static class ViewHolder {
		View layout;
		View backgroudLayout;
		CheckBox checkBox;
		TextView titleTextView;
		TextView subtitleTextView;
		TextView discountTextView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CouponInfo item = getItem(position);
		ViewHolder holder;
		if (null == convertView) {
			convertView = mLayoutInflater
					.inflate(
							R.layout.widget_fragment_dialog_payment_listview_item_keyong,
							parent, false);
			holder = new ViewHolder();

			holder.layout = convertView.findViewById(R.id.coupon_item_layout);
			holder.backgroudLayout = convertView
					.findViewById(R.id.coupon_background_layout);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.coupon_item_checkbox);
			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.title);
			holder.subtitleTextView = (TextView) convertView
					.findViewById(R.id.subtitle);
			holder.discountTextView = (TextView) convertView
					.findViewById(R.id.show_discount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind because a recycled row would otherwise keep the position and item of
		// its previous row.
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Compared with the device clock; before the begin time the click only shows a
				// toast and the selection stays the same.
				Date date = new Date(System.currentTimeMillis());
				if (date.before(item.getBeginTime())) {
					ToastUtil.shortToast(mContext, "未到使用期，暂不可用");
				} else {

					// Reads the coupon by the position captured for this bind.
					CouponInfo coupon = mItems.get(position);
					if (null == coupon) {
						return;
					}

					if (coupon.getCouponType() == 1) {
						// 点击的是动发券
						if (isSelected(position)) {
							revertSelected(position);// 如果已经被选中，就取消，并且刷新界面通知数据更改；
							if (mListener != null) {
								mListener.selectedCouponChanged();// 选中的优惠券发生改变
							}
						} else {
							// A different type 1 coupon is already selected, so this one is
							// refused.
							if (hasSelectedDongQuan()) {
								// 要选择的是动发券，已经有动发券，toast给与提示
								ToastUtil
										.shortToast(
												mContext,
												R.string.toast_coupon_has_selected_dongquan);
							} else {
								// 要选择的是动发券，已经没有动发券，恢复选中，刷新界面
								cleanSelected();// 清除所有选中
								// cleanSelected does not notify. This revert sets the position
								// true after the clear and calls notifyDataSetChanged, which
								// redraws every row. Choosing a type 1 coupon therefore drops all
								// type 0 picks.
								revertSelected(position);// 恢复选中，刷新界面
								if (mListener != null) {
									mListener.selectedCouponChanged();// 选中的优惠券发生改变
								}
							}
						}
					}

					// A separate if rather than else; a coupon has one type, so at most one branch
					// runs, and other types do nothing on click.
					if (coupon.getCouponType() == 0) {

						// 点击的是静发券
						if (isSelected(position)) {
							revertSelected(position);// 如果已经被选中，就取消，并且刷新界面通知数据更改
							if (mListener != null) {
								mListener.selectedCouponChanged();// 选中的优惠券发生改变
							}
						} else {
							// 要选择的是静发券
							if (hasSelectedDongQuan()) {
								// 已经选择了动发券
								ToastUtil
										.shortToast(
												mContext,
												R.string.toast_coupon_has_selected_dongquan_wantselect_jingquan);
							} else {
								// 没有选择动发券

								// 判断已经选中的优惠券的金额，小于需支付的金额，就可以选择
								if (getAllSelectedCouponsDiscount() < mRequestPaymentMOney) {
									// The check uses the sum before this coupon is added. With
									// payment 10 and selected 8, a 5 can still be added, giving
									// 13. The next type 0 click sees 13 ≥ 10 and shows a toast
									// instead.
									revertSelected(position);// 恢复选中，刷新界面
									if (mListener != null) {
										mListener.selectedCouponChanged();// 选中的优惠券发生改变
									}
								} else {
									// Shown when the selected discount already reaches the payment
									// amount.
									ToastUtil.shortToast(mContext,
											R.string.toast_coupon_is_enough);
								}
							}
						}

					}
				}

			}
		});

		// Background colour differs by type; the subtitle shows the end date.
		if (item.getCouponType() == 0) {
			holder.backgroudLayout
					.setBackgroundResource(R.drawable.lottery_coupons_bg_red);
			holder.titleTextView
					.setText(R.string.dialog_payment_coupon_item_jingquan);
			holder.subtitleTextView
					.setText(mContext
							.getResources()
							.getString(R.string.dialog_payment_coupon_item_time,
									mSdf.format(item.getEndTime())));

			holder.discountTextView
					.setText(mContext
							.getResources()
							.getString(
									R.string.dialog_payment_coupon_item_discount_jingquan,
									item.getDiscount()));

		} else if (item.getCouponType() == 1) {
			holder.backgroudLayout
					.setBackgroundResource(R.drawable.lottery_coupons_bg_blue);
			holder.titleTextView
					.setText(R.string.dialog_payment_coupon_item_dongquan);
			holder.subtitleTextView
					.setText(mContext
							.getResources()
							.getString(R.string.dialog_payment_coupon_item_time,
									mSdf.format(item.getEndTime())));

			holder.discountTextView
					.setText(mContext
							.getResources()
							.getString(
									R.string.dialog_payment_coupon_item_discount_dongquan,
									item.getQuota(), item.getDiscount()));
		}

		// Checkbox state and its background drawable are both taken from mIsSelected on every
		// bind.
		holder.checkBox.setChecked(isSelected(position));
		if (isSelected(position)) {
			holder.checkBox
					.setBackgroundResource(R.drawable.lottery_flight_butn_check_select);
		} else {
			holder.checkBox
					.setBackgroundResource(R.drawable.lottery_flight_butn_check_unselect);
		}

		return convertView;
	}

	/**
	 * 判断position位置的item是否被选中
	 * 
	 * @param position
	 * @return
	 */
	final boolean isSelected(int position) {
		// Unboxing throws NullPointerException when the position has no entry.
		return mIsSelected.get(position);
	}

	/**
	 * 设置第position位置的item的选中状态
	 * 
	 * @param position
	 * @param isSelected
	 */
	private void setSelected(int position, boolean isSelected) {
		mIsSelected.put(position, isSelected);
	}

	/**
	 * 恢复position位置的item的选中状态的反面
	 * 
	 * @param position
	 */
	final void revertSelected(int position) {
		// Toggles, then notifies, so every caller of revertSelected gets a redraw.
		setSelected(position, !isSelected(position));
		notifyDataSetChanged();
	}

	/**
	 * 判断是否已经有动发券了
	 * 
	 * @return
	 */
	final boolean hasSelectedDongQuan() {
		// Stops at the first selected type 1 coupon.
		boolean result = false;
		for (int i = 0; i < mItems.size(); i++) {
			if (isSelected(i)) {
				if (mItems.get(i).getCouponType() == 1) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 清除所有选中
	 */
	final void cleanSelected() {
		// Resets without notifying; callers must redraw.
		for (int i = 0; i < mItems.size(); i++) {
			mIsSelected.put(i, false);
		}
	}

	/**
	 * 选中项发生改变时的监听器
	 */
	public interface CouponAdapterListener {
		/**
		 * Called after each accepted click change; setSelectedCouponsByIds does not call it.
		 */
		void selectedCouponChanged();
	}
}
