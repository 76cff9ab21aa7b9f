/*
 * Shows a multi-selection coupon list built from the same row layout as the single-selection
 * adapter. setCouponList supplies both the list and the selected coupons, then refreshes every
 * row. A row is drawn checked when the selected list contains its coupon. setType must set 0 or 1
 * before rows bind: 0 shows checkboxes and 1 hides them. Taps go to a MultiCouponClickListener
 * given this adapter, the enable flag and the coupon. The package-visible couponType and amount
 * fields carry extra state set by setCouponList and setAmount.
 */
package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MultiCouponAdapter extends RecyclerView.Adapter implements CouponListCallback {

	/**
	 * Replaced by the caller's list reference in setCouponList, so changes to it are shared with
	 * the caller; a null replacement is tolerated in bindCoupon.
	 */
	ArrayList<Coupons> selectedCoupons = new ArrayList<>();
	private Context mContext;
	CouponSelectListener listener;
	/**
	 * -1 until setType is called; bindHolder binds rows only for 0 or 1.
	 */
	private int type = -1;
	/**
	 * Null until setCouponList runs; getItemCount then returns 0, so getCoupon is never reached
	 * with a null list.
	 */
	private List<Coupons> coupons;
	/**
	 * Starts at 0. It is set to 1 by setCouponList and nothing in this class sets it back.
	 */
	int couponType;
	/**
	 * Package-visible; it is only stored here, through setAmount.
	 */
	double amount;

	public MultiCouponAdapter(Context context) {
		mContext = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((CouponHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public CouponHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.phone_charge_coupon_item, parent,false);
		return new CouponHolder(view);
	}

	@Override
	public void setListener(CouponSelectListener couponSelectListener) {
		this.listener = couponSelectListener;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void setCouponData(List<Coupons> couponses, Coupons checkedCoupon, Coupons defaultCoupon) {

	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	@Override
	public void setCouponList(List<Coupons> list, ArrayList<Coupons> selected) {
		this.coupons = list;
		this.selectedCoupons = selected;
		// Becomes 1 only when exactly one coupon is selected and it has type 1. For example, one
		// type-1 coupon gives 1, while one type-0 coupon or two type-1 coupons leave the previous
		// value.
		if (null != selected && selected.size() == 1 && selected.get(0).couponType  == 1){
			couponType = 1;
		}
		// A full refresh is needed because any row's checked state may differ under the new
		// selection list.
		notifyDataSetChanged();
	}



	public void bindHolder(CouponHolder holder, int position) {
		// Type 0 passes isEnable true, so checkboxes are shown; type 1 hides them. Any other type
		// leaves recycled rows unchanged.
		switch (type) {
			case 0:
				bindCoupon(holder, true, position);
				break;
			case 1:
				bindCoupon(holder, false, position);
				break;
		}
	}

	private Coupons getCoupon(int position) {
		return coupons.get(position);
	}

	private void bindCoupon(final CouponHolder holder, boolean isEnable, final int position) {
		Coupons coupon = getCoupon(position);
		if (coupon != null) {
			holder.rootView.setVisibility(View.VISIBLE);
			// Only the first row, and only when its coupon is flagged recommended, gets the
			// recommendation tag instead of the divider and top title.
			if(position == 0 && coupon.isRecomm){
				holder.topTitle.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				holder.recommendTag.setVisibility(View.VISIBLE);
			}else{
				holder.divider.setVisibility(View.VISIBLE);
				holder.recommendTag.setVisibility(View.GONE);
			}
			// Type 0 shows the discount with a fixed suffix. Type 1 formats quota and discount
			// through a string resource. Other types leave the label, money and title views as
			// they were.
			if (coupon.couponType == 0) {
				holder.typeLabel.setVisibility(View.VISIBLE);
				holder.typeLabel.setBackgroundResource(R.drawable.fill_order_red);
				holder.typeLabel.setText("京券");
				holder.moneyText.setText(coupon.discount + "元");
				if (coupon.showTopTitle){
					holder.topTitle.setVisibility(View.VISIBLE);
					holder.topTitle.setText("京券");
					holder.topTitle.setBackgroundResource(R.drawable.fill_order_jing);
				}else {
					holder.topTitle.setVisibility(View.GONE);
				}

			} else if(coupon.couponType == 1){
				holder.typeLabel.setVisibility(View.VISIBLE);
				holder.typeLabel.setBackgroundResource(R.drawable.fill_order_blue);
				holder.typeLabel.setText("东券");
				holder.moneyText.setText(mContext.getString(R.string.lib_phone_charge_dong_coupon,coupon.quota,coupon.discount));
				if (coupon.showTopTitle){
					holder.topTitle.setVisibility(View.VISIBLE);
					holder.topTitle.setText("东券");
					holder.topTitle.setBackgroundResource(R.drawable.fill_order_dong);
				}else {
					holder.topTitle.setVisibility(View.GONE);
				}
			}
			if (isEnable) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}

			// Taps go to the root view's listener, not the checkbox, so the checked state changes
			// only through a rebind.
			holder.checkBox.setClickable(false);
			// contains uses Coupons.equals, so several rows can be checked at once. A null
			// selection list leaves every row unchecked.
			if (selectedCoupons != null && selectedCoupons.contains(coupon)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}

			holder.rangeText.setText(coupon.couponLimitInfo);

			// endTime is read as epoch milliseconds and shown as year/month/day in the device's
			// default time zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
			String end = dateFormat.format(new Date(coupon.endTime));
			holder.periodText.setText(end);

			// Unlike the single-selection adapter, the listener gets no position, so the coupon
			// object itself identifies the tapped row.
			holder.rootView.setOnClickListener(new MultiCouponClickListener(this,isEnable,coupon));
		} else {
			// INVISIBLE keeps the row's height for a null entry instead of collapsing it.
			holder.rootView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return coupons == null ? 0 : coupons.size();
	}

	/**
	 * Caches the row's views once per inflated item; rootView comes from the common library's
	 * resources and the rest from the app's.
	 */
	static class CouponHolder extends RecyclerView.ViewHolder {
		View rootView;
		TextView topTitle;
		TextView recommendTag;
		View divider;
		CheckBox checkBox;
		TextView typeLabel;
		TextView moneyText;
		TextView rangeLabel;
		TextView rangeText;
		TextView periodLabel;
		TextView periodText;

		public CouponHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(com.weltetia.common.R.id.root_view);
			topTitle = (TextView) itemView.findViewById(R.id.conpon_top_title);
			recommendTag = (TextView) itemView.findViewById(R.id.tjcoupon);
			divider = itemView.findViewById(R.id.line);
			checkBox = (CheckBox) itemView.findViewById(R.id.phone_charge_coupon_item_cb);
			typeLabel = (TextView) itemView.findViewById(R.id.phone_charge_coupon_type_tv);
			moneyText = (TextView) itemView.findViewById(R.id.phone_charge_coupon_item_money);
			rangeLabel = (TextView) itemView.findViewById(R.id.phone_charge_coupon_range);
			rangeText = (TextView) itemView.findViewById(R.id.phone_charge_coupon_range_tv);
			periodLabel = (TextView) itemView.findViewById(R.id.phone_charge_coupon_period);
			periodText = (TextView) itemView.findViewById(R.id.phone_charge_coupon_period_tv);
		}
	}
}
