/*
 * A ListView inside the home ScrollView that shows only a title header at its collapsed height and
 * grows to the ScrollView's full height to list products. bind stores the fragment, floor model,
 * request group and ScrollView, and reissues the product request when products are already held.
 * Otherwise startLoading issues it, and results come back through postProducts, markLoaded and
 * onEmptyResult. onScrolled reacts to each ScrollView delta and adjustHeight to the end of a
 * scroll; both compare the ScrollView offset with getScrollThreshold to choose showList, hideList,
 * expand or collapse. Touch handling passes the gesture between this list and the ScrollView
 * through requestDisallowInterceptTouchEvent.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.annotation.TargetApi;
import com.weltetia.common.utils.JDImageUtils;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeFloorModeBaseView;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ActivityFrameLauncher;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.JsonParamUtil;
import com.weltetia.common.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“商品列表”楼层的展开组件
 *
 */
public class HomeProductView extends ListView{
	/** 楼层折叠状态 */
    private final int stateCollapsed = 0;
    /** 楼层展开状态*/
    private final int stateExpanded = 1;

	JDHomeFragment fragment;
	/** 楼层显示的Title */
	TextView titleView;
	/** 点击后的Loading组件<br>位于楼层Title状态栏, 一开始不可见 */
	View progressView;
	/** 楼层展开图标 */
	View iconView;
	/** 楼层展开后底部的Footer */
	private ImageView footerImage;
	/** 楼层折叠状态的Header, 添加到该楼层ListView中 */
	private View headerView;
	/** 首页ScrollView */
	ScrollView scrollView;

	/**
	 * Backing list shared with HomeProductAdapter; positions given to bindProductItem and
	 * openProductDetail index straight into it.
	 */
	List products = new ArrayList();

	/** 标识该视图是否处于加载状态 */
	boolean loading = false;

	/** 标识该视图是否已经加载过 */
	boolean loaded = false;
	/** 用来获取商品列表的网络请求组 */
	private HttpGroup httpGroup;
	/** 展开后商品列表的adapter */
	HomeProductAdapter adapter;
	/** 楼层对应的数据 */
	protected HomeFloorModel floorModel;

	/**
	 * Holds "in" after expand and "exit" after collapse; the enter statistic is sent only when an
	 * expand follows a collapse, and the exit statistic only when a collapse follows an expand, so
	 * the very first expand reports nothing.
	 */
	String lastAction;

	String pageName;

	/**
	 * Sent as "rid" to the product detail page; null or empty becomes an empty string, as expId
	 * does for "expid".
	 */
	String recId;
	MyActivity activity;
	String expId;

	/** 楼层折叠状态的高度 */
	private int collapsedHeight = DPIUtil.dip2px(60);

	/**
	 * Zero means not measured yet; getExpandedHeight keeps retrying until the ScrollView reports a
	 * nonzero height, then keeps that value.
	 */
	private int cachedScrollHeight;

	/**
	 * Set from outside through setCanScrollUp; onScrolled expands on an upward delta only while
	 * this is true.
	 */
	private boolean canScrollUp;

	View emptyView;
	
	/**
	 * Extra 50dp margin that adjustHeight adds to its reference offsets when choosing between
	 * collapse and expand.
	 */
	private int scrollThreshold = DPIUtil.dip2px(50);

	/**
	 * Last raw Y of the current gesture, -1 between gestures; a MOVE seen without a DOWN is seeded
	 * first, giving a delta of 0 instead of a jump measured from -1.
	 */
	private float touchY = -1;

	public HomeProductView(Context context) {
		super(context);
		setFocusable(false);
		init();
	}


