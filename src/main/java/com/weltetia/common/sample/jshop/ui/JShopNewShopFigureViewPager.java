/*
 * A ViewPager that shows one image page per ShopBannerItem and, on click, opens a banner's URL in
 * WebActivity. init must run first: it stores the activity, and the parent whose touch
 * interception this pager blocks during drags. setData hands the list to a
 * JShopFigurePagerPostRunnable posted through the activity. applyData then replaces the adapter
 * with a new BannerAdapter over that list. Item clicks go through a JShopFigureItemClickListener
 * built from this pager, the item and its position.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.jshop.Entity.ShopBannerItem;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;

public class JShopNewShopFigureViewPager extends ViewPager implements View.OnTouchListener {

	private BannerAdapter adapter;
	private BaseActivity activity;
	private ViewGroup parent;
	/**
	 * Stored by setCallback; the figure view passes in a JShopFigureCursorRunnable.
	 */
	Runnable setupCallback;
	private UseCacheHttpGroupUtil cacheHttpUtil = new UseCacheHttpGroupUtil();
	/**
	 * Negative padding, so each banner image's content box extends 2 dp past every edge of its
	 * page.
	 */
	private int itemPadding = - DPIUtil.dip2px(2);
	public int size;
	
	public JShopNewShopFigureViewPager(Context context) {
		super(context);
	}
	
	public JShopNewShopFigureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must be called before setData, which dereferences activity.
	 */
	public void init(BaseActivity activity,ViewGroup parent, boolean onlyUseCache){
		cacheHttpUtil.setOnlyUseCache(onlyUseCache);
		this.parent = parent;
		this.activity = activity;
		setOnTouchListener(this);
	}
	
	/**
	 * While a finger is down, the parent may not intercept, so it cannot take over swipes.
	 * ACTION_UP and ACTION_CANCEL give interception back. Returning true stops the view's normal
	 * dispatch from calling onTouchEvent, so it is called here exactly once.
	 */
	public boolean onTouch(View v, MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(false);
			break;
		default:
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(true);
			break;
		}
		
		onTouchEvent(ev);
		return true;
	}
	
	/**
	 * 给adapter赋值
	 */
	public void setData(ArrayList<ShopBannerItem> list) {
		// The list is not applied here; it is posted through the activity.
		activity.post(new JShopFigurePagerPostRunnable(this, list));
	}

	/**
	 * 主线程调用 给adapter赋值
	 */
	protected void applyData(ArrayList<ShopBannerItem> list) {
		// Creates a new adapter on every call, and setAdapter rebuilds the pages from the new
		// list.
		adapter = createAdapter(list);
		setAdapter(adapter);
	}	
	
	/**
	 * Also writes the field, so calling this on its own replaces the stored adapter without
	 * attaching it to the pager.
	 */
	public BannerAdapter createAdapter(ArrayList<ShopBannerItem> list) {
		adapter = new BannerAdapter(list);
		return adapter;
	}

	public void setCallback(Runnable callback) {
		this.setupCallback = callback;
	}

	class BannerAdapter extends PagerAdapter {

		
		private ArrayList<ShopBannerItem> banners;
		
		public BannerAdapter(ArrayList<ShopBannerItem> banners) {
			this.banners = banners;
		}
		
		@Override
		public int getCount() {
			
			// A null list throws here; an empty list gives no pages.
			return banners.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is its own view, because instantiateItem returns the view it adds.
			return view == object;
		}
		@Override
		public void destroyItem(ViewGroup container, int position,Object object) {
			container.removeView((View) object);
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			// Pages are built fresh whenever the pager asks for one. A null item, or one without
			// an image URL, falls back to the default banner drawable below.
			final ShopBannerItem  item = banners.get(position);
			final ImageView ad = new SimpleDraweeView(getContext());
			ad.setLayoutParams(new ViewPager.LayoutParams());
			ad.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
			ad.setScaleType(ImageView.ScaleType.FIT_XY);
			ad.setOnClickListener(new JShopFigureItemClickListener(JShopNewShopFigureViewPager.this, item, position));
			if (item != null && !TextUtils.isEmpty(item.imgUrl)) {
				JDImageUtils.displayImage(item.imgUrl, ad);
			} else {
				ad.setBackgroundResource(R.drawable.lib_phone_charge_banner);
			}
			container.addView(ad);
			return ad;
		}
	}
	
	/**
	 * Does nothing unless CommonUtil allows the click. The analytics value is the position glued
	 * to the URL, e.g. position 2 and URL "u" give "2u".
	 */
	final void openBannerLink(ShopBannerItem tag,int position){
		if(CommonUtil.getInstance().isCanClick()){
			JDMtaUtils.sendCommonData(activity, "GoodShop_ActivityBanner", position+tag.mUrl,"", JShopGoodShopActivity.class.getSimpleName(),"", WebActivity.class.getSimpleName(), "", "Shop_ShopStreet", "");
			// The URL travels as the "to" entry of a URLParamMap wrapped in a
			// SerializableContainer, and urlAction names that same key.
			URLParamMap map = new URLParamMap();
			map.put("to", tag.mUrl);
			Intent intent = new Intent(activity, WebActivity.class);
			SerializableContainer container = new SerializableContainer();
			container.setMap(map);
			intent.putExtra("urlParamMap", container);
			intent.putExtra("urlAction", "to");
			intent.putExtra("isUseRightButton", false);
			activity.startActivity(intent);
		}
	}
}
