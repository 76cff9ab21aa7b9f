/*
 * Binds each fetchable coupon to a coupon_item_n row, setting the type text to the activity name
 * and the time text to begin and end joined by a dash. The list is held by reference, so pages the
 * presenter appends appear once notifyDataSetChanged runs.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myCouponMvp.model.entity.JdFetchCoupon;

import java.util.List;

/**
 * Renders the coupons the user may fetch from the presenter's list, held directly: the
 * activity's name and its period.
 */
public final class CouponListAdapter2 extends BaseAdapter {
	private final Activity activity;
	private final List<JdFetchCoupon> coupons;

	public CouponListAdapter2(Activity activity, List<JdFetchCoupon> coupons) {
		this.activity = activity;
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		// The list must not be null; unlike CouponListAdapter, there is no empty fallback.
		return coupons.size();
	}

	@Override
	public JdFetchCoupon getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only the type and time texts are set below; the layout's other views are never
			// filled by this adapter.
			convertView = LayoutInflater.from(activity).inflate(R.layout.coupon_item_n, parent, false);
		}
		JdFetchCoupon coupon = getItem(position);
		((TextView) convertView.findViewById(R.id.coupon_type)).setText(coupon.actName);
		((TextView) convertView.findViewById(R.id.coupon_time)).setText(coupon.beginTime + "-" + coupon.endTime);
		return convertView;
	}
}