	public HomeProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		init();
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setOverScrollMode(int overScrollMode) {
		// Ignores the requested mode and forces OVER_SCROLL_NEVER, so the list never shows an
		// over-scroll effect at its ends.
		super.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	private void init() {
		setFadingEdgeLength(0);
		setCacheColorHint(0);
		setDividerHeight(0);
		setVerticalScrollBarEnabled(false);
		setBackgroundColor(Color.parseColor("#eff4f5"));
		setSelector(R.drawable.listitem_normal);
		// -1 is MATCH_PARENT; the view starts at the collapsed height.
		setLayoutParams(new AbsListView.LayoutParams(
				-1, collapsedHeight));
		headerView = ViewInflater.inflate(R.layout.home_product_view, null);
		titleView = ((TextView)headerView.findViewById(R.id.whereViewGoTitle));
		progressView = headerView.findViewById(android.R.id.progress);
		iconView = headerView.findViewById(android.R.id.icon);
		// The header is added as not selectable and stays the only row while hideList keeps the
		// adapter detached.
		addHeaderView(headerView, null, false);
		setOnScrollListener(new HomeProductScrollListener(this));
	}

	/**
	 * The argument is inverted on the way out: true lets the ScrollView intercept touches again,
	 * false stops it so this list keeps the gesture. Does nothing until bind supplies a
	 * ScrollView.
	 */
	private void setDisallowIntercept(boolean disallowIntercept) {
		if(scrollView != null) {
			scrollView.requestDisallowInterceptTouchEvent(!disallowIntercept);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (getLayoutParams().height < getExpandedHeight()) {
				setDisallowIntercept(true);
			}
			break;

		case MotionEvent.ACTION_DOWN:
			if (getLayoutParams().height == getExpandedHeight()) {
				// 当ScrollView滚动到列表位置，而且列表展开的情况下，才终止ScrollView对触摸行为的拦截
				if(scrollView != null && scrollView.getScrollY() >= getTop() - 1) {
					setDisallowIntercept(false);
				}
			}
			break;
		default:
			break;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Seeds touchY when no DOWN reached this method, so the first MOVE yields a delta of 0.
		if (touchY == -1) {
			touchY = event.getRawY();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchY = event.getRawY();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchY = -1;
			break;
		case MotionEvent.ACTION_MOVE: {
			final int deltaY = (int) (event.getRawY() - touchY);
			touchY = event.getRawY();
			
			// With the first position visible, child 0 is the header, so a top of 0 means the list
			// is at its start; a downward finger move then hands scrolling back to the ScrollView.
			if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0 && deltaY > 0) {
				setDisallowIntercept(true);
			}
			break;
		}
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 得到展开状态下的Layout高度, 即首页ScrollView的高度(首次取到后缓存).
	 * 
	 * @return expanded height
	 */
	public final int getExpandedHeight() {
		// Returns 0 before bind and before the ScrollView has been measured; later ScrollView
		// resizes are not picked up once a value is cached.
		if (cachedScrollHeight == 0 && scrollView != null) {
			cachedScrollHeight = scrollView.getHeight();
		}
		return cachedScrollHeight;
	}

	/**
	 * 绑定数据
	 * 
	 * @param fragment
	 * @param floorModel
	 * @param httpGroup
	 * @param scrollView
	 * @param emptyView
	 */
	public final synchronized void bind(JDHomeFragment fragment,
			HomeFloorModel floorModel, HttpGroup httpGroup,
			ScrollView scrollView, View emptyView) {

		// Each call replaces every stored reference; the adapter is created only on the first
		// call, over the shared products list.
		this.fragment = fragment;
		this.activity = fragment.activity;
		this.floorModel = floorModel;
		this.httpGroup = httpGroup;
		this.scrollView = scrollView;
		this.emptyView = emptyView;

		// 显示楼层标题标签
		if (!loading && floorModel != null) {
			final String name = floorModel.getName();
			titleView.setText(ellipsizeTitle(name));
		}

		if (adapter == null) {
			adapter = new HomeProductAdapter(this,
					getContext(), products);
			setAdapter(adapter);
		}

		// With no products only loaded is cleared, which lets a later startLoading fetch; with
		// products the request is reissued right away.
		if (products == null || products.isEmpty()) {
			this.loaded = false;
		} else {
			requestProducts();
		}

	}

	/**
	 * 点击后开始加载商品列表
	 */
	public final synchronized void startLoading() {

		// loading and loaded make this one-shot: a tap during a request or after success does
		// nothing.
		if (!loading && !loaded) {
			loading = true;

			iconView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			titleView.setText(getResources().getString(R.string.waiting));
			
			// 真正发起网络请求去获取商品列表数据
			requestProducts();
			//按照标准格式，打印统计日志
			try {
				ClickStatistics.sendClickData(activity,"Home_ProductList",floorModel.getSourceValue(),"",fragment,"",activity.getClass(),"");
			} catch (Exception e) {}
		}
	}

	public final void refreshAdapter() {
		// Notifies only while fully expanded; when collapsed, hideList has set the adapter to null
		// and showList reattaches it.
		if (adapter != null && getHeight() == getExpandedHeight()) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 返回是否加载商品列表成功
	 * 
	 * @return
	 */
	public final boolean isLoaded() {
		return loaded;
	}

	public final void setCanScrollUp(boolean canScrollUp) {
		this.canScrollUp = canScrollUp;
	}

	/**
	 * 首页滚动时处理该商品列表的一些显示逻辑
	 * 
	 * @param dy
	 */
	public final void onScrolled(int dy) {

		if (scrollView == null || scrollView.getChildCount() == 0) {
			return;
		}

		// Example: at collapsed height with canScrollUp true, dy = -5 calls showList; dy = +5 with
		// scrollY at or below getScrollThreshold() and the list not collapsed calls hideList.
		boolean scrollUp = dy < 0;
		// 向上移动且允许上滑时展开, 向下移动回到楼层位置时折叠
		if (scrollUp && canScrollUp && getHeight() != getExpandedHeight()) {
			showList();
		} else if (dy > 0 && scrollView.getScrollY() <= getScrollThreshold() && getHeight() != collapsedHeight) {
			hideList();
		}
	}

	/**
	 * 首页滚动结束后处理该商品列表的一些显示逻辑
	 * 
	 * @param upAction
	 */
	public final void adjustHeight(boolean upAction) {

		// Nothing to do when the ScrollView is back at or above the floor offset and the list is
		// already collapsed.
		if (scrollView == null || (scrollView.getScrollY() <= getScrollThreshold() && getHeight() == collapsedHeight)) {
			return;
		}
		
		if (scrollView.getScrollY() <= getScrollThreshold() && getHeight() != collapsedHeight) {
			hideList();
		} else {
			// Example with getTop() = 2000, collapsed 120 and expanded 1600 px: the threshold is
			// 520 and the margin about 100. With upAction, scrollY 1850 collapses and 1950
			// expands. Without it, scrollY 600 collapses and 700 expands.
			if (upAction) {
				if (scrollView.getScrollY() < (getTop() - scrollThreshold)) {
					collapse();
				} else {
					expand();
				}
			} else {
				if (scrollView.getScrollY() < getScrollThreshold() + scrollThreshold) {
					collapse();
				} else {
					expand();
				}
			}
		}
	}

	/**
	 * 首页滚动结束, 操作展开商品列表
	 */
	private void expand() {
		showList();
		// The scroll step runs 50 ms after the resize is requested.
		postDelayed(new ExpandScrollRunnable(this), 50);

		//按照标准格式，打印统计日志
		if(!TextUtils.isEmpty(lastAction) && lastAction.equals("exit")){
			try {
				ClickStatistics.sendClickData(activity,"Home_ProductList",floorModel.getSourceValue(),"",fragment,"",activity.getClass(),"");
			} catch (Exception e) {}
		}

		lastAction = "in";
		
	}

	/**
	 * 首页滚动结束, 操作折叠商品列表
	 */
	private void collapse() {

		// Does not change the height itself; the selection runnable is posted at once and the
		// scroll runnable 200 ms later.
		post(new CollapseSelectionRunnable(this));

		postDelayed(new CollapseScrollRunnable(this), 200);

		//按照标准格式，打印统计日志
		if(!TextUtils.isEmpty(lastAction) && lastAction.equals("in")){
			ClickStatistics.onClick(activity, "Home_ProductListExit",fragment.getClass().getName());
		}
		lastAction = "exit";
	}

	final int getScrollThreshold() {
		// Example: getTop() 2000, collapsed 120, expanded 1600 gives 520; ScrollView offsets at or
		// below this count as the list being back at its floor position.
		return getTop() + collapsedHeight - getExpandedHeight();
	}

	public final void reset() {
		// hideList collapses at once; the posted runnable runs afterwards on the view's queue.
		post(new ResetScrollRunnable(this));
		// 确保折叠
		hideList();
	}

	/**
	 * 显示商品列表
	 */
	private void showList() {
		// 列表中的商品数和adapter中的不一致时, 重新设置一下adapter
		if (adapter != null) {
			// Counts exclude header and footer rows; after hideList set the adapter to null this
			// no longer matches, so the adapter is reattached here before resizing.
			if (getCount() - getHeaderViewsCount() - getFooterViewsCount() != adapter
					.getCount()) {
				setAdapter(adapter);
			}
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
		layoutParams.height = getExpandedHeight();
		setLayoutParams(layoutParams);
		addFooter();
	}

	/**
	 * 隐藏商品列表
	 */
	final void hideList() {
		// Detaches the adapter and footer so the collapsed list holds only the header; footerImage
		// is dropped, so addFooter builds a new one next time.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
		layoutParams.height = collapsedHeight;
		setLayoutParams(layoutParams);
		setAdapter(null);
		removeFooterView(footerImage);
		footerImage = null;
	}

	final void addFooter() {
		// Keeps a single footer when showList runs repeatedly.
		if (getFooterViewsCount() <= 0) {
			if (footerImage == null) {
				footerImage = new ImageView(getContext());
				footerImage.setImageResource(R.drawable.flurry_break);
			}

			addFooterView(footerImage, null, false);
		}
	}

	/**
	 * 请求商品列表
	 */
	private void requestProducts() {
		// Requires bind to have set floorModel and httpGroup; the request is a GET built from the
		// floor's function id and params, without notifying the user.
		final HttpSetting settings = new HttpSetting();
		settings.setFunctionId(floorModel.getFunctionId());
		settings.setJsonParams(JsonParamUtil.toJsonParams(floorModel.getParams()));
		settings.setEffect(0);
		CommonUtil.handleHomeConnectReadTimeByNetType(settings);
		settings.setPost(false);
		settings.setNotifyUser(false);
		httpGroup.add(settings);

		ExposureReporter reporter =new ExposureReporter(settings);
		settings.setListener(new ProductsRequestListener(this, reporter));

		reporter.setHttpSetting(settings);
    }

	/**
	 * 商品列表为空时结束加载状态
	 * @param state
	 */
	void onEmptyResult(int state) {
		// Acts only when no products are held, so a failed refresh after an earlier success leaves
		// the list and the loading flag as they are.
		if (products == null || products.isEmpty()) {
			loading = false;
			post(new EmptyResultRunnable(this, state));
		}
	}

	/**
	 * 填充商品列表中某一项的视图
	 */
	void bindProductItem(int position, LinearLayout itemLayout, ImageView imageView, String lastImageUrl,
			TextView nameView, TextView priceView, TextView similarView) {
		Product product = (Product) products.get(position);
		// 图片还没有显示或已换成别的商品时才重新加载
		if (imageView.getDrawable() == null || lastImageUrl == null || !lastImageUrl.equals(product.getImageUrl())) {
			JDImageUtils.displayImage(product.getImageUrl(), imageView);
		}
		nameView.setText(product.getName());
		priceView.setText(getResources().getString(2131561126) + product.getJdPriceWithOutZero());
		if (product.isLookSimilar()) {
			if (similarView.getVisibility() == View.GONE) {
				similarView.setVisibility(View.VISIBLE);
			}
			// A new listener is created on each bind, so a reused row always points at its current
			// position.
			similarView.setOnClickListener(new LookSimilarClickListener(this, position));
		} else if (similarView.getVisibility() == View.VISIBLE) {
			similarView.setVisibility(View.GONE);
		}
		itemLayout.setOnClickListener(new ProductClickListener(this, position));
	}

	/**
	 * 在Activity线程上显示取到的商品列表
	 * @param list
	 */
	void postProducts(List list) {
		// Requires bind to have set activity; the list is applied by ProductsLoadedRunnable
		// through the activity's post.
		activity.post(new ProductsLoadedRunnable(this, list));
	}

	boolean markLoaded(boolean value) {
		loaded = true;
		return true;
	}

	/**
	 * 打开商品详情页
	 * @param position
	 */
	void openProductDetail(int position) {
		Product product = (Product) products.get(position);
		// Products without an id are ignored; "index" carries the list position as text.
		if (product != null && product.getId() != null) {
			long id = product.getId();
			SourceEntity source = new SourceEntity("indexRecommend", product.getSourceValue());
			Bundle bundle = new Bundle();
			bundle.putLong("id", id);
			bundle.putString("expid", TextUtils.isEmpty(expId) ? "" : expId);
			bundle.putString("index", String.valueOf(position));
			bundle.putString("rid", TextUtils.isEmpty(recId) ? "" : recId);
			bundle.putString("csku", product.getId().toString());
			ActivityFrameLauncher.toProductDetail(activity, bundle, source);
			try {
				ClickStatistics.sendClickData(activity, "Home_Productid", product.getSourceValue(), "", fragment, "",
						ProductDetailActivity.class, "");
			} catch (Exception e) {}
		}
	}

	String getDisplayTitle(String title) {
		return ellipsizeTitle(title);
	}
	
	/**
	 * 处理楼层标题的长度
	 * @param title
	 */
	private String ellipsizeTitle(String title) {
		// Example: a 25-character title becomes its first 19 characters plus "...", 22 in all; a
		// 20-character title is kept. A null or empty title gets the placeholder string.
		if (!TextUtils.isEmpty(title)) {
			if (title.length() > 20) {
				title = title.substring(0, 19) + "...";
			}
		} else {
			title = getResources().getString(R.string.flat_product_title_none);
		}
		
		return title;
	}
}
