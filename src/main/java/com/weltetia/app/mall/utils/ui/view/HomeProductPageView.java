/*
 * Shows a floor's product list as a ListView inside a ScrollView. It sits at a collapsed height
 * and grows to the scroll view's full height. bind or bindNewModel must run first to supply the
 * fragment, activity, model, HTTP group and scroll view. startLoading then builds a
 * ProductPageLoader that is given this view, and the package-private onPageLoaded,
 * bindProductItem, addFooter and openProductDetail update the header, rows, footer and navigation.
 * onListScrolled and settle compare the scroll view's offset with this view's position to choose
 * between expanding, animated collapse and reset. The touch handlers pass scrolling between the
 * list and the scroll view by toggling the scroll view's disallow-intercept flag.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.annotation.TargetApi;
import com.weltetia.common.utils.JDImageUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ActivityFrameLauncher;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.PagingListView;
import com.weltetia.common.utils.ViewInflater;

/**
 * 楼层商品列表view
 */
public class HomeProductPageView extends ListView {

	/**
	 * Holds the title, progress and icon views; bind rebuilds it when the list has no header.
	 */
	private View headerView;
	/**
	 * Created lazily by addFooter and dropped by reset, so a fresh footer is built after each
	 * reset.
	 */
	private ImageView footerView;
	TextView headerText;
	View progressView;
	View iconView;

	View parentView;
	ScrollView scrollView;

	/**
	 * Set by createLoader and destroyed and nulled by reset; bind and refresh only act on it while
	 * the view is at full scroll height.
	 */
	private PagingListView loader;
	private HttpGroup httpGroup;

	MyActivity activity;

	private LinearLayout contentLayout;

	String expId;

	String recId;

	String sourceName;
	
	private final int modeIdle = 0, modeActive = 1;

	/**
	 * 当前状态："in"为进入，"exit"为退出
	 */
	String lastState;

	JDHomeFragment fragment;

	/**
	 * view的折叠高度
	 */
	private int collapsedHeight = DPIUtil.dip2px(60f);

	/**
	 * 商品列表是否已加载
	 */
	boolean loaded = false;

	/**
	 * 是否允许变为全高
	 */
	private boolean allowCollapse;

	/**
	 * 缓存的ScrollView高度，为0时重新获取
	 */
	private int cachedScrollHeight;

