package com.weltetia.common.phonecharge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.weltetia.common.phonecharge.model.DxqInfo;

/**
 * The confirm screen's coupons (its coupons list): a row per coupon, its amount and threshold,
 * checked when it is the selected one (selectedIndex); a tapped row becomes the selected one.
 */
final class CouponAdapter extends BaseAdapter {
	final Context context;
	final PhoneChargeConfirmActivity activity;

	CouponAdapter(Context context, PhoneChargeConfirmActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	public int getCount() {
		return activity.coupons.size();
	}

	public Object getItem(int position) {
		return activity.coupons.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(context);
		DxqInfo coupon = (DxqInfo) getItem(position);
		row.setText(coupon.quota > 0 ? "满" + (int) coupon.quota + "减" + (int) coupon.discount + "元" : (int) coupon.discount + "元优惠券");
		row.setChecked(position == activity.selectedIndex);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				activity.selectedIndex = position;
				notifyDataSetChanged();
			}
		});
		return row;
	}
}
