/*
 * Adapter for the coupon list. It copies the given entries and turns each one into a padded
 * TextView whose look depends on itemType. Types 0, 1 and 3 are grey header rows and cannot be
 * tapped. Every other type is shown as a coupon line.
 */
package com.weltetia.app.mall.productdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券浮层的列表：itemType 0、1、3 为“可用 / 不可用 / 无可用券”的标题行，2 为一张券（名称、面额、有效期，已领的标出）
 */
public class PdCouponListAdapter extends BaseAdapter {

	private final Context context;
	private final List<PdCouponEntry> coupons = new ArrayList<PdCouponEntry>();

	public PdCouponListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<PdCouponEntry> list) {
		coupons.clear();
		// A null list leaves the adapter empty instead of throwing.
		if (list != null) {
			coupons.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only type-2 rows are enabled. Header rows ignore taps and show no pressed state.
		return coupons.get(position).itemType == 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = DPIUtil.dip2px(10);
		text.setPadding(padding, padding, padding, padding);
		PdCouponEntry coupon = coupons.get(position);
		// The default branch covers type 2 and any unknown type, so an unexpected value is still
		// drawn as a coupon.
		switch (coupon.itemType) {
		case 0:
			text.setText(R.string.jshop_coupon_receive_able);
			text.setTextColor(Color.GRAY);
			break;
		case 1:
			text.setText(R.string.jshop_coupon_receive_unable);
			text.setTextColor(Color.GRAY);
			break;
		case 3:
			text.setText(R.string.lib_pd_jshop_take_coupon_empty);
			text.setTextColor(Color.GRAY);
			break;
		default:
			// Either flag adds the "taken" label after two spaces. If both flags are false,
			// nothing is added.
			String taken = coupon.isSetTakenIcon || coupon.isGetCoupon ? "  " + context.getString(R.string.coupon_take_over) : "";
			// For example, discount 5 and name "A" give "¥5  A" on the first line, then timeDesc
			// and any taken label on the second.
			text.setText("¥" + coupon.discount + "  " + coupon.name + "\n" + coupon.timeDesc + taken);
			// Usable coupons are red and all others dark grey.
			text.setTextColor(coupon.applicability ? Color.RED : Color.DKGRAY);
			break;
		}
		return text;
	}
}
