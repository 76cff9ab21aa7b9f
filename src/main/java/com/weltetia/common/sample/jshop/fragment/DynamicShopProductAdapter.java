/*
 * Feeds a horizontally scrolling ViewPager with product cards for one shop activity, and may add a
 * trailing "more" page that opens a follow-up screen. getCount decides how many pages exist and
 * sets the hasMore flag, and instantiateItem reads that flag to choose between the "more" page and
 * a product card built by bindItemView. Clicks on the "more" page reach gotoNextActivity through
 * MoreProductsClickListener, which routes by activity type. getTypeLabel is a static lookup that
 * uses no adapter state.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.JShopDynamicMoreProductsActivity;
import com.weltetia.common.sample.jshop.JshopDynaFragmentActivity;
import com.weltetia.common.sample.jshop.util.JshopTextUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DynamicShopProductAdapter extends PagerAdapter
{
	/**
	 * Left null when the constructor receives null; getCount then reports zero pages.
	 */
	ArrayList<ProductEntity> products;
	private Context context;
	JshopDynaFragmentActivity activity;
	SourceEntity sourceEntity;
	ShopEntity shopInfo;
	ActivityEntity activityInfo;
	private boolean hasMore;
	int position=0;
	String sourceName = "";
	/**
	 * The context must be a JshopDynaFragmentActivity, because the cast below throws
	 * ClassCastException for any other context.
	 */
	public DynamicShopProductAdapter(Context ctx, ShopEntity shopInfo, 
			 ActivityEntity activityInfo,ArrayList<ProductEntity> products,
			 SourceEntity sourceEntity,int position,String sourceName)
	{
		if (products != null)
			this.products = products;
		this.context = ctx;
		this.activity = (JshopDynaFragmentActivity)ctx;
		this.sourceEntity=null;
		this.shopInfo = shopInfo;
		this.activityInfo = activityInfo;
		this.position = position;
		this.sourceName = sourceName;
	}

	/**
	 * Caps the pager at 12 products plus a "more" slot. For example, 20 products give 13 pages, 5
	 * give 6 pages and 2 give 2 pages with no "more" slot. Only this method writes hasMore, so
	 * instantiateItem relies on getCount having run first.
	 */
	@Override
	public int getCount()
	{
		int count = 0;
		if (products != null)
		{
			if (products.size() > 12)
			{
				this.hasMore = true;
				count = 13;
			}
			else if (products.size() >= 3)
			{
				this.hasMore = true;
				count = products.size() + 1;
			}
			else
			{
				this.hasMore = false;
				count = products.size();
			}
		}
		return count;
	}

	/**
	 * instantiateItem returns the page view itself as its key, so a plain identity check is enough
	 * here.
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}
	
	/**
	 * Each page takes 30% of the pager width, so about three cards are visible at once.
	 */
	@Override
	public float getPageWidth(int position) 
	{
	    return 0.3f;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{		
		View convertView = null;
		
		// the last page is a "more" entry when there are enough products
		if (hasMore && position == getCount()-1)
		{
		    LinearLayout layout = new LinearLayout(context);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(5), 0);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(linearLayoutParams);

            layout.addView(linearLayout);

            ImageView arrow = new SimpleDraweeView(context);
            arrow.setImageResource(2130839337);
            linearLayout.addView(arrow);

            TextView moreNoticeTv = new TextView(context);
            moreNoticeTv.setTextColor(context.getResources().getColor(2131100636));
            moreNoticeTv.setText(context.getResources().getString(2131231779));
            moreNoticeTv.setEms(1);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(moreNoticeTv, arrowParams);
			
			layout.setOnClickListener(new MoreProductsClickListener(this));
			
			// The "more" entry stays hidden when the activity type is 7 and has no URL, because
			// gotoNextActivity would do nothing in that case.
			if(products.size() > 12)
			{
				layout.setVisibility(View.VISIBLE);
				if(activityInfo.getType() == 7L && TextUtils.isEmpty(activityInfo.getUrl()))
				{
					layout.setVisibility(View.GONE);
				}
			}
			else
			{
				layout.setVisibility(View.GONE);
			}
			
			convertView = layout;
		}
		else
		{
			// A fresh layout is inflated for every page; views are not recycled.
			convertView = ImageUtil.inflate(2130903817,null);
			bindItemView(convertView, position);
		}
		((ViewPager)container).addView(convertView);
		return convertView;
	}
	
	/**
	 * Does nothing unless there are more than 12 products, which matches the condition under which
	 * the "more" page is visible.
	 */
	public final void gotoNextActivity()
	{
		if (products.size() <= 12)
		{
			Log.d("FavoShopProductAdapter", "count < 6 and return!");
		}
		else
		{
			Log.d("FavoShopProductAdapter", "gotoNextActivity");
			// Type 7 opens its URL in a web page, passing it under the "to" key of a serializable
			// parameter map. When the URL is empty, nothing happens.
			if(activityInfo.getType() == 7L)
            {
				if(!TextUtils.isEmpty(activityInfo.getUrl()))
				{
				    URLParamMap urlParamMap = new URLParamMap();
	                urlParamMap.put("to", activityInfo.getUrl());
					Intent intent = new Intent(activity, WebActivity.class);
					SerializableContainer serializableContainer = new SerializableContainer();
					serializableContainer.setMap(urlParamMap);
					intent.putExtra("urlParamMap", serializableContainer);
					intent.putExtra("urlAction", "to");
					intent.putExtra("isUseRightButton", false);
					activity.startActivity(intent);	
				}
            }
            else if(activityInfo.getType() == 5L)
            {
            	// Type 5 opens a brand screen keyed only by the activity's brand id.
            	Intent intent = new Intent(activity, MiaoShaBrandInnerActivity.class);
                intent.putExtra("brand_id", activityInfo.getBrandId());
                activity.startActivity(intent);
            }
            else
            {
				// Any other type opens the generic more-products screen inside the host activity's
				// frame, with shop and activity ids converted to strings.
				Intent intent = new Intent(activity, JShopDynamicMoreProductsActivity.class);
				intent.putExtra("venderId", shopInfo.vendorId + "");
				intent.putExtra("shopId", shopInfo.shopId + "");
				intent.putExtra("activityType", activityInfo.getType() + "");				
				intent.putExtra("activityId", activityInfo.getId() + "");
				intent.putExtra("activityDesc", activityInfo.getDesc());
				intent.putExtra("activityTypeDes", activityInfo.getTypeDesc());
				intent.putExtra("modified", activityInfo.getModified());
				Bundle bundle=new Bundle();
				
		        intent.putExtras(bundle);
		       
				activity.startActivityInFrameWithNoNavigation(intent);
            }
		}
	}

	/**
	 * Fills one product card. The holder is local and discarded after binding. Any exception
	 * thrown after the layout setup is swallowed, leaving the card partly filled and without a
	 * click listener.
	 */
	private void bindItemView(View convertView, int position)
	{
		ProductViewHolder holder = new ProductViewHolder();
		holder.container = (RelativeLayout)convertView.findViewById(R.id.id_product_container);
	
	
		// Sets a square container that is 30% of the screen width minus a dimension resource, in
		// line with the page width from getPageWidth.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
				(int)(DPIUtil.getWidth()*(0.30000000000000004)-activity.getResources().getDimension(2131035665)),(int)(DPIUtil.getWidth()*(0.30000000000000004)-activity.getResources().getDimension(2131035665)));
		holder.container.setLayoutParams(layoutParams);
		
		holder.image = (ImageView)convertView.findViewById(R.id.id_product_img);
		
		holder.stateView = (TextView)convertView.findViewById(R.id.id_now_state);
		
		holder.titleView = (TextView)convertView.findViewById(R.id.id_product_title);
		holder.priceView = (TextView) convertView.findViewById(R.id.id_product_price);
		holder.labelView = (TextView)convertView.findViewById(R.id.label);
		
		holder.divider = convertView.findViewById(R.id.id_price_divider);
		

		int height;
		
		// Types 4 to 7 get a bold title, a visible price and a taller 40dp divider row. All other
		// types hide the price and use 30dp.
		if(activityInfo.getType() == 4L || 
			activityInfo.getType() == 5L || 
			activityInfo.getType() == 6L || 
			activityInfo.getType() == 7L)
			{
				holder.titleView.setTextColor(activity.getResources().getColor(2131100192));
				holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				holder.priceView.setVisibility(View.VISIBLE);
				
				height=DPIUtil.dip2px(40);
			}
		else
		{
			holder.titleView.setTextColor(activity.getResources().getColor(2131100181));
			holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			holder.priceView.setVisibility(View.GONE);
			
			height=DPIUtil.dip2px(30);
		}

		LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,height);
		holder.divider.setLayoutParams(layoutParams2);
		
		try
		{
			ProductEntity product = products.get(position);
			
			JSONObject extinfo = product.getExtInfo();
			
			// Badges are chosen in a fixed order: the key "5" wins over "4", which wins over
			// "100". Only the first non-empty key is applied, and products with none of them get
			// no badge.
			if(extinfo != null)
			{
				if(!TextUtils.isEmpty(extinfo.optString("5")))
				{
					setBadge(holder.labelView, activity.getString(2131232179));
				}
				else if(!TextUtils.isEmpty(extinfo.optString("4")))
				{
					setBadge(holder.labelView, activity.getString(2131231993));
				}
				else if(!TextUtils.isEmpty(extinfo.optString("100")))
				{
					holder.labelView.setBackgroundResource(2130840874);
				}
			}
			
			// Status text appears only for types 4 to 7 and only for status 0 or -1; every other
			// case hides it.
			if(activityInfo.getType() == 4L || 
					activityInfo.getType() == 5L || 
					activityInfo.getType() == 6L || 
					activityInfo.getType() == 7L)
			{
				if (product.getStatus() == 0)
				{
					holder.stateView.setVisibility(View.VISIBLE);
					holder.stateView.setText(activity.getString(2131232090));
				}
				else if (product.getStatus() == -1)
				{
					holder.stateView.setVisibility(View.VISIBLE);
					holder.stateView.setText(activity.getString(2131232089));
				}
				else
				{
					holder.stateView.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.stateView.setVisibility(View.GONE);
			}
			
			String imgUrl = product.getImageUrl();
			// An empty image URL is swapped for a bare scheme string so the display call still
			// runs and replaces any earlier image.
			if (TextUtils.isEmpty(imgUrl))
				imgUrl = "http://";
		
            JDImageUtils.displayImage(imgUrl, holder.image, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4))));
			
			// Base size 12dip; the branch that does not start with digits raises it to 14.
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			String title = product.getTitle();
			boolean startWithNum = false;
			
			if (!TextUtils.isEmpty(title))
			{
				String numReg = "\\d+";
				Pattern numPattern = Pattern.compile(numReg);
				// lookingAt anchors the match at the start but not the end, so a title such as "99
				// shirts" counts as numeric.
				startWithNum = numPattern.matcher(title).lookingAt();
			}
			// A numeric title is shown as a price: a resource prefix is prepended and the result
			// is rendered by toPriceSpannable. The price field gets the same prefix and is struck
			// through.
			if (startWithNum)
			{
				try
				{
					String priceStr = activity.getResources().getString(2131233381) + product.getTitle(); 
					Spannable titleSp = JshopTextUtil.toPriceSpannable(priceStr, 14); 
					holder.titleView.setText(titleSp); 
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				holder.priceView.setText(activity.getResources().getString(2131233381) + product.getPrice());
				// The strike-through flag is OR-ed into the existing paint flags, keeping the
				// others set.
				holder.priceView.getPaint().setFlags(holder.priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
			else
			{
				holder.titleView.setText(product.getTitle());
				holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			}
			
			convertView.setOnClickListener(new ProductItemClickListener(this, product, position));
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Uses a fixed background resource together with the given text, and is shared by the first
	 * two badge cases.
	 */
	private static void setBadge(TextView tv, String content)
	{
		tv.setBackgroundResource(2130837797);
		tv.setText(content);
	}
	
	/**
	 * Maps the type codes "1" to "8" to fixed labels. Any other code yields the empty string, and
	 * a null type throws NullPointerException from the string switch.
	 */
	public static String getTypeLabel(String type)
	{
		String typeLabel = "";
		switch (type)
		{
			case "1": typeLabel="上新"; 
					break;
			case "2": typeLabel="促销"; 
					break;
			case "3": typeLabel="专题"; 
					break;
			case "4": typeLabel="秒杀"; 
					break;
			case "5": typeLabel="品牌秒杀"; 
					break;
			case "6": typeLabel="团购"; 
					break;
			case "7": typeLabel="品牌团购"; 
					break;
			case "8": typeLabel="满减"; 
					break;
		}
		return typeLabel;
	}
}
