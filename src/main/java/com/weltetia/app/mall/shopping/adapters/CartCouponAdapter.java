/*
 * Shows two coupon lists in one list view. The first constructor list, items, takes the first
 * positions, and the second, usableCoupons, follows it. When only the second list has entries,
 * position 0 is a disabled placeholder row and every usable coupon shifts down by one.
 * getItemViewType returns 0 for items rows, 1 for usable rows and 2 for the placeholder. getView
 * reuses or inflates a row for types 0 and 1 and fills it through bindCouponView. refresh marks a
 * coupon as no longer applicable and redraws the list.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class CartCouponAdapter extends BaseAdapter {

	private BaseActivity mContext;

	private ArrayList<CartCouponEntry> items = new ArrayList<CartCouponEntry>();

	private ArrayList<CartCouponEntry> usableCoupons = new ArrayList<CartCouponEntry>();

	/**
	 * Both lists are copied into the adapter's own lists, so later changes to the caller's lists
	 * do not show up. ArrayList.addAll throws on a null argument.
	 */
	public CartCouponAdapter(BaseActivity context, ArrayList<CartCouponEntry> before2week,
			ArrayList<CartCouponEntry> before2week2) {
		super();
		this.mContext = context;
		items.clear();
		items.addAll(before2week);
		usableCoupons.clear();
		usableCoupons.addAll(before2week2);
	}

	@Override
	public int getCount() {
		// Examples: 2 items and 3 usable give 5 rows; 0 items and 3 usable give 4 rows because of
		// the placeholder; 2 items and 0 usable give 2 rows; both lists empty give 0.
		if (items.size() > 0 && usableCoupons.size() > 0) {// 都有记录
			return items.size() + usableCoupons.size();
		} else if (items.size() > 0) {
			return items.size();
		} else if (usableCoupons.size() > 0) {
			return usableCoupons.size() + 1;
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for the placeholder and for any position outside the count. Example: with 2
		// items and 3 usable coupons, position 3 maps to usableCoupons.get(1).
		Object item = null;
		if (items.size() > 0 && usableCoupons.size() > 0) {// 都有记录
			if (position < items.size()) {
				item = items.get(position);
			} else if (position >= items.size() && position < items.size() + usableCoupons.size()) {
				item = usableCoupons.get(position - items.size());
			}
		} else if (items.size() > 0) {
			if (position < items.size()) {
				item = items.get(position);
			}
		} else if (usableCoupons.size() > 0) {
			if (position >= 1 && position < usableCoupons.size() + 1) {
				item = usableCoupons.get(position - 1);
			}
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions outside the count return -1, which matches no case in getView.
		if (items.size() > 0 && usableCoupons.size() > 0) {// 都有记录
			if (position < items.size()) {
				return 0;
			} else if (position >= items.size() && position < items.size() + usableCoupons.size()) {
				return 1;
			}
		} else if (items.size() > 0) {
			if (position < items.size()) {
				return 0;
			}
		} else if (usableCoupons.size() > 0) {
			if (position == 0) {
				return 2;
			} else if (position >= 1 && position < usableCoupons.size() + 1) {// 列表显示1
				return 1;
			}
		}
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover types 0, 1 and 2, because a list view requires each view type to be below
		// this count.
		return 3;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int typeId = getItemViewType(position);
		switch (typeId) {
		case 0:
		case 1: {
			CouponViewHolder holder = null;
			// A recycled view is reused only if its tag is a CouponViewHolder; any other view is
			// replaced by a newly inflated, tagged row.
			if (convertView == null || !(convertView.getTag() instanceof CouponViewHolder)) {
				Log.d("CartCouponsListAdapter", "convertView is null  position =  " + position);
				convertView = LinearLayout.inflate(mContext, R.layout.shopping_cart_coupon_item_new, null);
				holder = new CouponViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (CouponViewHolder) convertView.getTag();
			}
			bindCouponView(holder, position, typeId);
			break;
		}

		case 2:// 无可用优惠券
		{
			// The placeholder is inflated again on every call, never reused. Its first tip is
			// hidden and the row is disabled.
			convertView = ImageUtil.inflate(R.layout.cart_coupon_empty, null);
			TextView tip1 = (TextView) convertView.findViewById(R.id.jd_tip_tv1);
			TextView tip2 = (TextView) convertView.findViewById(R.id.jd_tip_tv2);
			tip1.setVisibility(View.GONE);
			tip2.setText("暂无可领的优惠券");
			convertView.setEnabled(false);
			break;
		}
		}
		return convertView;
	}

	/**
	 * Assumes the position holds a coupon, since getItem returns null for the placeholder. Later
	 * steps depend on the view type: 0 for the first list, 1 for the usable list.
	 */
	public void bindCouponView(CouponViewHolder cvh, int position, int typeId) {
		CartCouponEntry entry = (CartCouponEntry) getItem(position);
		boolean isUseble = entry.applicability;
		boolean isShangping = entry.type == 1 ? true : false;
		// For shopType 1, the jump text is always shown and the row is enabled. It reads "点击领取"
		// only for an applicable coupon in the first list, and "去凑单" otherwise. For shopType 2,
		// the jump text appears only in that same case, and the row is enabled only when the
		// coupon is applicable. Any other shopType leaves the jump text and row state as an
		// earlier binding of a reused row left them.
		if (1 == entry.shopType) {
			cvh.jumpText.setVisibility(View.VISIBLE);
			cvh.itemLayout.setEnabled(true);
			if (isUseble && typeId == 0) {
				cvh.jumpText.setText("点击领取");
			} else {
				cvh.jumpText.setText("去凑单");
			}
		} else if (2 == entry.shopType) {
			if (isUseble && typeId == 0) {
				cvh.jumpText.setVisibility(View.VISIBLE);
				cvh.jumpText.setText("点击领取");
			} else {
				cvh.jumpText.setVisibility(View.GONE);
			}
			cvh.itemLayout.setEnabled(isUseble);
		}
		cvh.itemName.setText("              " + entry.name);

		// A section tip is shown only on the first row of each list. For the usable list that row
		// is position items.size() when items is non-empty (for example 2 with two items), and
		// position 1 after the placeholder when items is empty.
		if (typeId == 0) {
			if (position == 0) {
				cvh.tipText.setVisibility(View.VISIBLE);
				cvh.tipText.setText(R.string.cart_coupon_tip);
			} else {
				cvh.tipText.setVisibility(View.GONE);
			}
		} else if (1 == typeId) {
			if ((items.size() > 0 && items.size() == position) || (items.size() == 0 && 1 == position)) {
				cvh.tipText.setVisibility(View.VISIBLE);
				cvh.tipText.setText(buildTipSpan(mContext.getString(R.string.cart_usable_coupon_tip1), "  "
						+ mContext.getString(R.string.cart_usable_coupon_tip2)));
			} else {
				cvh.tipText.setVisibility(View.GONE);
			}
		}

		cvh.itemQuota.setText("满" + entry.quota + "元可用");
		// limitType 1 shows a relative duration built from addDays. Any other value shows the
		// first ten characters of beginTime and endTime, with dashes turned into dots and the two
		// joined by '-'. Both strings must be at least ten characters long, or substring throws.
		if (1 == entry.limitType) {
			cvh.itemDuration.setText(mContext.getString(R.string.cart_coupon_add_day, entry.addDays));
		} else {
			cvh.itemDuration.setText(entry.beginTime.substring(0, 10).replace('-', '.') + "-"
					+ entry.endTime.substring(0, 10).replace('-', '.'));
		}

		// The taken image appears only for first-list coupons that are not applicable, which is
		// the state refresh produces.
		if (!isUseble && typeId == 0) {
			cvh.takenImage.setVisibility(View.VISIBLE);
		} else {
			cvh.takenImage.setVisibility(View.GONE);
		}

		// Type 1 coupons get one icon style and show the quota line; every other type gets the
		// other style and hides the quota.
		if (isShangping) {
			cvh.jumpText.setTextColor(0xFF5F9BD5);
			cvh.jumpText.setBackgroundResource(R.drawable.cart_coupon_dong_jump_bg);
			cvh.itemIcon.setText("东券");
			cvh.itemIcon.setBackgroundResource(R.drawable.shopping_cart_coupon_dong_icon_bg);
			cvh.itemLeft.setBackgroundResource(R.drawable.shopping_cart_dong_left_img);
			cvh.itemQuota.setVisibility(View.VISIBLE);
		} else {
			cvh.jumpText.setTextColor(0xFFFF8382);
			cvh.jumpText.setBackgroundResource(R.drawable.cart_coupon_jing_jump_bg);
			cvh.itemIcon.setText("京券");
			cvh.itemIcon.setBackgroundResource(R.drawable.shopping_cart_coupon_jing_icon_bg);
			cvh.itemLeft.setBackgroundResource(R.drawable.shopping_cart_jing_left_img);
			cvh.itemQuota.setVisibility(View.GONE);
		}
		// The more digits the discount has, the smaller the text: 10000 or more gives 26sp, 1000
		// or more 30sp, 100 or more 38sp, and anything lower 44sp. For example, a discount of 500
		// is drawn at 38sp.
		if (entry.discount >= 10000) {
			cvh.itemUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		} else if (entry.discount >= 1000) {
			cvh.itemUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		} else if (entry.discount >= 100) {
			cvh.itemUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
		} else {
			cvh.itemUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
		}
		// The currency sign is measured after the size is set, so the right padding is half the
		// sign's width at the new size.
		int rmbWidth = (int) cvh.itemUnit.getPaint().measureText("¥");
		cvh.itemUnit.setPadding(0, 0, rmbWidth / 2, 0);
		cvh.itemUnit.setText(buildPriceSpan("¥ ", entry.discount + ""));

	}

	private SpannableString buildPriceSpan(String unit, String price) {
		SpannableString span = new SpannableString(unit + price);
		// Only the unit prefix is shrunk to 45 percent. With "¥ " and "50", the first two
		// characters are shrunk and the digits keep full size.
		span.setSpan(new RelativeSizeSpan(0.45f), 0, unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return span;
	}

	private SpannableString buildTipSpan(String tip1, String tip2) {
		SpannableString span = new SpannableString(tip1 + tip2);
		// The first part keeps its style; only the second part is shrunk to 73 percent and
		// recoloured.
		span.setSpan(new RelativeSizeSpan(0.73f), tip1.length(), tip1.length() + tip2.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_848689)), tip1.length(),
				tip1.length() + tip2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	static class CouponViewHolder {
		LinearLayout itemLayout;
		LinearLayout itemLeft;
		TextView itemIcon;
		TextView itemName;
		TextView itemQuota;
		TextView itemDuration;
		TextView itemUnit;
		ImageView takenImage;
		TextView tipText;
		TextView jumpText;

		public CouponViewHolder(View v) {
			itemLayout = (LinearLayout) v.findViewById(R.id.coupon_item_layout);
			itemLeft = (LinearLayout) v.findViewById(R.id.coupon_item_left);
			itemIcon = (TextView) v.findViewById(R.id.coupon_item_icon);
			itemName = (TextView) v.findViewById(R.id.coupon_item_name);
			itemQuota = (TextView) v.findViewById(R.id.coupon_item_quota);
			itemDuration = (TextView) v.findViewById(R.id.coupon_item_time_limit);
			itemUnit = (TextView) v.findViewById(R.id.coupon_item_unit);
			takenImage = (ImageView) v.findViewById(R.id.coupon_item_taken);
			tipText = (TextView) v.findViewById(R.id.coupon_tip);
			jumpText = (TextView) v.findViewById(R.id.coupon_item_jump_tv);
		}
	}

	/**
	 * The position must map to a coupon; getItem returns null for the placeholder or an
	 * out-of-range position. After the redraw, a first-list row shows the taken image and loses
	 * its claim text.
	 */
	public void refresh(int position) {
		CartCouponEntry entry = (CartCouponEntry) getItem(position);
		entry.applicability = false;
		notifyDataSetChanged();
	}
}
