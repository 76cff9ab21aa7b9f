/*
 * Adapter that turns a list of JshopCoupon objects into rows of the coupon list screen. setItems
 * stores a shallow copy of the list the screen hands over. getView reuses or inflates a row and
 * binds name, validity dates, quota, discount and type. It then enables or greys the row by
 * applicability and attaches a CouponClickListener. The adapter keeps its activity and shop id so
 * the click listener and TakeCouponRunnable can read them when a coupon is taken. A binding error
 * is caught per row and printed, and the row view is still returned.
 */
package com.weltetia.common.sample;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class CouponListAdapter extends BaseAdapter {
	MyActivity activity;
	/**
	 * Stays empty unless the activity is a JshopCouponsListActivity, whose mShopId is copied once
	 * in the constructor; a later change to mShopId is not seen here.
	 */
	String shopId = "";
	public CouponListAdapter(MyActivity activity) {
		this.activity = activity;
		if (activity instanceof JshopCouponsListActivity) {
			shopId = ((JshopCouponsListActivity)activity).mShopId;
		}
	}

	/**
	 * Starts empty so getCount returns 0 before the first setItems call.
	 */
	private ArrayList<JshopCoupon> items = new ArrayList<JshopCoupon>();

	/**
	 * Kept in each row's tag so a recycled row skips the findViewById lookups.
	 */
	static class CouponViewHolder {
		TextView typeName;
		TextView itemName;
		TextView itemDuration;
		TextView quotaText;
		TextView itemDiscount;
		ImageView takenIcon;
		RelativeLayout couponItem;
		LinearLayout leftPanel;
		TextView jumpText;

		public CouponViewHolder(View view) {
			couponItem = (RelativeLayout) view.findViewById(R.id.coupon_item);
			leftPanel = (LinearLayout) view.findViewById(R.id.coupon_item_left);
			progressLayout = view.findViewById(R.id.coupon_item_progress_layout);
			progressNone = view.findViewById(R.id.coupon_item_progress_none);
			typeName = (TextView) view.findViewById(R.id.coupon_list_type_name);
			itemName = (TextView) view.findViewById(R.id.coupon_shopname);
			quotaText=(TextView) view.findViewById(R.id.coupon_quota);
			itemDiscount = (TextView) view.findViewById(R.id.coupon_list_value);
			itemDuration = (TextView) view.findViewById(R.id.coupon_timelimit_content);
			takenIcon = (ImageView) view.findViewById(R.id.coupon_taken);
			jumpText =  (TextView) view.findViewById(R.id.coupon_item_jump_tv);
		}
		
		View progressLayout;
		
		View progressNone;
	}
	
	/**
	 * 设置优惠券商品列表.
	 * @param result 优惠券商品列表.
	 */
	/**
	 * The page the list was opened from: followShops, shophome or decoration.
	 */
	public void setListType(String listType) {
		this.listType = listType;
	}

	String listType;

	public void setItems(ArrayList<JshopCoupon> result) {
		// The ArrayList is cloned, so later adds or removes on the caller's list don't change the
		// rows until setItems runs again; the JshopCoupon objects themselves are shared. A null
		// result throws here.
		items = (ArrayList<JshopCoupon>) result.clone();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so an id names a slot, not a coupon, and can change
		// across setItems calls.
		return arg0;
	}

	/**
	 * 创建每一个条目到视图.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertViewBuf = convertView;
		CouponViewHolder item;
		try {
			// A recycled view is reused only if its tag is a CouponViewHolder; any other view,
			// like a null one, is replaced by a freshly inflated jshop_coupon_list_item that gets
			// its own holder.
			if (convertViewBuf != null) {
				if (convertViewBuf.getTag() instanceof CouponViewHolder) {
					item = (CouponViewHolder) convertViewBuf.getTag();
				} else {
					Log.d("JshopCouponsListAdapter", "convertView is null  position =  " + position);
					convertViewBuf = LinearLayout.inflate(activity, R.layout.jshop_coupon_list_item, null);
					item = new CouponViewHolder(convertViewBuf);
					convertViewBuf.setTag(item);
				}
			} else {
				Log.d("JshopCouponsListAdapter", "convertView is null  position =  " + position);
				convertViewBuf = LinearLayout.inflate(activity, R.layout.jshop_coupon_list_item, null);
				item = new CouponViewHolder(convertViewBuf);
				convertViewBuf.setTag(item);
			}

			// An out-of-range position throws here; the catch below then returns the row unbound.
			final JshopCoupon coupon = items.get(position);

			// Hidden on every bind so a recycled row never keeps a progress view that was visible
			// before.
			item.progressLayout.setVisibility(View.GONE);
			item.progressNone.setVisibility(View.GONE);

				// The leading spaces push the coupon name to the right inside its TextView.
				String blank = "               ";
			item.itemName.setText(blank + coupon.name);

			// Keeps the first ten characters of each time and swaps '-' for '.', so "yyyy-MM-dd
			// hh:mm" becomes "yyyy.MM.dd". A time shorter than ten characters is kept whole.
			item.itemDuration.setText(coupon.beginTime.substring(0, Math.min(10, coupon.beginTime.length())).replace('-', '.') + "--" + coupon.endTime.substring(0, Math.min(10, coupon.endTime.length())).replace('-', '.'));

			// The quota is formatted into the jshop_member_quota_string resource.
			item.quotaText.setText(activity.getString(R.string.jshop_member_quota_string, coupon.quota));
				
			// Larger amounts get smaller text so they fit: a discount of 5000 falls in the 1000
			// band and is drawn at 30dp, while 50 is drawn at 44dp.
			if (coupon.discount >= 10000) {
				item.itemDiscount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
			} else if (coupon.discount >= 1000) {
				item.itemDiscount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			} else if (coupon.discount >= 100) {
				item.itemDiscount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
			} else {
				item.itemDiscount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 44);
			}
			// Measured after setTextSize, so the right padding is half the width of the sign at
			// the size just chosen.
			int sign_width = (int)item.itemDiscount.getPaint().measureText("¥");
			item.itemDiscount.setPadding(0, 0, sign_width / 2, 0);
			// The sign part is shrunk: for 50 the text reads "¥ 50", with "¥ " drawn at 45% size
			// and "50" at full size.
			item.itemDiscount.setText(buildDiscountText("¥ ", coupon.discount + ""));
			
			// Type 1 shows the quota and uses its own left panel and jump-text colors; every other
			// type value takes the second style with the quota hidden.
			if (coupon.type == 1) {
				item.typeName.setText("东券");
				item.itemDiscount.setVisibility(View.VISIBLE);
				item.quotaText.setVisibility(View.VISIBLE);
				item.leftPanel.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.jshop_exchange_dong_coupon_left_selector));
				item.jumpText.setTextColor(0xff5f9bd5);
				item.jumpText.setBackgroundResource(R.drawable.cart_coupon_dong_jump_bg);

					
				// Both states set enabled, badge and jump-text visibility, so a recycled row never
				// keeps the previous coupon's state.
				if (coupon.applicability) {
					item.couponItem.setEnabled(true);
					item.leftPanel.setEnabled(true);
					item.typeName.setBackgroundResource(R.drawable.shopping_cart_coupon_dong_icon_bg);
					item.jumpText.setVisibility(View.VISIBLE);
				} else {
					item.couponItem.setEnabled(false);
					item.leftPanel.setEnabled(false);
					item.typeName.setBackgroundResource(R.drawable.jsohp_coupon_icon_disable);
					item.jumpText.setVisibility(View.GONE);
				}
			} else {
				item.typeName.setText(R.string.jshop_jing_vtext);
				item.itemDiscount.setVisibility(View.VISIBLE);
				item.quotaText.setVisibility(View.GONE);
				item.leftPanel.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.jshop_exchange_jing_coupon_left_selector));
				item.typeName.setBackgroundResource(R.drawable.shopping_cart_coupon_jing_icon_bg);
				item.jumpText.setTextColor(0xffff8382);
				item.jumpText.setBackgroundResource(R.drawable.cart_coupon_jing_jump_bg);

				if (coupon.applicability) {
					item.couponItem.setEnabled(true);
					item.leftPanel.setEnabled(true);
					item.typeName.setBackgroundResource(R.drawable.shopping_cart_coupon_jing_icon_bg);
					item.jumpText.setVisibility(View.VISIBLE);
				} else {
					item.couponItem.setEnabled(false);
					item.leftPanel.setEnabled(false);
					item.typeName.setBackgroundResource(R.drawable.jsohp_coupon_icon_disable);
					item.jumpText.setVisibility(View.GONE);
				}
			}

			setCouponMark(item.takenIcon, coupon);

			// A new listener on every bind ties the row to the coupon now at this position, since
			// a recycled row's old listener would point at another coupon.
			item.couponItem.setOnClickListener(new CouponClickListener(this, coupon));
			
		} catch (Exception e) {
			// A binding failure is only printed; the possibly half-bound row is still returned
			// below.
			e.printStackTrace();
		}

		return convertViewBuf;
	}

	/**
	 * Applicable coupons show no mark. Otherwise unavailableType 1, 2 or 3 picks the image, and
	 * any other value falls back to the same image as 1.
	 */
	private void setCouponMark(ImageView markImg, JshopCoupon coupon) {
		if (coupon.applicability) {
			markImg.setVisibility(View.GONE);
		} else {
			markImg.setVisibility(View.VISIBLE);
			switch (coupon.unavailableType) {
			case 1:
				markImg.setBackgroundResource(R.drawable.jshop_focus_big_coupon_grey_mark);
				break;
			case 2:
				markImg.setBackgroundResource(R.drawable.jshop_focus_big_coupon_unactive_mark);
				break;
			case 3:
				markImg.setBackgroundResource(R.drawable.jshop_focus_big_coupon_sellout_mark);
				break;
			default:
				markImg.setBackgroundResource(R.drawable.jshop_focus_big_coupon_grey_mark);
				break;
			}
		}
		
	}

	private SpannableString buildDiscountText(String sign, String value) {
		SpannableString ss = new SpannableString(sign + value);
		// The span covers only the sign's characters, so the value keeps the full text size.
		ss.setSpan(new RelativeSizeSpan(0.45f), 0, sign.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ss;
	}
}
