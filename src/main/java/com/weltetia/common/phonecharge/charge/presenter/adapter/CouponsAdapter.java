/*
 * Shows a single-selection coupon list whose data is pushed in through the CouponListCallback
 * methods. setCouponData supplies the list together with the checked and default coupons, and then
 * refreshes every row. setType must be called with 0 or 1 before rows are bound: 0 shows the row
 * checkbox and 1 hides it. bindCoupon fills each row and marks it checked when it equals
 * checkedCoupon. Taps on a row go to a CouponItemClickListener that gets this adapter, the enable
 * flag, the coupon and its position.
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

public class CouponsAdapter extends RecyclerView.Adapter implements CouponListCallback {

	private Context mContext;
	/**
	 * Starts at -1, a value that bindHolder ignores, so rows stay unfilled until setType sets 0 or
	 * 1.
	 */
	private int type = -1;
	/**
	 * Starts as an empty list so that getItemCount returns 0 before any data arrives.
	 */
	private List<Coupons> coupons = new ArrayList<>();
	private Coupons defaultCoupon;
	/**
	 * Package-visible. A row is drawn checked only when this coupon equals the row's coupon; null
	 * means no row is checked.
	 */
	Coupons checkedCoupon;
	CouponSelectListener listener;

	public CouponsAdapter(Context context) {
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
		View view = LayoutInflater.from(mContext).inflate(R.layout.phone_charge_coupon_item, parent, false);
		return new CouponHolder(view);
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void setCouponData(List<Coupons> couponses, Coupons checkedCoupon, Coupons defaultCoupon) {
		// Stores the caller's list reference as given; a null list makes getItemCount return 0.
		this.coupons = couponses;
		this.checkedCoupon = checkedCoupon;
		this.defaultCoupon = defaultCoupon;
		// A full refresh is needed because the checked coupon can change the checkbox state on any
		// row.
		notifyDataSetChanged();

	}

	@Override
	public void setCouponList(List<Coupons> coupons, ArrayList<Coupons> selected) {
		
	}

	@Override
	public void setListener(CouponSelectListener couponSelectListener) {
		this.listener = couponSelectListener;
	}

	/**
	 * Caches the row's views once per inflated item; rootView is looked up in the common library's
	 * resources and the rest in the app's.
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

	public void bindHolder(CouponHolder holder, int position) {
		// Only types 0 and 1 bind anything. Any other value leaves a recycled row showing its
		// previous content.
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

	/**
	 * Sets the visibility of each part explicitly on every call, because holders are recycled and
	 * would otherwise keep another coupon's state.
	 */
	private void bindCoupon(final CouponHolder holder, boolean isEnable, final int position) {
		Coupons coupon = getCoupon(position);
		if (coupon != null) {
			holder.rootView.setVisibility(View.VISIBLE);
			// The recommendation tag appears only on the first row and only when that coupon is
			// flagged. The top title hidden here can be shown again further down if showTopTitle
			// is set.
			if (position == 0 && coupon.isRecomm) {
				holder.topTitle.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				holder.recommendTag.setVisibility(View.VISIBLE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
				holder.recommendTag.setVisibility(View.GONE);
			}
			// Type 0 shows just the discount with a fixed suffix. Type 1 instead fills a formatted
			// string resource with quota and discount. Other types leave the label, money and
			// title views as they were.
			if (coupon.couponType == 0) {
				holder.typeLabel.setVisibility(View.VISIBLE);
				holder.typeLabel.setBackgroundResource(R.drawable.fill_order_red);
				holder.typeLabel.setText("京券");
				holder.moneyText.setText(coupon.discount + "元");

				if (coupon.showTopTitle) {
					holder.topTitle.setVisibility(View.VISIBLE);
					holder.topTitle.setText("京券");
					holder.topTitle.setBackgroundResource(R.drawable.fill_order_jing);
				} else {
					holder.topTitle.setVisibility(View.GONE);
				}

			} else if (coupon.couponType == 1) {
				holder.typeLabel.setVisibility(View.VISIBLE);
				holder.typeLabel.setBackgroundResource(R.drawable.fill_order_blue);
				holder.typeLabel.setText("东券");
				holder.moneyText.setText(mContext.getString(R.string.lib_phone_charge_dong_coupon, coupon.quota, coupon.discount));
				if (coupon.showTopTitle) {
					holder.topTitle.setVisibility(View.VISIBLE);
					holder.topTitle.setText("东券");
					holder.topTitle.setBackgroundResource(R.drawable.fill_order_dong);
				} else {
					holder.topTitle.setVisibility(View.GONE);
				}
			}
			// isEnable comes from bindHolder: true for type 0 and false for type 1.
			if (isEnable) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}

			// The checkbox is made non-clickable so that taps fall through to the root view's
			// listener, which handles selection.
			holder.checkBox.setClickable(false);
			holder.rootView.setOnClickListener(new CouponItemClickListener(this, isEnable, coupon, position));

			// Relies on Coupons.equals, so a matching coupon from a reloaded list is still shown
			// checked.
			if (checkedCoupon != null && checkedCoupon.equals(coupon)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}

			holder.rangeText.setText(coupon.couponLimitInfo);

			// endTime is taken as epoch milliseconds and formatted as year/month/day in the
			// device's default time zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
			String end = dateFormat.format(new Date(coupon.endTime));
			holder.periodText.setText(end);
		} else {
			// INVISIBLE rather than GONE keeps the row's space in the list for a null entry.
			holder.rootView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		// Counts every coupon, including null entries, which bindCoupon shows as blank rows.
		return coupons == null ? 0 : coupons.size();
	}

}
