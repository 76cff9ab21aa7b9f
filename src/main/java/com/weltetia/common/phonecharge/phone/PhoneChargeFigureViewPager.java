/*
 * Provides the swipeable banner pager used by PhoneChargeFigureView. setup records the activity
 * and the touch parent and posts a banner query through the activity's asynchronous HTTP pool,
 * whose reply goes to FigureRequestListener. setBannerList turns a banner list into pages, one
 * image view per banner. While a finger is down, touches keep the parent from intercepting. A tap
 * on a page leads to openBanner, which opens the banner's link in WebActivity or first passes it
 * through a share lookup.
 */
package com.weltetia.common.phonecharge.phone;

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
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;

public class PhoneChargeFigureViewPager extends ViewPager implements
		View.OnTouchListener {

	private ViewGroup touchParent;
    public int size;

	// 控制间距
	private int pagePadding = -DPIUtil.dip2px(2);

	Runnable loadCallback;

	private UseCacheHttpGroupUtil cacheHttpUtil = new UseCacheHttpGroupUtil();

	boolean newFlag = false;

	public PhoneChargeFigureViewPager(Context context) {
		super(context);
	}

	public PhoneChargeFigureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	BaseActivity activity;

	/**
	 * Must be called before any page is built or any banner is opened, since instantiateItem and
	 * openBanner use the stored activity.
	 */
	public void setup(BaseActivity activity, ViewGroup touchParent, boolean onlyUseCache) {
		cacheHttpUtil.setOnlyUseCache(onlyUseCache);
		this.touchParent = touchParent;
		this.activity = activity;
		this.setOnTouchListener(PhoneChargeFigureViewPager.this);
		initData();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While a finger is down or moving, the parent is told not to intercept, so horizontal
		// swipes stay with the pager; ACTION_UP and ACTION_CANCEL release it. The event is then
		// passed to the pager's own handling and always reported as consumed.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touchParent != null) {
				touchParent.requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			if (touchParent != null) {
				touchParent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		this.onTouchEvent(event);
		return true;
	}

	private void initData() {

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("queryPczBanners");
		httpSetting.putJsonParam("position", 3);
		// Connect timeout of 120000 ms, which is two minutes.
		httpSetting.setConnectTimeout(120000);	//超时时间设置
        httpSetting.setListener(new FigureRequestListener(this));
		// The request runs on the activity's asynchronous pool, and results come back through
		// FigureRequestListener.
		this.activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	protected void setBannerList(ArrayList<BannerInfo2> homeCommercials) {

		// Replaces any previous adapter; createAdapter also stores the new one in the field.
		adapter = createAdapter(homeCommercials);
		setAdapter(adapter);

	}

	public BannerAdapter createAdapter(ArrayList<BannerInfo2> homeCommercials) {
		adapter = new BannerAdapter(homeCommercials);
		return adapter;
	}

	private BannerAdapter adapter;

	public void setOnLoadedCallback(Runnable callback) {
		this.loadCallback = callback;
	}

	final void openBanner(BannerInfo2 banner) {
		// Returns early while CommonUtil reports that clicks are blocked.
		if (!CommonUtil.getInstance().isCanClick()) {
			return;
		}
		if (Log.D) {
			Log.d("PhoneChargeFigureViewPager", "commercial.getType()=" + banner.type);
		}
		try {
			final Intent intent = new Intent(activity, WebActivity.class);
			intent.putExtra("url", banner.url);

			// With shareState 1 and a non-empty url, share data is built and queryBrowserUrl is
			// called with the url under the key to. ShareCompleteListener then receives the banner
			// and the share info, and this branch does not start the intent. Any other shareState
			// opens WebActivity with the url directly.
			if (banner.shareState == 1) {//有分享属性
				if(!TextUtils.isEmpty(banner.url) ){
					final ShareInfo shareInfo = new ShareInfo(banner.shareTitle, banner.shareContent, banner.shareContent, banner.shareUrl, "" , "" , banner.shareAvatar , null);
					URLParamMap shareMap = new URLParamMap();
					shareMap.put("to", banner.url);
					com.weltetia.common.utils.CommonBase.queryBrowserUrl("to", shareMap, new ShareCompleteListener(this, banner, shareInfo));
				}
			} else {
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	class BannerAdapter extends PagerAdapter {
		private ArrayList<BannerInfo2> banners;

		public BannerAdapter(ArrayList<BannerInfo2> banners) {
			this.banners = banners;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return banners.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final BannerInfo2 banner = banners.get(position);
			// Each page is a new SimpleDraweeView with negative 2dp padding on every side and
			// FIT_XY scaling, which stretches the image to the view's bounds.
			ImageView view = new SimpleDraweeView(getContext());
			view.setLayoutParams(new LayoutParams());
			view.setPadding(pagePadding, pagePadding, pagePadding, pagePadding);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setOnClickListener(new FigureItemClickListener(PhoneChargeFigureViewPager.this, position, banner));

			// A banner that is null or has no image url hides the whole banner area when the host
			// is PhoneChargeActivity; the blank page is still added.
			if (banner != null && !TextUtils.isEmpty(banner.imgUrl)) {
				JDImageUtils.displayImage(banner.imgUrl, view);
			} else {
				if (activity instanceof PhoneChargeActivity) {
					((PhoneChargeActivity) activity).setBannerVisibility(View.GONE);
				}
			}
			container.addView(view);
			return view;
		}
	}

}
