/*
 * Shows a shop's favourite products as a horizontal ViewPager strip, with each page taking three
 * tenths of the pager width. getCount decides how many pages exist and sets hasMoreItems.
 * instantiateItem reads that flag to choose, for the last position, between a "more" footer and a
 * product card built by bindItemView. gotoNextActivity opens a web page, a brand page or the
 * shop's full product list, depending on the activity type. The context passed in must be a
 * BaseActivity, because it is cast and used to start every later screen.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.miaosha.activity.MiaoShaBrandInnerActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.JShopDynamicMoreProductsActivity;
import com.weltetia.common.sample.jshop.utils.PriceTextUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class FavoShopProductAdapter extends PagerAdapter {

	/**
	 * Stays null when the constructor receives null, and getCount then reports zero pages.
	 */
	ArrayList<FavoProductItem> items;
	private boolean hasMoreItems;
	private Context context;
	BaseActivity activity;
	SourceEntity sourceEntity;
	FavoShopInfo shopInfo;
	FavoActivityInfo activityInfo;

	public FavoShopProductAdapter(Context context, FavoShopInfo shopInfo, FavoActivityInfo activityInfo, ArrayList<FavoProductItem> items, SourceEntity sourceEntity) {
		super();
		if (items != null) {
			this.items = items;
		}
		this.context = context;
		// Throws ClassCastException unless the context is a BaseActivity.
		activity = (BaseActivity) context;
		this.sourceEntity = sourceEntity;

		this.shopInfo = shopInfo;
		this.activityInfo = activityInfo;
	}

	@Override
	public int getCount() {
		if (items == null){
			return 0;
		}

		// from three items on, one extra page holds the "more" footer
		if (items.size() > 12){
			// More than twelve products are capped at twelve product pages plus the footer, so 20
			// items give 13 pages.
			hasMoreItems = true;
			return 13;
		} else if (items.size() >= 3){
			// Three to twelve products also get a footer page, but instantiateItem sets it to
			// GONE, so 5 items give 6 pages.
			hasMoreItems = true;
			return items.size() + 1;
		}
		
		// Fewer than three products get no footer page at all.
		hasMoreItems = false;
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as the key, so an identity comparison
		// matches a key to its view.
		return arg0 == arg1;
	}

	@Override
	public float getPageWidth(int position) {
		// A little over three pages are visible at once, since 1 / 0.3 is about 3.3.
		return 0.3f;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ViewPager pager = (ViewPager) container;
		View view = (View) object;
		pager.removeView(view);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		// hasMoreItems is evaluated before getCount runs in this condition, so it holds the value
		// from the previous getCount call.
		if (hasMoreItems && position == getCount() - 1) {
			// The footer is an outer LinearLayout wrapping a horizontal row that holds the arrow
			// image and then the footer text.
			view = new LinearLayout(context);

			LinearLayout ll = new LinearLayout(context);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setGravity(Gravity.CENTER);
			ll.setPadding(DPIUtil.dip2px(10.0f),0,DPIUtil.dip2px(5.0f),0);
			LinearLayout.LayoutParams llFooterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			LinearLayout textParent = (LinearLayout)view; 
			ll.setLayoutParams(llFooterParams);
			textParent.addView(ll);
			ImageView iv = new SimpleDraweeView(context);
			iv.setImageResource(R.drawable.more_arrow_right);
			ll.addView(iv);
			TextView tv = new TextView(context);
			tv.setTextColor(context.getResources().getColor(R.color.favo_gridview_foot_tv_text_color));
			tv.setText(context.getResources().getString(R.string.favo_footer_text));
			// One em wide, so the footer text wraps about one character per line and runs down the
			// page.
			tv.setEms(1);
			LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.addView(tv,llParams);
			
			view.setOnClickListener(new FooterClickListener(this));
			// The footer is only visible with more than twelve products, the same threshold
			// gotoNextActivity checks before navigating.
			if(items.size()<=12){
				view.setVisibility(View.GONE);
			}else{
				view.setVisibility(View.VISIBLE);
			}
		} else {
			view = ImageUtil.inflate(R.layout.favo_grid_item,null);
			bindItemView(view, position);
		}
		((ViewPager) container).addView(view);
		return view;
	}

	/**
	 * With twelve or fewer products nothing happens. Otherwise type 7 opens its URL in
	 * WebActivity, doing nothing when the URL is empty. Type 5 opens the brand page for the brand
	 * id. Any other type sends a tracking event and opens the shop's product list.
	 */
	public final void gotoNextActivity() {
		if (items.size() <= 12){
			Log.d("FavoShopProductAdapter", "count < 6 and return!");
			return;
		}

		Log.d("FavoShopProductAdapter", "gotoNextActivity");
		if (activityInfo.getActivityType() == 7) {
			if (!TextUtils.isEmpty(activityInfo.getActivityUrl())) {
				URLParamMap params = new URLParamMap();
				// WebActivity gets the URL inside a serializable map under the key "to", and
				// urlAction names that key.
				params.put("to", activityInfo.getActivityUrl());
				Intent intent = new Intent(activity, WebActivity.class);
				SerializableContainer con = new SerializableContainer();
				con.setMap(params);
				intent.putExtra("urlParamMap", con);
				intent.putExtra("urlAction", "to");
				intent.putExtra( "isUseRightButton", false );
				activity.startActivity(intent);
			}
			return;
		}
		else if (activityInfo.getActivityType() == 5) {
			Intent miaosha = new Intent(activity, MiaoShaBrandInnerActivity.class);
			miaosha.putExtra("brand_id", activityInfo.getBrandId());
			activity.startActivity(miaosha);
			return;
		}
		Intent intent = new Intent(activity, JShopDynamicMoreProductsActivity.class);
		// Status flag, shop id, activity id and type label are joined by underscores; status 0,
		// shop 100, activity 200 and type 9 give "0_100_200_", and any nonzero status gives a
		// leading "1".
		String srcValue = (shopInfo.getStatus() == 0 ? "0" : "1") + "_" + shopInfo.getShopId() + "_" + activityInfo.getActivityId() + "_"
				+ getActivityTypeName(activityInfo.getActivityType());
		JDMtaUtils.sendCommonData(activity, "MyFollowShop_LookMore", srcValue , "", activity,"",
				JShopDynamicMoreProductsActivity.class.getName(), "", "MyFollow_Main",String.valueOf(shopInfo.getShopId()));
		intent.putExtra("shopId", shopInfo.getShopId() + "");
		intent.putExtra("venderId", shopInfo.getVenderId() + "");
		intent.putExtra("activityType", activityInfo.getActivityType() + "");
		intent.putExtra("activityId", activityInfo.getActivityId() + "");
		intent.putExtra("activityDesc", activityInfo.getActivityDesc());
		intent.putExtra("activityTypeDes", activityInfo.getActivityTypeDes());
		intent.putExtra("modified", activityInfo.getModified());
		intent.putExtras(new Bundle());
		activity.startActivityInFrameWithNoNavigation(intent);
	}

	/**
	 * Binds one product card from items at this position. Any exception while binding is caught
	 * and dropped, so the card keeps whatever was set before the failure and gets no click
	 * listener.
	 */
	private void bindItemView(View view, final int position) {
		final ItemViewHolder holder = new ItemViewHolder();
		holder.bannerLayout = (RelativeLayout) view.findViewById(R.id.favo_top_banner_rel);
		// The banner is made square: about three tenths of the screen width, less the left-margin
		// dimension, matching the page-width fraction from getPageWidth.
		LinearLayout.LayoutParams hpt = new LinearLayout.LayoutParams((int) (DPIUtil.getWidth() * 0.30000000000000004-activity.getResources().getDimension(R.dimen.favo_left_margin)),
				(int) (DPIUtil.getWidth() * 0.30000000000000004-activity.getResources().getDimension(R.dimen.favo_left_margin)));
		holder.bannerLayout.setLayoutParams(hpt);
		holder.image = (ImageView) view.findViewById(R.id.favo_top_banner_image);
		holder.promoText = (TextView)view.findViewById(R.id.iv_promo_str);
		holder.infoText = (TextView) view.findViewById(R.id.favo_image_info);
			
		try {
			FavoProductItem item = items.get(position);

			String imageUrl = item.getImageUrl();
			JDImageUtils.displayImage((TextUtils.isEmpty(imageUrl) ? "http://" : imageUrl), holder.image, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4.0f))));
			
			holder.infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
			String infoStr = item.getPriceText();
			// Price text that starts with digits, such as "99.00", gets the currency prefix and
			// goes through PriceTextUtil at size 15 on a 12dip base. Any other text is shown as is
			// at 15dip.
			if(!TextUtils.isEmpty(infoStr) && Pattern.compile("\\d+").matcher(infoStr).lookingAt()){
				try {
					// If building the span throws, the text view keeps its previous text.
					Spannable spannable = PriceTextUtil.getPriceSpannable(activity.getString(R.string.yuan_prefix) + item.getPriceText(), 15.0f);
					holder.infoText.setText(spannable);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}else{
				holder.infoText.setText(item.getPriceText());
				holder.infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
			}
			
			// Only activity types 4 to 7 show a status badge: status 0 shows the invalid label, -1
			// shows the invalid-shop label, and any other status hides the badge.
			if(activityInfo.getActivityType()==4||activityInfo.getActivityType()==5||activityInfo.getActivityType()==6||activityInfo.getActivityType()==7){
				if(item.getStatus()==0){
					holder.promoText.setVisibility(View.VISIBLE);
					holder.promoText.setText(activity.getString(R.string.invalid));
				}else if(item.getStatus()==-1){
					holder.promoText.setVisibility(View.VISIBLE);
					holder.promoText.setText(activity.getString(R.string.invalid_shop));
				}else{
					holder.promoText.setVisibility(View.GONE);
				}
			}else{
				holder.promoText.setVisibility(View.GONE);
			}

			view.setOnClickListener(new ItemClickListener(this, item, position));
		} catch (Exception exp) {
			
		}
	}

	/**
	 * Maps types 1 to 4 to their display labels; any other type, including 5 and 7, yields an
	 * empty string.
	 */
	public static String getActivityTypeName(int activityType) {
		String activityTypeName = "";
		switch (activityType) {
		case 1:
			activityTypeName = "上新";
			break;
		case 2:
			activityTypeName = "促销";
			break;
		case 3:
			activityTypeName = "专题";
			break;
		case 4:
			activityTypeName = "专题插件";
			break;
		default:
			break;
		}
		return activityTypeName;
	}

}
