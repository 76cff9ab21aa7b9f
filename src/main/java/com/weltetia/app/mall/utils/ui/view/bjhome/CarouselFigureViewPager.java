/*
 * A ViewPager that shows home carousel commercials, loads them from the floor model or the
 * network, opens a destination chosen by commercial type on tap, and reports exposures. bindData
 * first parses the floor's embedded content; if that fails, gestureHelper issues a request with a
 * CarouselDataListener, and onDataLoaded takes the same parse path. A successful parse stores the
 * list and count and posts ResetCommercialsRunnable on the activity. Page changes go to the
 * internal PageChangeDispatcher, while the overridden setOnPageChangeListener only stores the
 * caller's listener. toRealPosition maps pager indexes to data indexes, treating pager index 1 as
 * the first item.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.WebActivityLandscape;
import com.weltetia.app.mall.cutevent.KanAKanActivity;
import com.weltetia.app.mall.home.FloorProductListActivity;
import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.activities.Activities;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ActivityFrameLauncher;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HomeFloorHelper;

import java.util.ArrayList;

/**
 * 轮播图的实现, 采用ViewPager
 *
 */
public class CarouselFigureViewPager extends ViewPager implements
		View.OnTouchListener {
	
    /**
     * The last list that parsed successfully; reportExposure indexes into it.
     */
    private ArrayList commercials;

	JDHomeFragment fragment;

	/**
	 * Created and registered with the fragment on the first bindData only, so repeated binds do
	 * not add more listeners.
	 */
	private FloorScrollObserver fragmentListener;

	MyActivity activity;

	/**
	 * Posted on the activity when the floor's embedded content parses in bindData;
	 * CarouselFigureView uses it to start auto play.
	 */
	Runnable pendingTask;

	/** 手指点击产生的移动时需要操作其parent停止touch事件的继续传递 */
	private ViewGroup parentView;

	private HttpGroup httpGroup;

	private HomeFloorHelper gestureHelper = new HomeFloorHelper();

	private boolean firstAttach = true;

	protected boolean started = false;

	ViewPager.OnPageChangeListener externalListener;

	/**
	 * Registered through super in bindData, so it is the listener ViewPager itself calls; the
	 * override below never registers anything.
	 */
	private ViewPager.OnPageChangeListener pageListener = new PageChangeDispatcher(this);
	/**
	 * Number of parsed commercials; stays 0 until a parse succeeds, which keeps startAutoPlay
	 * idle.
	 */
	int count;
	/** 偏移量缺省值 */
	int pageGap = -DPIUtil.dip2px(2f);

	CarouselViewPagerAdapter adapter;

	public CarouselFigureViewPager(Context context) {
		super(context);
	}

	public CarouselFigureViewPager(Context context, AttributeSet attrubuteSet) {
		super(context, attrubuteSet);
	}

	/**
	 * 点击轮播图后按广告类型跳转
	 * 
	 * @param commercial
	 */
	void onCommercialClick(Commercial commercial) {
		// Type 0 picks a screen by getWareDisplayType: 0 opens ProductListActivity, 1 the floor
		// list and 2 the promotion list, and other values do nothing. Types 1 to 5 open
		// Activities, a queried browser URL, a web page given the action as "to", a landscape web
		// page, and KanAKanActivity. Unknown types do nothing, and any exception, including from
		// statistics, is swallowed.
		if (CommonUtil.getInstance().isCanClick()) {
			int type = commercial.getType();
			String sourceValue = commercial.getSourceValue();
			try {
				if (type == 0) {
					switch (commercial.getWareDisplayType()) {
					case 0: {
						Intent intent = new Intent(activity, ProductListActivity.class);
						intent.putExtra("commercial", commercial);
						intent.putExtra("source", new SourceEntity("listActivity", commercial.getSourceValue()));
						ActivityFrameLauncher.launch(activity, intent, false);
						ClickStatistics.sendClickData(activity, "Home_FocusPic", sourceValue, "", fragment, "",
								ProductListActivity.class, "");
						break;
					}
					case 1: {
						Intent intent = new Intent(activity, FloorProductListActivity.class);
						intent.putExtra("commercial", commercial);
						intent.putExtra("source", new SourceEntity("listActivity", commercial.getSourceValue()));
						intent.putExtra(FloorProductListActivity.EXTRA_LIST_TYPE, FloorProductListActivity.LIST_TYPE_FLOOR);
						ActivityFrameLauncher.launch(activity, intent, false);
						ClickStatistics.sendClickData(activity, "Home_FocusPic", sourceValue, "", fragment, "",
								FloorProductListActivity.class, "");
						break;
					}
					case 2: {
						Intent intent = new Intent(activity, FloorProductListActivity.class);
						intent.putExtra("commercial", commercial);
						intent.putExtra("source", new SourceEntity("listActivity", commercial.getSourceValue()));
						intent.putExtra(FloorProductListActivity.EXTRA_LIST_TYPE, FloorProductListActivity.LIST_TYPE_PROMOTION);
						ActivityFrameLauncher.launch(activity, intent, false);
						ClickStatistics.sendClickData(activity, "Home_FocusPic", sourceValue, "", fragment, "",
								FloorProductListActivity.class, "");
						break;
					}
					default:
						break;
					}
				} else if (type == 1) {
					Intent intent = new Intent(activity, Activities.class);
					intent.putExtra("source", new SourceEntity("listActivity", commercial.getSourceValue()));
					activity.startActivityInFrame(intent);
					ClickStatistics.sendClickData(activity, "Home_FocusPic", sourceValue, "", fragment, "",
							Activities.class, "");
				} else if (type == 2) {
					// The statistic is sent right after the query is issued; BrowserUrlCallback
					// receives the reply.
					CommonBase.queryBrowserUrl(commercial.getAction(), new URLParamMap(),
							new BrowserUrlCallback(this, commercial));
					ClickStatistics.sendClickData(activity, "Home_FocusPic", sourceValue, "", fragment, "",
							WebActivity.class, "");
				} else if (type == 3) {
					String action = commercial.getAction();
					URLParamMap map = new URLParamMap();
					if (!TextUtils.isEmpty(action)) {
						map.put("to", action);
						CommonUtil.getInstance().forwardWebActivity(activity, "to", map, commercial);
					}
					ClickStatistics.sendClickData(activity, "Home_FocusPic", sourceValue, "", fragment, "",
							WebActivity.class, "");
				} else if (type == 4) {
					String action = commercial.getAction();
					if (!TextUtils.isEmpty(action)) {
						new URLParamMap().put("to", action);
						CommonUtil.getInstance().forwardWebActivity(activity, "to", action, false, "screen_land");
					}
					ClickStatistics.sendClickData(activity, "Home_FocusPic", sourceValue, "", fragment, "",
							WebActivityLandscape.class, "");
				} else if (type == 5) {
					Intent intent = new Intent(activity, KanAKanActivity.class);
					activity.startActivity(intent);
					ClickStatistics.sendClickData(activity, "Home_FocusPic", sourceValue, "", fragment, "",
							KanAKanActivity.class, "");
				}
			} catch (Exception localException) {
			}
		}
	}

	/**
	 * 绑定数据
	 * 
	 * @param fragment
	 * @param httpGroup
	 * @param floorModel
	 * @param scrollView
	 * @param isCarousel
	 */
	public final void bindData(JDHomeFragment fragment, HttpGroup httpGroup,
			HomeFloorModel floorModel, ViewGroup scrollView, boolean isCarousel) {

		// Requires fragment.activity to be set, because a successful parse posts on the activity.
		gestureHelper.setEnabled(isCarousel);

		this.parentView = scrollView;

		this.httpGroup = httpGroup;
		this.fragment = fragment;
		this.activity = this.fragment.activity;
		setOnTouchListener(this);

		// 如果楼层自带的数据解析失败, 从网络获取
		if (!parseCommercials(floorModel.getContent())) {
			ExposureReporter reporter = new ExposureReporter();
			CarouselDataListener listener = new CarouselDataListener(this, reporter);
			// 绑定网络请求
			reporter.setHttpSetting(gestureHelper.request(this.httpGroup,
					floorModel.getFunctionId(), floorModel.getParams(), listener));
		} else {
			// Only the embedded-content path posts the pending task here; the network path does
			// not post it in this method.
			if (pendingTask != null) {
				activity.post(pendingTask);
			}
		}
		// Calls super so the internal dispatcher is registered, not captured by the override that
		// only stores listeners.
		super.setOnPageChangeListener(pageListener);
		if (fragmentListener == null) {
			fragmentListener = new CarouselScrollStopListener(this);
			this.fragment.addListener(fragmentListener);
		}

	}

	/**
	 * 上报曝光
	 */
	public final void reportExposure() {
		started = true;
		// 判断当前位置是否超出了数据范围
		if (this.commercials == null || this.commercials.isEmpty()) {
			return;
		} else {
			// With more than one commercial the pager item is shifted down by one, so item 1
			// reports commercial 0; a single commercial uses item 0 as is. Example: 3 commercials
			// and item 4 give 3, which is out of range, so nothing is reported.
			int item = this.commercials.size(), currentItem = getCurrentItem();
			if (item > 1) {
				currentItem--;
			}
			if (currentItem < 0 || currentItem >= item) {
				return;
			}
			this.fragment.reportExposure(((Commercial) this.commercials
					.get(currentItem)).getSourceValue(),
					JDHomeFragment.EXPOSURE_TYPE);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// From the first touch until release or cancel, the parent may not intercept, so swipes
		// stay in the pager. The event is fed to onTouchEvent here with exceptions ignored, and
		// returning true keeps normal dispatch from calling onTouchEvent a second time.
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (this.parentView != null)
				this.parentView.requestDisallowInterceptTouchEvent(false);
			break;
		default:
			if (this.parentView != null)
				this.parentView.requestDisallowInterceptTouchEvent(true);
			break;
		}

		try {
			onTouchEvent(event);
		} catch (Throwable localThrowable) {
		}

		return true;
	}

	boolean onDataLoaded(JSONObjectProxy jsonObjectProxy) {
		// Network response entry; it runs the same parse and adapter post as the embedded path.
		return parseCommercials(jsonObjectProxy);
	}

	/**
	 * 解析网络返回的数据
	 * 
	 * @param jsonObjectProxy
	 * @return
	 */
	private boolean parseCommercials(JSONObjectProxy jsonObjectProxy) {
		// Null or empty input, a missing or empty activityList, or any exception returns false and
		// leaves earlier commercials and count untouched; only a non-empty list replaces them.
		if (jsonObjectProxy != null && jsonObjectProxy.length() != 0) {
			try {
				final ArrayList commercials = Commercial.toList(
						jsonObjectProxy.getJSONArrayOrNull("activityList"), 0);
				if (commercials != null && commercials.size() > 0) {
					this.commercials = commercials;
					this.count = commercials.size();
					this.activity.post(new ResetCommercialsRunnable(this, commercials));
					return true;
				}
			} catch (Exception localException) {
			}
		}

		return false;
	}

	/**
	 * 只在首次attach时调用父类方法
	 */
	@Override
	protected void onAttachedToWindow() {
		// Later re-attachments skip ViewPager's own attach handling; only the first one reaches
		// it.
		if (firstAttach)
			super.onAttachedToWindow();
		firstAttach = false;
	}

	@Override
	public void setOnPageChangeListener(
			ViewPager.OnPageChangeListener onPageChangeListener) {
		// Nothing is registered with ViewPager; the listener is only kept in externalListener.
		this.externalListener = onPageChangeListener;
	}

	public final int getCount() {
		return this.count;
	}

	/**
	 * 返回Viewpager滑动中的某一项在Adapter中的位置
	 * 
	 * @param pagerIndex
	 * @return
	 */
	public final int toRealPosition(int pagerIndex) {
		// Example with 3 real items: index 1 gives 0, index 3 gives 2, index 4 gives 0, and index
		// 0 gives -1 % 3 = -1, corrected to 2. Without an adapter or with no items the result is
		// 0.
		if (this.adapter != null) {
			int total = this.adapter.getRealCount();
			if (total != 0) {
				int delta = (pagerIndex - 1) % total;
				if (delta < 0) {
					delta += total;
				}
				return delta;
			}
		}
		return 0;

	}

	public final CarouselViewPagerAdapter setCommercials(ArrayList commercials) {
		// Stores the new adapter in this.adapter and returns it; setAdapter is not called here.
		CarouselViewPagerAdapter carouselViewPagerAdapter = new CarouselViewPagerAdapter(this, commercials);
		this.adapter = carouselViewPagerAdapter;
		return carouselViewPagerAdapter;
	}

	public final void setPendingTask(Runnable pendingTask) {
		this.pendingTask = pendingTask;
	}

}
