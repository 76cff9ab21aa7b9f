/*
 * Binds each JdCoupon to a coupon_item_n row and wires the row's taps. The list is held by
 * reference, so pages appended to the store's list appear after notifyDataSetChanged, and isFor
 * tells by identity whether a tab change needs a new adapter. Check boxes appear only during batch
 * delete on the usable list and only display state: the row click toggles selection through the
 * presenter and then redraws.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.myCouponMvp.model.entity.JdCoupon;
import com.weltetia.app.mall.personel.myCouponMvp.model.store.CouponDataStore;
import com.weltetia.app.mall.personel.myCouponMvp.presenter.core.CouponPresenter2;
import com.weltetia.common.BaseActivity;

import java.util.List;

/**
 * Renders one tab's coupons from the list in CouponDataStore, held directly. Only the usable tab
 * gets the presenter: there a tap selects the coupon while batch delete is on, a long press asks
 * to delete it; on any tab a tap opens the coupon's jump URL.
 */
public final class CouponListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<JdCoupon> coupons;
	private String listType;
	private final CouponPresenter2 presenter;

	public CouponListAdapter(Activity activity, List<JdCoupon> coupons, String listType, int count, String fromWhere,
			CouponPresenter2 presenter) {
		this.activity = activity;
		this.coupons = coupons;
		this.listType = listType;
		this.presenter = presenter;
	}

	/**
	 * Whether this adapter shows the given list.
	 */
	public boolean isFor(List<JdCoupon> list) {
		// Compares identity, not contents, so two lists holding equal coupons still count as
		// different.
		return coupons == list;
	}

	/**
	 * Redraws at once because listType decides whether check boxes appear.
	 */
	public void setListType(String listType) {
		this.listType = listType;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public JdCoupon getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every field below, including visibility and checked state, is set on
		// each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.coupon_item_n, parent, false);
		}
		JdCoupon coupon = getItem(position);
		((TextView) convertView.findViewById(R.id.coupon_price)).setText("¥" + coupon.faceValue);
		((TextView) convertView.findViewById(R.id.coupon_type)).setText(coupon.typeDescription);
		((TextView) convertView.findViewById(R.id.coupon_quota)).setText("满" + coupon.amountMoney + "元可用");
		((TextView) convertView.findViewById(R.id.coupon_time)).setText(
				coupon.fromTime + "-" + coupon.endTime + (coupon.willExpire && !TextUtils.isEmpty(coupon.deadLineDay)
						? " " + coupon.deadLineDay : ""));
		// Without a platform description the scope is shown instead; an empty string counts as
		// none.
		String platform = coupon.getPlatformDescription();
		((TextView) convertView.findViewById(R.id.coupon_info)).setText(
				TextUtils.isEmpty(platform) ? coupon.scope : platform);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_coupon_select);
		// Example: with editing on, a couponList row shows its box when a presenter exists; the
		// same coupon on usedCouponList, or with no presenter, hides it.
		boolean editing = presenter != null && "couponList".equals(listType) && CouponDataStore.getInstance().editing;
		check.setVisibility(editing ? View.VISIBLE : View.GONE);
		check.setChecked(coupon.select);
		// The box ignores taps so that the row's click listener receives them and selection goes
		// through the presenter.
		check.setClickable(false);
		// Listeners are set on each bind so they capture this row's position, not one left on a
		// reused view.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(position);
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false while editing or without a presenter leaves the long press
				// unconsumed, and no delete is asked for.
				if (presenter == null || CouponDataStore.getInstance().editing) {
					return false;
				}
				presenter.askDelete(position);
				return true;
			}
		});
		return convertView;
	}

	final void onItemClick(int position) {
		// While editing, a tap only toggles selection and never opens the link.
		if (presenter != null && CouponDataStore.getInstance().editing) {
			presenter.toggleSelect(position);
			notifyDataSetChanged();
			return;
		}
		JdCoupon coupon = getItem(position);
		// Only coupons with jumpFlag 1 open their URL, and only from a BaseActivity; otherwise the
		// tap does nothing.
		if (coupon.jumpFlag == 1 && activity instanceof BaseActivity) {
			HomeJumpHelper.openWebUrl((BaseActivity) activity, coupon.jumpUrl);
		}
	}
}
