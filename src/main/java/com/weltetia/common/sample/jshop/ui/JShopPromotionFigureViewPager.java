/*
 * Pages a list of SuitWareItem products three per page and binds each cell's image, promotion
 * label and price. attach must run before setData, because setData posts through the stored
 * activity and every page inflates its layout with it. setData records the request token and posts
 * a PagerDataRunnable2. refreshAdapter swaps in a new adapter, which builds page views on demand
 * through instantiateItem, bindRow and bindItem. Touches are handled by the pager itself, which
 * keeps its parent from intercepting while a gesture is in progress.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.jshop.Entity.SuitWareItem;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class JShopPromotionFigureViewPager extends ViewPager implements View.OnTouchListener{
	private PromotionPagerAdapter pagerAdapter;
	
	/**
	 * View whose touch interception is blocked during a gesture; set by attach.
	 */
	private ViewGroup touchParent;
	BaseActivity activity;
	/**
	 * Its cache-only flag is set from attach's useCache argument.
	 */
	private UseCacheHttpGroupUtil cacheLoader = new UseCacheHttpGroupUtil(); 
	/**
	 * Set by the outer view through setCallback.
	 */
	Runnable callback;
	public int size;
	/**
	 * Token from the latest setData call.
	 */
	long requestToken;
	
	public JShopPromotionFigureViewPager(Context context) {
		super(context);
	}
	public JShopPromotionFigureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void attach(BaseActivity activity, ViewGroup touchParent, boolean useCache){
		cacheLoader.setOnlyUseCache(useCache);
		this.touchParent = touchParent;
		this.activity = activity;
		// Registering itself as touch listener sends every event through onTouch below.
		this.setOnTouchListener(this);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any action other than UP or CANCEL, including DOWN and MOVE, asks the parent not to
		// intercept. UP and CANCEL hand interception back, so the parent can scroll again once the
		// gesture ends.
		switch(event.getAction()){
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(touchParent!=null){
					touchParent.requestDisallowInterceptTouchEvent(false);
				}
				break;
			default:
				if(touchParent!=null){
					touchParent.requestDisallowInterceptTouchEvent(true);
				}
				break;
		}
		// Because onTouch returns true, normal dispatch skips onTouchEvent, so it is called here
		// to keep paging working.
		this.onTouchEvent(event);
		return true;
	}

	public void setData(ArrayList<SuitWareItem> promotion, final long token){
		requestToken = token;
		activity.post(new PagerDataRunnable2(this, promotion));
	}
	
	/**
	 * A new adapter replaces the old one rather than updating it, so every page is rebuilt.
	 */
	protected void refreshAdapter(ArrayList<SuitWareItem> promotion) {
		pagerAdapter = createAdapter(promotion);
		setAdapter(pagerAdapter);
	}

	/**
	 * Also stores the adapter in pagerAdapter, so calling this alone still keeps the field
	 * current.
	 */
	public PromotionPagerAdapter createAdapter(ArrayList<SuitWareItem> promotion) {
		pagerAdapter = new PromotionPagerAdapter(promotion);
		return pagerAdapter;
	}

	private class PromotionPagerAdapter extends PagerAdapter {
		private ArrayList<SuitWareItem> items;

		public PromotionPagerAdapter(ArrayList<SuitWareItem> items) {
			this.items = items;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			// Pages are the item count divided by 3, rounded up, then capped at 4. For 7 items
			// that is 2 + 1 = 3 pages. For 14 items it is 5, capped to 4, so items past index 11
			// are never shown. An empty list gives 0 pages.
			int i = items.size() / 3 + (items.size() %3 == 0 ? 0 : 1);
			return i <= 4 ? i : 4;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			SuitWareItem item1 = null;
			SuitWareItem item2 = null;
			SuitWareItem item3 = null;
			// A page is full if it is before the last page, or if at least three items remain from
			// its start. For 7 items, page 2 fails both tests (2 < 2 and 7 >= 9 are false), so
			// remainder 1 fills only the first slot, with items.get(6).
			if (position < getCount() - 1 || items.size() >= position * 3 + 3)  {
				// 本页三个位置都有数据
				item1 = items.get(position * 3);
				item2 = items.get(position * 3 + 1);
				item3 = items.get(position * 3 + 2);
			} else {
				int remind = items.size() % 3;
				// 取出最后的数据
				if (remind == 0) {
					item1 = items.get(position * 3);
					item2 = items.get(position * 3 + 1);
					item3 = items.get(position * 3 + 2);
				} else if (remind == 1) {
					item1 = items.get(position * 3);
				} else if (remind == 2) {
					item1 = items.get(position * 3);
					item2 = items.get(position * 3 + 1);
				}
			}
			// Each page inflates a fresh layout, which destroyItem removes from the container when
			// the pager drops the page.
			View v = ImageUtil.inflate(activity, R.layout.jshop_promotion_figure_item, null);
			bindRow(v, item1, item2, item3, position);
			container.addView(v);
			return v;
		}
	}

	/**
	 * Empty slots are made INVISIBLE rather than GONE, so they keep their space and the filled
	 * cells stay in their columns. Each cell gets its index in the full list: position * 3 plus
	 * its slot.
	 */
	private void bindRow(View row, final SuitWareItem item1, final SuitWareItem item2, final SuitWareItem item3, final int position) {
		View one = row.findViewById(R.id.pd_one);
			if(item1!=null){
				one.setVisibility(View.VISIBLE);
				bindItem(one, item1, position * 3);
			}else{
				one.setVisibility(View.INVISIBLE);
			}
		View two = row.findViewById(R.id.pd_two);
			if(item2!=null){
				two.setVisibility(View.VISIBLE);
				bindItem(two, item2, position * 3 + 1);
			}else{
				two.setVisibility(View.INVISIBLE);
			}
		View three = row.findViewById(R.id.pd_three);
			if(item3!=null){
				three.setVisibility(View.VISIBLE);
				bindItem(three, item3, position * 3 + 2);
			}else{
				three.setVisibility(View.INVISIBLE);
			}
	}

	private void bindItem(View item, final SuitWareItem data, final int position) {
		ImageView image = (ImageView) item.findViewById(R.id.pd_img);
		// Each image is a square whose side is DPIUtil.getWidth() minus four 10dp gaps, divided by
		// 3. With 1080 px and 3 px per dp this is (1080 - 120) / 3 = 320 px.
		int itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(10f) * 4) / 3; // 计算宽度时考虑间距
		LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(itemWidth,itemWidth);
		image.setLayoutParams(imageParam);
		JDImageUtils.displayImage(data.imgPath, image);

		TextView name = (TextView) item.findViewById(R.id.pd_name);
		name.setVisibility(View.GONE);

		TextView promName = (TextView) item.findViewById(R.id.pd_status_icon);
		TextView promDesc = (TextView) item.findViewById(R.id.pd_status_des);
        ShopUtils.showPromotionLabel(promName, data.promFlag, data.promName, promDesc, data.promDesc);

		TextView jdPrice = (TextView)item.findViewById(R.id.pd_price);

		JshopSamsPriceView samsPriceView = (JshopSamsPriceView)item.findViewById(R.id.jshop_promotion_sams_price);

		LinearLayout priceContainer = (LinearLayout)item.findViewById(R.id.pd_status_view);
		LinearLayout.LayoutParams priceContainerParams = (LinearLayout.LayoutParams)priceContainer.getLayoutParams();

		// A non-empty samsPrice switches the cell to the two-price view, with both prices prefixed
		// by the product_jd_price_label string, and sets the container's bottom margin to 0.
		// Otherwise the plain price is shown with a 10dp bottom margin.
		if(!TextUtils.isEmpty(data.samsPrice)){
			jdPrice.setVisibility(View.GONE);
			samsPriceView.setVisibility(View.VISIBLE);
			priceContainerParams.bottomMargin = DPIUtil.dip2px(0);

			// Any exception while building the price text is printed and swallowed, leaving the
			// view's previous text.
			try {
				samsPriceView.setJdPrice(com.weltetia.common.sample.jshop.util.SpannableStringUtils.createDipSizedSpannable(activity.getString(R.string.product_jd_price_label) + data.jdPrice, 14f));
				samsPriceView.setSamsPrice(activity.getString(R.string.product_jd_price_label) + data.samsPrice);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			priceContainerParams.bottomMargin = DPIUtil.dip2px(10);

			jdPrice.setVisibility(View.VISIBLE);
			samsPriceView.setVisibility(View.GONE);

			setPriceText(jdPrice, data.jdPrice, 14, getResources().getColor(R.color.jshop_prmotion_kit_price_red));
		}

		// The click listener gets the item's index in the full list, not the page index.
		item.setOnClickListener(new ProductClickListener(this, position, data));
	}

    /**
     * An empty or null price hides the view. A price accepted by ShopUtils.isValidPrice gets the
     * label prefix in a dip-sized span of fontSize over a 12dp base size. Any other string is
     * shown as it is, at fontSize, with no prefix.
     */
    private void setPriceText(TextView tv, String price,int fontSize, int fontColor){
		if (TextUtils.isEmpty(price)){
			tv.setVisibility(View.GONE);
			return;
		} else {
			tv.setVisibility(View.VISIBLE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
			if (ShopUtils.isValidPrice(price)){
                try {
                    tv.setText(com.weltetia.common.sample.jshop.util.SpannableStringUtils.createDipSizedSpannable(activity.getString(R.string.product_jd_price_label) + price, fontSize));
                    tv.setTextColor(fontColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
				tv.setText(price);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize);
				tv.setTextColor(fontColor);
			}
		}
	}

	public void setCallback(Runnable callback) {
		this.callback = callback;
	}
}
