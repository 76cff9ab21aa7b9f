/*
 * Feeds a coupon ListView from two lists copied in the constructor. Entries of items come first
 * and are typed ITEM_TYPE_ITEM_JING; entries of shopCoupons follow and are typed
 * ITEM_TYPE_ITEM_DONG. When only shopCoupons has entries, position 0 is reserved for an
 * empty-state row, which shifts every coupon index by one. getCount, getItem and getItemViewType
 * each repeat the same three-way branch on which lists are non-empty, and getView relies on them
 * agreeing. Coupon rows reuse a CouponViewHolder kept in the view tag, while the empty row is
 * inflated fresh on each call.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public final class CouponListAdapter extends BaseAdapter {
	/**
	 * Used to inflate coupon rows and to resolve strings and colors.
	 */
	private BaseActivity mContext;

	private ArrayList<CartCouponEntry> items;
	private ArrayList<CartCouponEntry> shopCoupons ;

	public CouponListAdapter(BaseActivity context,ArrayList<CartCouponEntry> items,ArrayList<CartCouponEntry> shopCoupons)
	{
		// Both lists are copied, so later changes to the caller's lists do not reach the adapter.
		// A null argument makes addAll throw.
		this.items = new ArrayList<CartCouponEntry>();
		this.shopCoupons = new ArrayList<CartCouponEntry>();
		this.mContext = context;
		this.items.clear();
		this.items.addAll(items);
		this.shopCoupons.clear();
		this.shopCoupons.addAll(shopCoupons);
	}
	@Override
	public int getCount() {

		// Example: 3 items and 2 shopCoupons give 5 rows. 0 items and 2 shopCoupons give 3 rows,
		// the extra one being the empty view. Both lists empty give 0.
		int size = 0;

		if(items.size()>0 && shopCoupons.size()>0)
		{
			size = items.size()+shopCoupons.size();
		}
		else if(items.size()>0)
		{
			size = items.size(); 
		}
		else if(shopCoupons.size()>0)
		{
			// 首位留给空视图
			size = shopCoupons.size() + 1;
		}

		return size;
	}

	@Override
	public Object getItem(int position) {

		Object item = null;

		// Any position outside the mapped ranges returns null.
		if(items.size()>0 && shopCoupons.size()>0)
		{
			if(position<items.size())
			{
				item = items.get(position);
			}
			else if(position>=items.size() && position<items.size()+shopCoupons.size())
			{
				// With 3 items, position 4 maps to shopCoupons index 1.
				item = shopCoupons.get(position-items.size());
			}
		}
		else if(items.size()>0)
		{
			if(position<items.size())
			{
				item = items.get(position);
			}
		}
		else if(shopCoupons.size()>0)
		{
			// Position 0 is the empty-view row and stays null; position 1 maps to shopCoupons
			// index 0.
			if(position>0 && position<shopCoupons.size()+1)
			{
				item = shopCoupons.get(position-1);
			}
		}

		return item;

	}

	@Override
	public long getItemId(int position) {
		// The row position serves as its id.
		return position;
	}

	/**
	 * These values are the three types counted by getViewTypeCount, so they must stay within 0 to
	 * 2.
	 */
	final static int ITEM_TYPE_ITEM_JING = 0;
	final static int ITEM_TYPE_ITEM_DONG = 1;
	final static int ITEM_TYPE_EMPTY = 2;// 空视图

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

    	// -1 is only returned for a position outside the ranges below. getView sends -1 to its
    	// default case, which returns convertView untouched.
    	int type = -1;

		if(items.size()>0 && shopCoupons.size()>0)
		{
			if(position<items.size())
			{
				type = ITEM_TYPE_ITEM_JING;
			}
			else if(position>=items.size() && position<items.size()+shopCoupons.size())
			{
				type = ITEM_TYPE_ITEM_DONG;
			}
		}
		else if(items.size()>0)
		{
			if(position<items.size())
			{
				type = ITEM_TYPE_ITEM_JING;
			}
		}
		else if(shopCoupons.size()>0)
		{
			if(position == 0)
			{
				type = ITEM_TYPE_EMPTY;
			}
			else if(position > 0 && position<shopCoupons.size()+1)
			{
				type = ITEM_TYPE_ITEM_DONG;
			}
		}

		return type;

    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row type decides the layout, and the coupon cases share one binding path.
		int type = getItemViewType(position) ;
		switch (type) 
		{
		
		case ITEM_TYPE_ITEM_JING:
		case ITEM_TYPE_ITEM_DONG:
		{

			CouponViewHolder couponViewHolder = null;
			// A recycled view is reused only when it carries a CouponViewHolder tag; otherwise a
			// fresh coupon layout is inflated and given a holder.
			if(convertView!=null && convertView.getTag() instanceof CouponViewHolder)
			{
				couponViewHolder = (CouponViewHolder) convertView.getTag();
			}
			else
			{
				Log.d("CartCouponsListAdapter", "convertView is null  position =  " + position);
				convertView = LinearLayout.inflate(mContext, R.layout.shopping_cart_coupon_item, null);
				couponViewHolder = new CouponViewHolder(convertView);
				convertView.setTag(couponViewHolder);
			}
			
			// The item is non-null here because the row type was chosen from the same position
			// ranges as getItem.
			CartCouponEntry item = (CartCouponEntry) getItem(position);
			boolean isApplicable = item.getApplicability();
			// isDong comes from the coupon's own type field, not from the row type. Colors and the
			// type label therefore follow the coupon, while tips and group headers follow which
			// list the coupon came from.
			boolean isDong = item.type == 1; // 0 京券
			
			// shopType 1 rows show the coupon name and may show group tips. shopType 2 rows show
			// the shop name, hide tips and the jump area, and are disabled when not applicable.
			// Any other shopType leaves these views as the recycled row had them.
			if(1 == item.shopType)
			{
				if(type == ITEM_TYPE_ITEM_JING)
				{
					couponViewHolder.itemGap.setVisibility(View.GONE);
					// Only the very first row of the list carries the general coupon tip.
					if(position == 0)
					{
						couponViewHolder.itemTip.setVisibility(View.VISIBLE);
						couponViewHolder.itemTip.setText(R.string.cart_coupon_tip);
					}
					else
					{
						couponViewHolder.itemTip.setVisibility(View.GONE);
					}
				}	
				else if(ITEM_TYPE_ITEM_DONG == type) 
				{
					// 第二组的第一条显示分组提示
					if((items.size() > 0 && items.size() == position) || (items.size() == 0 && 1 == position))
					{
						// Reached for the first shopCoupons row. That is position items.size()
						// when items exist (3 for three items), or position 1 when it follows the
						// empty row.
						couponViewHolder.itemGap.setVisibility(View.VISIBLE);
						couponViewHolder.itemTip.setVisibility(View.VISIBLE);
						String tip1 = mContext.getString(R.string.cart_usable_coupon_tip1);
						String tip2 = "  " + mContext.getString(R.string.cart_usable_coupon_tip2);
						SpannableString spanString = new SpannableString(tip1 + tip2);
						// The part from tip1.length() to the end, which is tip2 with its two
						// leading spaces, is drawn at 73% size and in a grey color.
						spanString.setSpan(new RelativeSizeSpan(0.73f), tip1.length(), tip1.length() + tip2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_848689)), tip1.length(), tip1.length() + tip2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						couponViewHolder.itemTip.setText(spanString);
					}
					else
					{
						couponViewHolder.itemGap.setVisibility(View.GONE);
						couponViewHolder.itemTip.setVisibility(View.GONE);
					}
				}
				
				couponViewHolder.itemName.setText(item.name);
				// The jump area is hidden only for applicable coupons from items; every
				// shopCoupons row of shopType 1 shows it.
				couponViewHolder.itemJump.setVisibility( (isApplicable && type == ITEM_TYPE_ITEM_JING) ? View.GONE:View.VISIBLE );
				couponViewHolder.itemLayout.setEnabled(true);
				
			}
			else if(2 == item.shopType)
			{
				couponViewHolder.itemGap.setVisibility(View.GONE);
				couponViewHolder.itemTip.setVisibility(View.GONE);
				couponViewHolder.itemName.setText(item.mJshopName);
				couponViewHolder.itemJump.setVisibility(View.GONE);
				couponViewHolder.itemLayout.setEnabled(isApplicable);
				
			}

			// This quota text is only made visible for coupons whose type is 1, as set a few lines
			// below.
			couponViewHolder.itemQuota.setText("满"+item.quota+"元可用");
			
			if(1 == item.limitType){
				couponViewHolder.itemDuration.setText(mContext.getString(R.string.cart_coupon_add_day, item.addDays));
			}else{ //时间
				// Shows the first ten characters of each time with '-' turned into '.'. A time
				// shorter than ten characters makes substring throw.
				couponViewHolder.itemDuration.setText("有效期" + item.beginTime.substring(0, 10).replace('-', '.') + "--"
				        + item.endTime.substring(0, 10).replace('-', '.'));
			}

			couponViewHolder.itemType.setText(isDong ? mContext.getString(R.string.cart_coupon_type_dong) : mContext.getString(R.string.cart_coupon_type_jing));
			couponViewHolder.itemQuota.setVisibility(isDong?View.VISIBLE:View.GONE);
			
			// The taken marker is shown only for inapplicable coupons from items.
			couponViewHolder.itemTaken.setVisibility((!isApplicable && type == ITEM_TYPE_ITEM_JING)?View.VISIBLE:View.GONE);
			// Type 0 gets the red palette and the jing drawables; any other type gets the blue
			// ones.
			if(item.type == 0){
				int color = Color.parseColor("#f78586");
				couponViewHolder.itemType.setTextColor(color);
				couponViewHolder.itemUnit.setTextColor(color);
				couponViewHolder.itemListWave.setBackgroundResource(R.drawable.my_coupon_wave_jing_selector);
				couponViewHolder.itemJump.setBackgroundResource(R.drawable.cart_coupon_jing_btn_bg);
			}else{
				int color = Color.parseColor("#47b0da");
				couponViewHolder.itemType.setTextColor(color);
				couponViewHolder.itemUnit.setTextColor(color);
				couponViewHolder.itemListWave.setBackgroundResource(R.drawable.my_coupon_wave_dong_selector);
				couponViewHolder.itemJump.setBackgroundResource(R.drawable.cart_coupon_dong_btn_bg);
			}

			
			String unit = "¥ ";
			String couponAmount = unit + item.discount;
			
			SpannableString unitSpanString = new SpannableString(couponAmount);
			// Shrinks only the currency prefix, the two characters of unit, to about 40% of the
			// text size so the amount stands out.
			unitSpanString.setSpan(new RelativeSizeSpan(0.404f), 0, unit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			couponViewHolder.itemUnit.setText(unitSpanString);

		}
		break;
		case ITEM_TYPE_EMPTY:
		{
        	// The empty row is inflated on every call and never tagged, so the holder check above
        	// never reuses it as a coupon row.
        	convertView = ImageUtil.inflate(R.layout.cart_coupon_empty, null);
        	ImageView imageView = (ImageView) convertView.findViewById(R.id.jd_tip_image);
        	TextView tipTV1 = (TextView) convertView.findViewById(R.id.jd_tip_tv1);
			TextView tipTV2 = (TextView) convertView.findViewById(R.id.jd_tip_tv2);
			TextView tipTV3 = (TextView) convertView.findViewById(R.id.jd_tip_tv3);
			Button tipButton = (Button) convertView.findViewById(R.id.jd_tip_button);
			tipTV1.setVisibility(View.GONE);
			tipTV3.setVisibility(View.GONE);
			tipButton.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.y_07);
			tipTV2.setText("暂无可领的优惠券");
			// The placeholder is disabled and shows only the image and the second tip line.
			convertView.setEnabled(false);

		}
		break; 
		default:
		break;
		}
		return convertView;
	}
    
	/**
	 * Holds the coupon row's child views, looked up once at inflation so that rebinding a recycled
	 * row needs no findViewById calls.
	 */
	final static class CouponViewHolder
	{
		RelativeLayout itemLayout;
		TextView itemName;
		TextView itemQuota;
		TextView itemDuration;
		ImageView itemListWave;
		TextView itemType;
		TextView itemUnit;
		ImageView itemTaken;
		LinearLayout itemJump;
		View itemGap;
		TextView itemTip;

		public CouponViewHolder(View convertView)
		{
			itemLayout  = (RelativeLayout) convertView.findViewById(R.id.coupon_item_layout);
			itemName = (TextView) convertView.findViewById(R.id.coupon_item_shopname);
			itemQuota = (TextView) convertView.findViewById(R.id.coupon_quota);
			itemDuration = (TextView) convertView.findViewById(R.id.coupon_timelimit_content);
			itemListWave  = (ImageView) convertView.findViewById(R.id.coupon_item_wave);
			itemType = (TextView) convertView.findViewById(R.id.coupon_item_type);
			itemUnit = (TextView) convertView.findViewById(R.id.coupon_item_unit);
			itemTaken = (ImageView) convertView.findViewById(R.id.coupon_taken);
			itemGap = (View) convertView.findViewById(R.id.coupon_gap);
			itemTip = (TextView) convertView.findViewById(R.id.coupon_tip);
			itemJump = (LinearLayout) convertView.findViewById(R.id.coupon_item_jump);
		}
	}
}
