/*
 * Fills a list with coupon rows built from PrizeEntity objects, which the adapter holds and
 * setCoupons can replace. getView inflates a new row or reuses an old one, caches its child views
 * in a CouponViewHolder stored as the view's tag, then styles the row from the coupon's type and
 * state. Only rows whose state is 0 get a JShopSignCouponClickListener, which reads the hosting
 * activity that the constructor keeps.
 */
package com.weltetia.common.sample.jshop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.PrizeEntity;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

public final class JShopSignCouponAdapter extends BaseAdapter {
	/**
	 * The same object as mContext, cast to the hosting screen; the click listener reads shop and
	 * vender ids from it.
	 */
	JShopSignNewActivity activity;
	private ArrayList<PrizeEntity> coupons;
	private Context mContext;

	/**
	 * Lets findViewById run only once per inflated row; each row keeps its holder as its tag.
	 */
	static final class CouponViewHolder {
		TextView quotaText;
		View couponItem;
		View progressLayout;
		View progressNone;
		TextView shopNameText;
		TextView timeLimitText;
		ImageView takenImage;
		TextView typeNameText;
		TextView unitText;
		TextView valueText;
		ImageView waveImage;
	}
	
	@Override
	public final Object getItem(int position) {
		return getCoupon(position);
	}

	/**
	 * The context must be a JShopSignNewActivity, or the cast throws ClassCastException. The list
	 * is kept by reference, not copied.
	 */
	public JShopSignCouponAdapter(Context context, ArrayList<PrizeEntity> arrayList) {
		this.mContext = context;
		this.activity = (JShopSignNewActivity) context;
		this.coupons = arrayList;
	}

	/**
	 * Empties the currently held list, if any, which is the caller's own object, then switches to
	 * the new list and notifies.
	 */
	public final void setCoupons(ArrayList<PrizeEntity> arrayList) {
		if (this.coupons != null) {
			this.coupons.clear();
		}
		this.coupons = arrayList;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list shows nothing until a list is set.
		return this.coupons == null ? 0 : this.coupons.size();
	}

	private PrizeEntity getCoupon(int i) {
		// Returns null for a null or empty list, and getView then skips filling the row.
		if (this.coupons == null || this.coupons.size() <= 0) {
			return null;
		}
		return this.coupons.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		View view2;
		CouponViewHolder couponviewholder;
		// Only a new row is inflated and looked up, because a recycled row already carries its
		// holder as its tag.
		if (view == null) {
			view2 = ImageUtil.inflate(R.layout.jshop_award_coupon, null);
			couponviewholder = new CouponViewHolder();
			couponviewholder.progressLayout = view2.findViewById(R.id.coupon_item_progress_layout);
			couponviewholder.progressNone = view2.findViewById(R.id.coupon_item_progress_none);
			couponviewholder.couponItem = view2.findViewById(R.id.coupon_item);
			couponviewholder.unitText = (TextView) view2.findViewById(R.id.coupon_list_unit);
			couponviewholder.valueText = (TextView) view2.findViewById(R.id.coupon_list_value);
			couponviewholder.typeNameText = (TextView) view2.findViewById(R.id.coupon_list_type_name);
			couponviewholder.waveImage = (ImageView) view2.findViewById(R.id.coupon_list_wave);
			couponviewholder.shopNameText = (TextView) view2.findViewById(R.id.coupon_shopname);
			couponviewholder.timeLimitText = (TextView) view2.findViewById(R.id.coupon_timelimit_content);
			couponviewholder.quotaText = (TextView) view2.findViewById(R.id.coupon_quota);
			couponviewholder.takenImage = (ImageView) view2.findViewById(R.id.coupon_taken);
			view2.setTag(couponviewholder);
		} else {
			view2 = view;
			couponviewholder = (CouponViewHolder) view.getTag();
		}
		// These are reset on every bind because a recycled row may come from any earlier position.
		couponviewholder.progressLayout.setVisibility(View.GONE);
		couponviewholder.progressNone.setVisibility(View.GONE);
		couponviewholder.couponItem.setVisibility(View.VISIBLE);
		PrizeEntity couponitem = getCoupon(i);
		if (couponitem != null) {
			couponviewholder.unitText.setVisibility(View.VISIBLE);
			// Adding an empty string makes a String, so the text overload of setText is used.
			couponviewholder.valueText.setText(couponitem.discount + "");
			couponviewholder.shopNameText.setText(couponitem.shopName);
			// Joins the two times with a double dash, so beginTime "A" and endTime "B" show as
			// "A--B".
			StringBuffer stringbuffer = new StringBuffer();
			stringbuffer.append(couponitem.beginTime);
			stringbuffer.append("--");
			stringbuffer.append(couponitem.endTime);
			couponviewholder.timeLimitText.setText(stringbuffer.toString());
			couponviewholder.quotaText.setText("满" + couponitem.quota + "元可用");
			// Only type 1 shows the quota line and gets the first label and wave; every other
			// type, 0 included, hides the quota and gets the second label and wave.
			if (1 == couponitem.type) {
				couponviewholder.quotaText.setVisibility(View.VISIBLE);
				couponviewholder.typeNameText.setText(mContext.getString(R.string.jshop_sign_coupon_dongquan));
				couponviewholder.waveImage.setBackgroundResource(R.drawable.jshop_coupon_wave_dong_selector);
			} else {
				couponviewholder.quotaText.setVisibility(View.GONE);
				couponviewholder.typeNameText.setText(mContext.getString(R.string.jshop_sign_coupon_jingquan));
				couponviewholder.waveImage.setBackgroundResource(R.drawable.jshop_coupon_wave_jing_selector);
			}
			// State 0 is the only clickable, colored case, and any other state greys out and
			// disables the row.
			if (couponitem.state == 0) {
				couponviewholder.couponItem.setEnabled(true);
				couponviewholder.takenImage.setVisibility(View.GONE);
				couponviewholder.quotaText.setTextColor(Color.parseColor("#252525"));
				couponviewholder.shopNameText.setTextColor(Color.parseColor("#252525"));
				// Color splits on type 0 against all other values, which differs from the label
				// check above, so type 2 gets the second label and the second color.
				if (couponitem.type == 0) {
					couponviewholder.unitText.setTextColor(Color.parseColor("#ee7a77"));
					couponviewholder.valueText.setTextColor(Color.parseColor("#ee7a77"));
					couponviewholder.typeNameText.setTextColor(Color.parseColor("#ee7a77"));
				} else {
					couponviewholder.unitText.setTextColor(Color.parseColor("#47b0da"));
					couponviewholder.valueText.setTextColor(Color.parseColor("#47b0da"));
					couponviewholder.typeNameText.setTextColor(Color.parseColor("#47b0da"));
				}
				// A new listener on each bind ties the click to the coupon this row now shows.
				view2.setOnClickListener(new JShopSignCouponClickListener(this, couponitem));
			} else {
				couponviewholder.couponItem.setEnabled(false);
				// Recycled rows need this, since they may still hold the listener of an earlier
				// clickable coupon.
				view2.setOnClickListener(null);
				view2.setClickable(false);
				couponviewholder.takenImage.setVisibility(View.GONE);
				couponviewholder.unitText.setTextColor(Color.parseColor("#bfbfbf"));
				couponviewholder.valueText.setTextColor(Color.parseColor("#bfbfbf"));
				couponviewholder.typeNameText.setTextColor(Color.parseColor("#bfbfbf"));
				couponviewholder.quotaText.setTextColor(Color.parseColor("#686868"));
				couponviewholder.shopNameText.setTextColor(Color.parseColor("#686868"));
			}
		}
		return view2;
	}
}