	public HomeProductPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		initViews();
	}

	public HomeProductPageView(Context context) {
		super(context);
		setFocusable(false);
		initViews();
	}

	/**
	 * 设置商品列表组件的样式
	 */
	private void initViews() {
		setFadingEdgeLength(0);
		setCacheColorHint(0);
		setDividerHeight(0);
		setVerticalScrollBarEnabled(false);
		setSelector(R.drawable.listview_notselected_drawable);
		// The view starts at the collapsed height, and contentLayout is given the same params
		// object.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, collapsedHeight);
		setLayoutParams(lp);
		//头部的view是楼层的名字
		headerView = ViewInflater.inflate(R.layout.home_productpage_title, null);
		headerText = (TextView) headerView.findViewById(R.id.tv_title);
		progressView = headerView.findViewById(android.R.id.progress);
		iconView = headerView.findViewById(android.R.id.icon);
		// The header is added as not selectable, so taps on the title row are not list item
		// clicks.
		addHeaderView(headerView, null, false);
		contentLayout = (LinearLayout) ViewInflater.inflate(R.layout.home_product_page_group, null);
		contentLayout.setLayoutParams(lp);
		contentLayout.setGravity(Gravity.CENTER);
	}

	/**
	 * 在api 9及以上版本，禁止滚动到边界时出现阴影
	 * @param mode
	 */
	@Override
	@TargetApi(9)
	public void setOverScrollMode(int mode) {
		// The requested mode is ignored and over-scroll stays off whatever the caller passes.
		super.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	/**
	 * On down, if the list is fully expanded and the scroll view has reached this view's top (one
	 * pixel short still counts), the scroll view may not intercept, so the list scrolls itself. On
	 * up or cancel while below full height, interception goes back to the scroll view.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (this.getLayoutParams().height == this.getScrollHeight() && scrollView != null && scrollView.getScrollY() >= getTop() - 1) {
					setTouchIntercept(false);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (this.getLayoutParams().height < this.getScrollHeight()) {
					setTouchIntercept(true);
				}
				break;
			default:
				break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 上次触摸的Y坐标，-1表示未记录
	 */
	private float lastTouchY = -1;
	/**
	 * Tracks the raw Y change between events, positive when the finger moves down. Last 500 and
	 * now 512 gives yVel 12. If the list is loaded and its first row sits at top 0, the scroll
	 * view may intercept again and takes over the downward drag. Up and cancel reset the stored Y
	 * to -1, so the next event seeds it and its delta is 0.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastTouchY == -1) {
			lastTouchY = ev.getRawY();
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int yVel = (int) (ev.getRawY() - lastTouchY);
				lastTouchY = ev.getRawY();
				if (loaded && getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() == 0 && yVel > 0) {//listView收不了手
					setTouchIntercept(true);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				lastTouchY = -1;
			default:
				break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * true lets the scroll view intercept and false forbids it; nothing happens before bind
	 * supplies a scroll view.
	 */
	private void setTouchIntercept(boolean value) {
		if (scrollView != null) {
			scrollView.requestDisallowInterceptTouchEvent(!value);
		}
	}

	/**
	 * A cached value of 0 means unknown. If the scroll view has not been laid out, its height is 0
	 * and is read again on the next call; once nonzero, the cached value is reused and not
	 * re-read.
	 */
	public final int getScrollHeight() {
		if (cachedScrollHeight == 0 && scrollView != null) {
			cachedScrollHeight = scrollView.getHeight();
		}

		return cachedScrollHeight;
	}


	protected HomeFloorModel floorModel;
	/**
	 * Copies function id, param, show name and source value into a HomeFloorModel and delegates to
	 * bind.
	 */
	public final synchronized void bindNewModel(JDHomeFragment parentFragment, HomeFloorNewModel model, HttpGroup httpGroupSetting, ScrollView parentScrollView, View scrollViewChild) {
		bind(parentFragment, new HomeFloorModel(model.getFunctionId(), model.getParam(), model.getShowName(), model.getSourceValue()), httpGroupSetting, parentScrollView, scrollViewChild);
	}

	/**
	 * Keeps the header text unchanged while loading so the loading message stays. With no loader
	 * the adapter is cleared; with a loader at full height the old one is destroyed and a new one
	 * built.
	 */
	public final synchronized void bind(JDHomeFragment parentFragment, HomeFloorModel model, HttpGroup httpGroupSetting, ScrollView parentScrollView, View scrollViewChild) {
		this.fragment = parentFragment;
		this.activity = parentFragment.activity;
		this.floorModel = model;
		this.httpGroup = httpGroupSetting;
		this.scrollView = parentScrollView;
		this.parentView = scrollViewChild;
		if (getHeaderViewsCount() == 0) {
			headerView = ViewInflater.inflate(R.layout.home_productpage_title, null);
			headerText = (TextView) headerView.findViewById(R.id.tv_title);
			progressView = headerView.findViewById(android.R.id.progress);
			iconView = headerView.findViewById(android.R.id.icon);
			addHeaderView(headerView, null, false);
		}
		if (!loading && floorModel != null) {
			headerText.setText(truncateName(floorModel.getName()));
		}

		if (loader == null) {
			setAdapter(null);
		} else if (loader != null && getHeight() == getScrollHeight()) {
			loader.onDestroy();
			createLoader();
		}
	}

	/**
	 * 是否正在加载商品列表
	 */
	boolean loading = false;
	/**
	 * Runs once per load cycle: loading or loaded blocks it until reset clears both. It needs bind
	 * first for floorModel and activity. Statistics failures are swallowed so loading still
	 * starts.
	 */
	public final synchronized void startLoading() {
		if (!loading && !loaded) {
			loading = true;
			iconView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			headerText.setText(getResources().getString(R.string.productpage_is_loading));
			createLoader();
			try {
				ClickStatistics.sendClickEvent(activity, "Home_ProductList", floorModel.getSourceValue(), "", fragment, "", activity.getClass(), "");
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Reloads the first page only when a loader exists and the view is expanded.
	 */
	public final void refresh() {
		if (loader != null && getHeight() == getScrollHeight()) {
			loader.loadFirstPage();
		}
	}

	public final boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * The flag gates expansion in onListScrolled, not collapse.
	 */
	public final void setAllowCollapse(final boolean value)
	{
		allowCollapse = value;
	}

	/**
	 * 商品列表监听事件
	 */
	public final void onListScrolled(int velocity) {
		// Nothing happens before bind or while the scroll view is empty.
		if (scrollView == null || scrollView.getChildCount() == 0) {
			return;
		}

		if (velocity < 0 && allowCollapse && getHeight() != getScrollHeight()) {
			expandToFull();
		} else if (velocity > 0 && scrollView.getScrollY() <= getCollapseThreshold() && getHeight() != collapsedHeight) {
			reset();
		}
	}

	/**
	 * && binds tighter than ||. Take top 2000, collapsed 180, scroll height 1600 and expand
	 * threshold 150, so the collapse threshold is 580. At offset 500, a non-collapsed view resets
	 * and a collapsed one returns. With contract set, offsets below 1850 collapse and others
	 * expand. Without it, offsets below 730 collapse.
	 */
	public final void settle(boolean contract) {
		if (scrollView == null || scrollView.getScrollY() <= getCollapseThreshold() && getHeight() == collapsedHeight) {
			return;
		} else {
			if (scrollView.getScrollY() <= getCollapseThreshold() && getHeight() != collapsedHeight) {
				reset();
			} else if (contract && scrollView.getScrollY() < getTop() - expandThreshold || !contract && scrollView.getScrollY() < getCollapseThreshold() + expandThreshold) {
				collapseAnimated();
			} else {
				expand();
			}
		}
	}

	/**
	 * Margin that settle adds around its thresholds before it picks collapse over expand.
	 */
	private int expandThreshold = DPIUtil.dip2px(50f);

	/**
	 * 展开动画
	 */
	private void expand() {
		// The scroll to the first row is posted 50ms after the height change is requested.
		expandToFull();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				smoothScrollToPosition(0);
			}
		}, 50);

		// 统计进入商品列表
		if (!TextUtils.isEmpty(lastState) && "exit".equals(lastState)) {
			try {
				ClickStatistics.sendClickEvent(activity, "Home_ProductList", floorModel.getSourceValue(), "", fragment, "", activity.getClass(), "");
			} catch (Exception e) {

			}

		}
		lastState = "in";
	}

	/**
	 * 折叠动画，就是展开的倒序
	 */
	private void collapseAnimated() {
		// The list scrolls to its top first, and reset shrinks and clears it 200ms later.
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollToPosition(0);
			}
		});
		postDelayed(new Runnable() {
			@Override
			public void run() {
				reset();
			}
		}, 200);

		// 统计退出商品列表
		if (!TextUtils.isEmpty(lastState) && "in".equals(lastState)) {
			ClickStatistics.onClick(activity, "Home_ProductListExit", fragment.getClass().getName());
		}
		lastState = "exit";
	}

	/**
	 * Gives the scroll offset at which the collapsed view's bottom meets the viewport bottom: top
	 * 2000 + collapsed 180 − scroll height 1600 = 580.
	 */
	final int getCollapseThreshold() {
		return this.getTop() + collapsedHeight - this.getScrollHeight();
	}

	/**
	 * reset runs at once, before the posted scroll executes.
	 */
	public final void collapse() {
		post(new Runnable() {
			public void run() {
				smoothScrollToPosition(0);
			}
		});
		reset();
	}

	/**
	 * 展开到全部高度
	 */
	private void expandToFull() {
		// The cast needs the parent to give LinearLayout.LayoutParams; other params throw
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
		params.height = this.getScrollHeight();
		this.setLayoutParams(params);
	}

	/**
	 * 复位到collapsed
	 */
	final void reset() {
		// Returns to the starting state; clearing loaded and loading lets startLoading run again.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
		params.height = collapsedHeight;
		this.setLayoutParams(params);
		this.setAdapter(null);
		if (loader != null) {
			loader.onDestroy();
			loader = null;
		}
		if (footerView != null) {
			removeFooterView(footerView);
			footerView = null;
		}
		loaded = false;
		loading = false;
	}

	private void createLoader() {
		// floorModel must be set by bind. The loader's own loading, error and empty displays are
		// off and auto-load is on.
		loader = new ProductPageLoader(this, activity, this, contentLayout, floorModel.getFunctionId());
		loader.setShowLoading(false);
		loader.setShowError(false);
		loader.setShowEmpty(false);
		loader.setAutoLoad(true);
	}

	/**
	 * 加载结束，在UI线程中更新头部
	 */
	void onPageLoaded(int count) {
		loading = false;
		post(new PageLoadedTask(this, count));
	}

	/**
	 * 打开商品详情
	 */
	void openProductDetail(Product product, int index) {
		// Does nothing for a null product or id; a missing expId or recId is sent as an empty
		// string.
		if (product != null && product.getId() != null) {
			long id = product.getId();
			SourceEntity sourceEntity = new SourceEntity("indexRecommend", product.getSourceValue());
			Bundle bundle = new Bundle();
			bundle.putLong("id", id);
			bundle.putString("expid", TextUtils.isEmpty(expId) ? "" : expId);
			bundle.putString("index", String.valueOf(index));
			bundle.putString("rid", TextUtils.isEmpty(recId) ? "" : recId);
			bundle.putString("csku", product.getId().toString());
			ActivityFrameLauncher.toProductDetail(activity, bundle, sourceEntity);
			try {
				ClickStatistics.sendClickEvent(activity, "Home_Productid", product.getSourceValue(), "", fragment, "", ProductDetailActivity.class, "");
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 绑定单个商品的数据
	 */
	void bindProductItem(Product product, int index, LinearLayout itemLayout, ImageView imageView, String lastImageUrl, TextView nameView, TextView priceView, TextView similarView) {
		// The image loads only if the view has none, no previous URL was given or the URL changed.
		// A previous "a.jpg" with a new "b.jpg" reloads; the same URL with a drawable keeps it.
		if (imageView.getDrawable() == null || lastImageUrl == null || !lastImageUrl.equals(product.getImageUrl())) {
			JDImageUtils.displayImage(product.getImageUrl(), imageView);
		}
		nameView.setText(product.getName());
		// 价格前缀字符串 + 价格
		priceView.setText(getResources().getString(2131561126) + product.getJdPriceWithOutZero());
		if (product.isLookSimilar()) {
			// Visibility is set only when it differs, and the similar-items listener is rebuilt
			// for this product.
			if (similarView.getVisibility() == View.GONE) {
				similarView.setVisibility(View.VISIBLE);
			}
			similarView.setOnClickListener(new LookSimilarClickListener(this, product));
		} else if (similarView.getVisibility() == View.VISIBLE) {
			similarView.setVisibility(View.GONE);
		}
		// The click listener is replaced on every call so it carries this product and index.
		itemLayout.setOnClickListener(new ProductClickListener(this, product, index));
	}

	/**
	 * 添加列表尾
	 */
	final synchronized void addFooter() {
		// Adds at most one footer and reuses footerView until reset.
		if (getFooterViewsCount() > 0) {
			return;
		}
		if (footerView == null) {
			footerView = new ImageView(this.getContext());
			footerView.setImageResource(R.drawable.product_page_footer);
		}
		addFooterView(footerView, null, false);
	}

	/**
	 * Names over 20 characters keep their first 19 plus "...": a 25-character name becomes 22
	 * characters. Null or empty gives the default header string.
	 */
	String truncateName(String orig) {
		String next = orig;
		if (!TextUtils.isEmpty(orig)) {
			if (orig.length() > 20) {
				next = orig.substring(0, 19) + "...";
			}
		} else {
			next = getResources().getString(R.string.productpage_default_header);
		}

		return next;
	}
}
