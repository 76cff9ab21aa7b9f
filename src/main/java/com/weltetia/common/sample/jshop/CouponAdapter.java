/*
 * Binds a list of PrizeItem coupons to AdapterView rows, and the host Context must be a
 * JShopSignNewActivity. getView inflates a row or reuses one, keeps its child views in a
 * CouponViewHolder stored as the row's tag, and styles the row from the item's type and
 * prizeStatus. Rows with prizeStatus 0 get a CouponItemClickListener built from this adapter and
 * the item; rows with any other status are disabled and greyed. setData replaces the backing list
 * after emptying the old one.
 */
package com.weltetia.common.sample.jshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.PrizeItem;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, not copied, so clearData empties this same object and a caller that
	 * passed it in sees it emptied too.
	 */
	private ArrayList<PrizeItem> list;
	JShopSignNewActivity activity;

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	/**
	 * The cast throws ClassCastException unless context is a JShopSignNewActivity.
	 */
	public CouponAdapter(Context context, ArrayList<PrizeItem> list) {
		this.mContext = context;
		this.activity = (JShopSignNewActivity)context;
		this.list = list;
	}

	/**
	 * The old list is emptied and the change notification is sent before the new list is assigned.
	 */
	public void setData(ArrayList<PrizeItem> list) {
		clearData();
		this.list = list;
	}

	private void clearData() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Returns null when the list is null or empty; otherwise position must lie in 0..size-1.
	 */
	public PrizeItem getEntity(int position) {
		return (list != null && list.size() > 0) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		CouponViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// children are looked up once and cached in the tag. Recycled rows take the holder back
		// from the tag.
		if (convertView == null) {
			view = ImageUtil.inflate(R.layout.jshop_award_coupon, null);
			holder = new CouponViewHolder();
			holder.progressLayout = view.findViewById(R.id.coupon_item_progress_layout);
			holder.progressNone = view.findViewById(R.id.coupon_item_progress_none);
			holder.couponItem = view.findViewById(R.id.coupon_item);
			holder.couponLeft = (LinearLayout) view.findViewById(R.id.coupon_item_left);
			holder.unit = (TextView) view.findViewById(R.id.coupon_list_unit);
			holder.value = (TextView) view.findViewById(R.id.coupon_list_value);
			holder.typeName = (TextView) view.findViewById(R.id.coupon_list_type_name);
			holder.shopName = (TextView) view.findViewById(R.id.coupon_shopname);
			holder.timeLimit = (TextView) view.findViewById(R.id.coupon_timelimit_content);
			holder.quota = (TextView) view.findViewById(R.id.coupon_quota);
			holder.taken = ((ImageView) view.findViewById(R.id.coupon_taken));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CouponViewHolder) view.getTag();
		}
		// These are reset on every bind because a recycled row may still carry state from another
		// item.
		holder.progressLayout.setVisibility(View.GONE);
		holder.progressNone.setVisibility(View.GONE);
		holder.couponItem.setVisibility(View.VISIBLE);
		PrizeItem couponEntity = getEntity(position);
		if (couponEntity != null) {
			holder.unit.setVisibility(View.VISIBLE);
			// Concatenating with an empty string turns the discount into text, so a discount of 5
			// shows as "5".
			holder.value.setText("" + couponEntity.discount);
			holder.shopName.setText("              "
					+ couponEntity.prizeName);
			StringBuffer sbu = new StringBuffer();
			// Produces "begin--end", so beginTime "A" and endTime "B" give "A--B".
			sbu.append(couponEntity.beginTime).append("--")
					.append(couponEntity.endTime);
			holder.timeLimit.setText(sbu.toString());
			holder.quota.setText("满" + couponEntity.quota + "元可用");
			// Type 1 shows the quota text with the blue background; any other type hides the quota
			// and uses the red background.
			if (1 == couponEntity.type) {
				holder.quota.setVisibility(View.VISIBLE);
				holder.typeName
						.setText(mContext.getString(R.string.jshop_sign_coupon_dongquan));
				holder.typeName
						.setBackgroundResource(R.drawable.shopping_cart_coupon_dong_icon_bg);
				holder.couponLeft
						.setBackgroundDrawable(mContext
								.getResources()
                            .getDrawable(
                                    R.drawable.jshop_exchange_big_right_blue_bg));
			} else{
				holder.quota.setVisibility(View.GONE);
				holder.typeName
						.setText(mContext.getString(R.string.jshop_sign_coupon_jingquan));
				holder.typeName
						.setBackgroundResource(R.drawable.shopping_cart_coupon_jing_icon_bg);
				holder.couponLeft
						.setBackgroundDrawable(mContext
								.getResources()
                            .getDrawable(
                                    R.drawable.jshop_exchange_big_right_red_bg));
			}
			// Status 0 keeps the row enabled and clickable. Any other status disables it and
			// removes a click listener that a recycled row may still hold. It also replaces the
			// blue or red background set above with grey, which works only because this check
			// comes after the type branch.
			if (couponEntity.prizeStatus == 0) {
				holder.couponItem.setEnabled(true);
				holder.taken.setVisibility(View.GONE);
				view.setOnClickListener(new CouponItemClickListener(this, couponEntity));
			} else {
				holder.couponItem.setEnabled(false);
				holder.taken.setVisibility(View.GONE);
				view.setOnClickListener(null);
				holder.couponLeft
						.setBackgroundDrawable(mContext
								.getResources()
								.getDrawable(
										R.drawable.jshop_exchange_big_right_grey_bg));
				holder.typeName
						.setBackgroundResource(R.drawable.jsohp_coupon_icon_disable);
			}
		}
		return view;
	}

	/**
	 * Caches the child views of one inflated row, so reuse skips repeated findViewById calls.
	 */
	static class CouponViewHolder {
		View progressLayout;
		View progressNone;
		View couponItem;
		LinearLayout couponLeft;
		TextView unit;
		TextView value;
		TextView typeName;
		TextView shopName;
		TextView timeLimit;
		TextView quota;
		ImageView taken;
		
	}

}
