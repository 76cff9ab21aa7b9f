/*
 * Shows the signed-in user's followed products in a pull-to-refresh list, with sort tabs, a filter
 * drawer, an empty-state page and a recommended-products view that moves between the list footer
 * and the empty page. onCreateViews builds the views and a request body, then, outside search
 * mode, asks for the notify configuration and starts the first load. loadFavorites rebuilds
 * requestParams from the current category, stock flag, sort and keyword, and requestFavorites
 * posts it for page 1 or for the next page, with replies going to listener objects such as
 * FavoriteListListener. The static hasAddFavorite and hasCancelFavorite flags on
 * ProductDetailActivity are read in onResume, resetList and onActivityResultHandled to decide when
 * to reload. enableSearchMode must run before the views are built, because searchActive decides
 * whether tabs get listeners and whether anything loads at start.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.common.config.HostConstants;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.ui.JDDrawerLayout;
import com.weltetia.common.utils.SystemUtil;
import com.weltetia.common.utils.FavoPreferenceUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the filter button and the three sort views itself through onClick; the two
 * tabs use sortClickListener instead.
 */
public class FavoProductFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = FavoProductFragment.class.getSimpleName();

	/** 用于缓存View */
	public View rootView = null;
	/** 弹出层布局 */
	JDDrawerLayout drawerLayout;
	/** 弹出层布局 */
	View drawerContent;
	/** 筛选列表 */
	ProductBaseFragment currentFragment;
	/** 顶部布局 */
	private LinearLayout topLayout;
	/**
	 * Measured height of topLayout, written only by initListTitle. It sets the height of the
	 * invisible list header and the most negative offset updateTopLayoutOffset allows. It stays 0
	 * until the first measurement that returns a non-zero height.
	 */
	int topLayoutHeight;
	/** 空布局 */
	View emptyLayout;
	private View emptyIconContainer;
	ImageView emptyIcon;
	private TextView emptyTitle;
	private TextView emptySubtitle;
	private TextView emptyExtraText;
	private Button emptyButton;
	/** 列表头部占位 */
	private TextView headerPlaceholder;
	int headerOffset;
	private LinearLayout tabLayout;
	private View tabLeft;
	private View tabRight;
	private View filterButton;
	private View sortDateView;
	private View sortSaleView;
	private View sortPriceView;
	View topMask;
	View bottomMask;
	
	/**
	 * The values 1, 2 and 3 are the sortType codes that applySortParam turns into "time_desc",
	 * "discount_desc" and "promotion_desc". updateSortTabs uses them as switch labels.
	 */
	public final int sortByDate = 1;
	private final int sortByPrice = 2;
	private final int sortBySale = 3;
	/**
	 * These four flags start as true and change through their setters. openSearch copies them into
	 * the search bundle, and recommendConfig also decides whether any recommendation view is built
	 * or moved. They are volatile, so a write on one thread is seen by reads on another.
	 */
	volatile boolean favoNotify = true;
	volatile boolean similarConfig = true;
	volatile boolean recommendConfig = true;
	volatile boolean storeNotify = true;
	boolean pendingRefresh = false;
	/** 搜索模式 */
	protected boolean searchActive = false;
	/** 降价提醒的最新状态 */
	public Bundle notifyState;
	/** 搜索关键字 */
	protected String keyWord;
	/** 列表排序类型 */
	private int sortType;
	
	/**
	 * Product count used by refreshContent to tell "filter matched nothing" apart from "nothing
	 * followed". applyFilterIntent sets it from the "allCount" extra, and resetList sets it back
	 * to 0.
	 */
	int totalCount;
	private String categoryId;
	private boolean isStock = false;
	/**
	 * True only after applyFilterIntent applies a filter; resetList clears it. Together with
	 * totalCount it picks the empty-page text.
	 */
	boolean filterApplied = false;
	/**
	 * Set by checkLoginAndRefresh. While it is true, refreshContent shows the network-failure page
	 * instead of an empty or no-match page. resetList clears it.
	 */
	boolean refreshing = false;

	/**
	 * onCreateViews sets this to false just before performClick on the left tab, so the tab
	 * listener sees that the first sort is over.
	 */
	boolean firstSort = true;

	FavoProductAdapter adapter;

	FavoListFragmentActivity hostActivity = null;

	boolean initialLoad = true;
	/** 是否正在加载 */
	boolean isLoading;
	/** 是否有下一页 */
	boolean hasMore;
	/**
	 * The body of every list request. loadFavorites replaces it wholesale, so a category, stock
	 * flag, keyword or page from an earlier query never carries over. requestFavorites only
	 * rewrites "page" when loading more.
	 */
	private JSONObject requestParams;
	private String requestFunctionId;

	/** 关注商品列表 */
	FavoPullToRefreshListView productList;
	/** 脚布局 */
	private LinearLayout loadingFooter;
	/** 底部推荐商品View */
	private RecommendProductPageView recommendView;
	/** 推荐商品脚布局 */
	private LinearLayout recommendFooter;
	/** 推荐商品容器 */
	private LinearLayout recommendContainer;

	/**
	 * Scroll container of the empty page. showEmpty scrolls it to the top after placing the
	 * recommendations in it.
	 */
	private ScrollView scrollView;
	/** 推荐商品是否已加入列表脚部 */
	private boolean recommendAttached;

	ImageView scrollTopButton;

	private ImageView redPointView;
	private View backTopButton;
	/**
	 * Built lazily on the first price update in onActivityResultHandled, then reused.
	 */
	private NumberFormat priceFormat = null;

	/** 根据首个可见子View的位置移动顶部布局 */
	static void updateTopLayoutOffset(FavoProductFragment fragment, AbsListView listView, View firstChild) {
		// Keeps the top layout in step with the list: it moves up by however far the first visible
		// row has scrolled above 0, but never more than its own height. Example with
		// topLayoutHeight 120: a child top of -50 gives max(-50, -120) = -50; -200 is capped at
		// -120; a positive top of 30 gives 0. With no child, the layout returns to 0.
		int minOffset = -fragment.topLayoutHeight;
		if (firstChild == null) {
			fragment.animateTopLayout(0);
		} else {
			fragment.animateTopLayout(Math.max(firstChild.getTop() <= 0 ? firstChild.getTop() : 0, minOffset));
		}
	}

	static void postRemoveProduct(FavoProductFragment fragment, FavoProductAdapter adapter, IMyActivity activity,
			Product product) {
		// The removal runs later on the activity's post queue, not during the current call.
		// Nothing is posted when the adapter is gone.
		if (adapter != null) {
			activity.post(new RemoveProductRunnable(fragment, adapter, product));
		}
	}

	/** 取消关注 */
	static void cancelFavorite(FavoProductFragment fragment, IMyActivity activity, FavoProductAdapter adapter,
			Product product) {
		JSONObject params = new JSONObject();
		// A failed put is only logged. The request is still sent, with whatever params holds.
		try {
			params.put("fid", product.getFid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("cancelFavorite");
		setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
		setting.setJsonParams(params);
		setting.setListener(new CancelFavoriteListener(fragment, adapter, activity, product));
		activity.getHttpGroupaAsynPool().add(setting);
	}

	/** 到货提醒 */
	static void requestStoreNotify(FavoProductFragment fragment, String wareId) {
		// Asks the server for an arrival notice on one ware id. setNotifyUser(true) lets the
		// request layer report to the user. The fragment must still be attached, because the
		// request pool comes from fragment.hostActivity.
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("storeNotify");
		setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
		setting.setNotifyUser(true);
		setting.putJsonParam("wareId", wareId);
		setting.setListener(new StoreNotifyListener(fragment));
		fragment.hostActivity.getHttpGroupaAsynPool().add(setting);
	}

	/** 进入搜索 */
	static void openSearch(FavoProductFragment fragment) {
		// Opens search only while attached. The four config flags travel in the bundle under the
		// keys below, so the search screen sees the same notify and recommendation settings.
		if (fragment.hostActivity != null) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("favo_is_notify", fragment.favoNotify);
			bundle.putBoolean("similar_config", fragment.similarConfig);
			bundle.putBoolean("recom_config", fragment.recommendConfig);
			bundle.putBoolean("storenotify_config", fragment.storeNotify);
			fragment.hostActivity.startSearch(bundle);
			JDMtaUtils.sendCommonData(fragment.getActivity(), "MyFollow_SearchICON", "", "", FavoProductFragment.class.getName(), "", "", "", "MyFollow_Main", "");
		}
	}

	/**
	 * Counterpart of showMasks. updateEmptyIconVisibility reads topMask's visibility, so hiding
	 * the masks also lets the empty-page icon show.
	 */
	static void hideMasks(FavoProductFragment fragment) {
		fragment.topMask.setVisibility(View.GONE);
		fragment.bottomMask.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The fragment expects a FavoListFragmentActivity host. With any other host the cast
		// fails, the exception is logged, and hostActivity stays null.
		try {
			hostActivity = (FavoListFragmentActivity) activity;
		} catch (Exception e) {
			if (Log.D)
				e.printStackTrace();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops references to the host, list, adapter, root view and recommendations after
		// detaching. onCreateViews inflates a new root view the next time rootView is null.
		hostActivity = null;
		productList = null;
		adapter = null;
		rootView = null;
		recommendView = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onAttach has already run, so hostActivity is set here when the host has the expected
		// type.
		if (hostActivity != null) {
			hostActivity.setSubRootView(null);
		}
	}

	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		// rootView is reused while the fragment stays attached. Every lookup and listener below
		// therefore runs again on the same tree whenever the view is rebuilt.
		if (rootView == null) {
			rootView = ImageUtil.inflate(R.layout.my_favo_list_product, null);
		}
		// Restores the last chosen sort from preferences; changeSort writes it back.
		sortType = FavoPreferenceUtil.getFavoProductSortRecord();
		drawerLayout = (JDDrawerLayout) rootView.findViewById(R.id.favo_drawer_layout);
		// The drawer starts locked closed, so it can't be swiped open. onClick unlocks it when the
		// filter button is pressed, and refreshContent locks it again.
		drawerLayout.setDrawerLockMode(JDDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		/** 抽屉事件监听 */
		drawerLayout.setDrawerListener(new FilterDrawerListener(this));

		drawerContent = rootView.findViewById(R.id.favo_filter_content);
		drawerContent.setOnTouchListener(new DrawerTouchListener(this));
		// Posted so DrawerInitRunnable runs after the drawer content has been laid out.
		drawerContent.post(new DrawerInitRunnable(this));

		ImageView titleBack = (ImageView) rootView.findViewById(R.id.favo_pd_btn_title_back);
		hostActivity.setTitleBack(titleBack);
		emptyLayout = (View) rootView.findViewById(R.id.my_supplier_nullPage);
		emptyLayout.setVisibility(View.GONE);
		emptyIconContainer = emptyLayout.findViewById(R.id.my_supplier_nullPage_icon_container);
		emptyIcon = (ImageView) emptyLayout.findViewById(R.id.my_supplier_nullPage_icon);
		emptyTitle = (TextView) emptyLayout.findViewById(R.id.my_supplier_nullPage_title);
		emptySubtitle = (TextView) emptyLayout.findViewById(R.id.my_supplier_nullPage_text);
		emptyExtraText = (TextView) emptyLayout.findViewById(R.id.my_supplier_nullPage_extra_text);
		emptyButton = (Button) emptyLayout.findViewById(R.id.my_supplier_nullPage_button_login);
		emptyButton.setOnClickListener(new EmptyButtonClickListener(this));
		tabLayout = (LinearLayout) rootView.findViewById(R.id.product_tab);
		tabLeft = tabLayout.findViewById(R.id.tab_favo);
		tabRight = tabLayout.findViewById(R.id.tab_promotion);
		// In search mode the tabs get no listeners and keep their previous selection state.
		if (!searchActive) {
			tabLeft.setOnClickListener(sortClickListener);
			tabRight.setOnClickListener(sortClickListener);
			tabLeft.setSelected(true);
			tabRight.setSelected(false);
		}
		topMask = rootView.findViewById(R.id.top_mask);
		bottomMask = rootView.findViewById(R.id.bottom_mask);
		filterButton = rootView.findViewById(R.id.tab_filter);
		filterButton.setOnClickListener(this);
		sortDateView = rootView.findViewById(R.id.sort_date);
		sortDateView.setOnClickListener(this);
		sortSaleView = rootView.findViewById(R.id.sort_sale);
		sortSaleView.setOnClickListener(this);
		sortPriceView = rootView.findViewById(R.id.sort_price);
		sortPriceView.setOnClickListener(this);
		// Marks the restored sort as selected; a stored value other than 1, 2 or 3 selects none.
		updateSortTabs(sortType);
		// 加载条
		loadingFooter = (LinearLayout) ImageUtil.inflate(R.layout.my_loading_view, null);
		loadingFooter.setGravity(Gravity.CENTER);
		topLayout = (LinearLayout) rootView.findViewById(R.id.product_top_layout);
		topLayout.setOnTouchListener(new TopLayoutTouchListener(this));

		/** 商品列表ListView */
		productList = (FavoPullToRefreshListView) rootView.findViewById(R.id.flv_favo_product_list);
		productList.setVisibility(View.GONE);
		productList.setOnItemLongClickListener(longClickListener);
		productList.setOnItemClickListener(new ProductItemClickListener(this));
		productList.setFooterView(loadingFooter);
		productList.setOnLoadMoreListener(new ProductLoadMoreListener(this));

		redPointView = (ImageView) rootView.findViewById(R.id.tab_promotion_icon);
		redPointView.setVisibility(View.GONE);

		backTopButton = rootView.findViewById(R.id.favo_btn_back_top);
		backTopButton.setOnClickListener(new BackTopClickListener(this));

		/** 推荐商品容器 */
		recommendContainer = (LinearLayout) rootView.findViewById(R.id.recommend_container);
		scrollView = (ScrollView) rootView.findViewById(R.id.scroll_empty);
		/** 返回顶部按钮 */
		scrollTopButton = (ImageView) rootView.findViewById(R.id.favo_scroll_to_top_button);
		scrollTopButton.setOnClickListener(new ScrollTopClickListener(this));
		/** 请求关注列表数据 */
		Bundle bundle = getArguments();
		// Initial page-1 request, ten items per page, with the "pin" argument added when one was
		// passed in.
		requestFunctionId = "favoriteList";
		requestParams = new JSONObject();
		try {
			if (bundle != null) {
				requestParams.put("pin", bundle.getString("pin"));
			}
			requestParams.put("pagesize", "10"); // 列表每页加载几个item
			requestParams.put("page", "1");
			// Must come after requestParams is assigned, because applySortToParams writes into
			// that field.
			applySortToParams(sortType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only outside search mode does the fragment fetch the notify configuration and load the
		// list at start. In search mode nothing loads until searchByKeyword.
		if (!searchActive) {
			// 请求提醒配置
			HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
			setting.setFunctionId("notifyConfig");
			setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
			setting.setListener(new NotifyConfigListener(this));
			setting.setEffect(0);
			setting.setNotifyUser(false);
			hostActivity.getHttpGroupaAsynPool().add(setting);

			// 跳到商品列表
			ProductDetailActivity.hasAddFavorite = false;
			ProductDetailActivity.hasCancelFavorite = false;
			// Order matters: firstSort is cleared, the left tab is clicked through its listener,
			// and refreshContent then sets up the content or the login flow.
			firstSort = false;
			tabLeft.performClick();
			refreshContent();
			boolean favoTabFirstClick = hostActivity.getBooleanFromPreference("isFirstShowRedPoint",
					true);
			// The red point on the right tab is shown only while the "isFirstShowRedPoint"
			// preference is still true; it is turned off at once.
			if (favoTabFirstClick) {
				redPointView.setVisibility(View.VISIBLE);
				hostActivity.putBooleanToPreference("isFirstShowRedPoint", false);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A detail page that added or removed a favorite leaves a static flag set. The reload is
		// posted so it runs after the resume pass.
		if (!searchActive && (ProductDetailActivity.hasAddFavorite || ProductDetailActivity.hasCancelFavorite)) {
			post(new ResumeRefreshRunnable(this));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 更新数据
	 */
	protected final void resetList(String keyWord, boolean clearAdapter) {
		// When the detail page cancelled a favorite, the count is lowered first. If that leaves
		// nothing (for example 1 becomes 0), the adapter is emptied at once so no stale row shows
		// while reloading.
		if (ProductDetailActivity.hasCancelFavorite) {
			//商品详情中取消了收藏，总数减一
			totalCount -= 1;
			if (adapter != null) {
				if (totalCount <= 0) {
					adapter.clearProducts();//若没有收藏任何商品，商品数组需全部清空
					adapter.notifyDataSetChanged();
				}
			}
		}
		// All filter state goes back to defaults before reloading. Only the given keyword is kept.
		totalCount = 0;
		filterApplied = false;
		categoryId = null;
		isStock = false;
		refreshing = false;
		updateFilterTab(null, false);
		loadFavorites(categoryId, sortType, isStock, keyWord);
		// Flags are cleared after the reload is queued, so onResume won't trigger it again.
		ProductDetailActivity.hasAddFavorite = false;
		ProductDetailActivity.hasCancelFavorite = false;
	}
	
	/**
	 * Rebuilds requestParams from the arguments and always asks for page 1. Optional keys are
	 * added only when set: the category as an Integer, "isStock" only when true, and the keyword
	 * only when not empty.
	 */
	private void loadFavorites(String categoryId, int sortType, boolean isStock, String keyWord) {
		if (requestParams != null) {
			requestParams = null;
			requestParams = new JSONObject();
		}
		try {
			if (!TextUtils.isEmpty(categoryId)) {
				requestParams.put("categoryId", Integer.valueOf(categoryId));
			}
			Bundle bundle = getArguments();
			if (bundle != null) {
				requestParams.put("pin", bundle.getString("pin"));
			}
			requestParams.put("pagesize", "10"); // 列表每页加载几个item
			requestParams.put("page", "1");
			applySortToParams(sortType);
			if (isStock) {
				requestParams.put("isStock", isStock);
			}
			if (!TextUtils.isEmpty(keyWord)) {
				try {
					// 设置 keyWord
					requestParams.put("keyWord", keyWord);
				} catch (JSONException e) {
					if (Log.D)
						e.printStackTrace();
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Before a fresh load, the recommendations leave the footer and the loading footer comes
		// back, so paging works again.
		if (productList != null) {
			removeRecommendFooter();
			productList.restoreFooter();
		}
		requestFavorites(false);
	}

	/**
	 * The filter button is shown as selected whenever a category or the in-stock filter is active.
	 */
	private void updateFilterTab(String categoryId, boolean isStock) {
		if (TextUtils.isEmpty(categoryId) && !isStock) {
			filterButton.setSelected(false);
		} else {
			filterButton.setSelected(true);
		}
	}

	public final void closeFilterDrawer() {
		if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerContent)) {
			drawerLayout.closeDrawer(drawerContent);
		}
	}

	/**
	 * Applies the result of the filter drawer. It reads the "isStock", "categoryId" and "allCount"
	 * extras, marks a filter as applied and reloads without a keyword. A null intent only closes
	 * the drawer.
	 */
	public final void applyFilterIntent(Intent data) {
		if (drawerLayout.isDrawerOpen(drawerContent)) {
			drawerLayout.closeDrawer(drawerContent);
		}
		if (data != null) {
			if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
				emptyLayout.setVisibility(View.GONE);
			}
			isStock = data.getBooleanExtra("isStock", false);
			filterApplied = true;
			categoryId = data.getStringExtra("categoryId");
			totalCount = data.getIntExtra("allCount", 0);
			updateFilterTab(categoryId, isStock);
			loadFavorites(categoryId, sortType, isStock, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false after using the back key to close an open drawer, and true in every other
		// case. The caller decides what each value means.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout != null && drawerContent != null) {
				if (drawerLayout.isDrawerOpen(drawerContent)) {
					drawerLayout.closeDrawer(drawerContent);
					return false;
				}
			}
		}
		return true;
	}

	private void initRecommendView() {
		if (!searchActive && recommendConfig) {
			// The view is created once. Its sku list comes from the products in the adapter at
			// that moment, which is null when there are none.
			if (recommendView == null) {
				recommendView = new FavoRecommendView(this, hostActivity);
				recommendView.init(hostActivity, null, 1, getProductSkuIds(), false);
			}
		}
	}
	
	/**
	 * Places the recommendations below the list once paging has ended. That is when the list has
	 * no footer views, the loading footer having been removed. The view is first taken out of the
	 * empty-page container, because a view can have only one parent.
	 */
	public final void addRecommendFooter() {
		if (!searchActive && recommendConfig) {
			removeRecommendFromTop();
			initRecommendView();
			if (productList != null && productList.getFooterViewsCount() == 0) {
				if (!recommendAttached) {
					if (recommendFooter == null) {
						recommendFooter = new LinearLayout(hostActivity);
						recommendFooter.setLayoutParams(new AbsListView.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					}
					// A footer that already holds a child is left alone, so the view is never
					// added twice.
					if (recommendFooter.getChildCount() == 0) {
						recommendFooter.addView(recommendView);
						productList.addFooterView(recommendFooter, null, false);
						recommendAttached = true;
					}
				}
			}
		}
	}

	private void removeRecommendFooter() {
		if (!searchActive && recommendConfig) {
			if (recommendView != null) {
				if (productList != null) {
					if (recommendAttached) {
						if (recommendFooter != null) {
							// Exactly one child means recommendView is inside the footer. Both the
							// footer and the view are detached so showEmpty can reuse the view.
							if (recommendFooter.getChildCount() == 1) {
								productList.removeFooterView(recommendFooter);
								recommendFooter.removeView(recommendView);
								recommendAttached = false;
							}
						}
					}
				}
			}
		}
	}
	
	private void removeRecommendFromTop() {
		if (!searchActive && recommendConfig) {
			if (recommendView != null) {
				if (recommendContainer != null) {
					// The container holds one child of its own, and the count is 2 only after
					// showEmpty added recommendView to it.
					if (recommendContainer.getChildCount() == 2) {
						recommendContainer.removeView(recommendView);
					}
				}
			}
		}
	}

	final void initListTitle() {
		// measure(0, 0) uses unspecified specs, so this is the height topLayout wants. The list
		// gets an invisible header of that height so the first row starts below the overlaid top
		// layout. Example: a height of 120 adds or resizes a 120-pixel placeholder; a measured 0
		// changes nothing.
		topLayout.measure(0, 0);
		int tempHeight = topLayout.getMeasuredHeight();
		if (Log.D)
			Log.d(TAG, "initListTitle() -->> topLayoutHeight = " + topLayoutHeight + " tempHeight = "
					+ tempHeight);
		if ((tempHeight != 0) && (topLayoutHeight != tempHeight)) {
			if (topLayoutHeight != tempHeight) {
				topLayoutHeight = tempHeight;
				if (productList.getHeaderViewsCount() == 0) {
					headerPlaceholder = new TextView(hostActivity);
					headerPlaceholder.setHeight(topLayoutHeight);
					headerPlaceholder.setVisibility(View.INVISIBLE);
					productList.addHeaderView(headerPlaceholder);
				} else {
					headerPlaceholder.setHeight(topLayoutHeight);
				}
			}
		}
	}

	/**
	 * Writes the server's sort key for codes 1 to 3 and removes the key for any other value, so
	 * the server's default order applies.
	 */
	private static void applySortParam(JSONObject params, int sortType) {
		try {
			if (params != null) {
				if (sortType == 1) {
					params.put("sortType", "time_desc");
				} else if (sortType == 2) {
					params.put("sortType", "discount_desc");
				} else if (sortType == 3) {
					params.put("sortType", "promotion_desc");
				} else {
					params.remove("sortType");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void applySortToParams(int sortType) {
		applySortParam(requestParams, sortType);
	}

	/**
	 * Must be called before onCreateViews; the check of searchActive there decides tab listeners
	 * and the initial load.
	 */
	public final void enableSearchMode() {
		searchActive = true;
	}
	
	/**
	 * Built when the fragment object is constructed, so it already exists when onCreateViews
	 * attaches it to the tabs.
	 */
	View.OnClickListener sortClickListener = new TabClickListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_filter:
			// The filter screen gets the current category and stock choice, so it opens with the
			// active filter already selected. It is put into the drawer, and the drawer is toggled
			// and unlocked.
			FavoFilterFragment f = new FavoFilterFragment();
			Bundle b = new Bundle();
			b.putInt("fromTab", 0);
			b.putString("categoryId", categoryId);
			b.putBoolean("bStock", isStock);
			f.setArguments(b);
			showFragment(f);
			if (drawerLayout.isDrawerOpen(drawerContent)) {
				drawerLayout.closeDrawer(drawerContent);
			} else {
				drawerLayout.openDrawer(drawerContent);
			}
			drawerLayout.setDrawerLockMode(JDDrawerLayout.LOCK_MODE_UNLOCKED);
			JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "MyFollow_Filter", "", "", FavoProductFragment.class.getName(), "", "", "", "MyFollow_Main", "");
			break;
		case R.id.sort_date:
			changeSort(sortByDate);
			JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "MyFollow_SortbyDate", "", "", FavoProductFragment.class.getName(), "", "", "", "MyFollow_Main", "");
			break;
		case R.id.sort_price:
			changeSort(sortByPrice);
			JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "MyFollow_SortbyPrice", "", "", FavoProductFragment.class.getName(), "", "", "", "MyFollow_Main", "");
			break;
		case R.id.sort_sale:
			changeSort(sortBySale);
			JDMtaUtils.sendCommonData(hostActivity.getBaseContext(), "MyFollow_SortbySale", "", "", FavoProductFragment.class.getName(), "", "", "", "MyFollow_Main", "");
			break;
		}
	}

	/**
	 * Picking the sort already in use does nothing. Otherwise the choice is saved, the tabs are
	 * updated and page 1 is reloaded with the current filter.
	 */
	private void changeSort(int position) {
		if (sortType != position) {
			sortType = position;
			FavoPreferenceUtil.setFavoProductSortRecord(sortType);
			updateSortTabs(sortType);
			loadFavorites(categoryId, sortType, isStock, null);
		}
	}

	AbsListView.OnScrollListener scrollListener = new FavoListScrollListener(this);

	AdapterView.OnItemLongClickListener longClickListener = new ProductLongClickListener(this);

	private View.OnClickListener favoClickListener = new FavoActionClickListener(this);

	private void showFragment(ProductBaseFragment fragment) {
		try {
			FragmentManager manager = hostActivity.getSupportFragmentManager();
			// Clears the whole back stack before replacing the drawer content. If any step throws,
			// the error is logged and currentFragment keeps its old value.
			manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.favo_filter_content, fragment);
			if (SystemUtil.shouldAllowStateLoss()) {
				transaction.commitAllowingStateLoss();
			} else {
				transaction.commit();
			}
			currentFragment = fragment;
		} catch (Exception e) {
			if (Log.E)
				e.printStackTrace();
		}
	}

	/** 重置列表加载状态 **/
	private void resetScrollState() {
		// Resets paging state before a new list is shown: no next page known, no load running, and
		// the next response treated as an initial load.
		headerOffset = 0;
		hasMore = false;
		isLoading = false;
		initialLoad = true;
	}

	/** 动画 */
	private void animateTopLayout(final int value) {
		if (Log.D) {
			Log.d(TAG, "startAnimation() -->> value = " + value);
			Log.d(TAG, "startAnimation() -->> topLayoutHeight = " + topLayoutHeight);
		}
		// The scrollbar is hidden while the top layout is between fully shown and fully hidden.
		// Example with height 120: a value of -50 disables it, and -120 turns it back on.
		int abs = Math.abs(value);
		if (abs >= 0 && abs < topLayoutHeight) {
			productList.setVerticalScrollBarEnabled(false);
		} else {
			productList.setVerticalScrollBarEnabled(true);
		}
		if (Log.D)
			Log.d(TAG, "startAnimation() -->> no return ");
		// On API 11 and above the layout's y is set through a zero-length animation, so the move
		// is instant. Older versions shift it with top padding.
		if (Build.VERSION.SDK_INT >= 11) {
			Interpolator interpolator = AnimationUtils.loadInterpolator(hostActivity,
					android.R.anim.accelerate_decelerate_interpolator);
			ObjectAnimator oa = ObjectAnimator.ofFloat(topLayout, "y", value);
			oa.setInterpolator(interpolator);
			oa.setDuration(0L);
			oa.start();
		} else {
			topLayout.setPadding(0, value, 0, 0);
		}
	}

	/** 空布局显示 **/
	final void refreshContent() {
		// While a login callback exists, the content is prepared and LoginUser runs that callback.
		// searchByKeyword clears loginRunnable, so search results take the else branch.
		if (loginRunnable != null) {
			emptyLayout.setVisibility(View.GONE);
			emptyIcon.setBackgroundResource(R.drawable.handle_front);
			resetScrollState();
			productList.setVisibility(View.VISIBLE);
			LoginUser.getInstance().executeLoginRunnable(hostActivity, loginRunnable, FavoListFragmentActivity.getLoginSource());
		} else {
			drawerLayout.setDrawerLockMode(JDDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			ListAdapter adapter = productList.getAdapter();
			// Counts only product rows by leaving out header and footer views. Example: 12 adapter
			// rows with 1 header and 1 footer means 10 products, so the list is shown.
			if (adapter != null
					&& adapter.getCount() - productList.getHeaderViewsCount() - productList.getFooterViewsCount() > 0) {
				if (!searchActive) {
					showMasks();
				}
				emptyLayout.setVisibility(View.GONE);
				emptyIcon.setBackgroundResource(R.drawable.handle_front);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				// With a filter active and favorites existing, an empty result means nothing
				// matched the filter. Without a filter, it means nothing is followed. Either way,
				// a refresh started by checkLoginAndRefresh shows the network error instead.
				if (filterApplied && totalCount > 0) {
					if (!searchActive) {
						showMasks();
					}
					if (refreshing) {
						showNetworkError();
					} else {
						showNoFilterResult();
					}
				} else {
					if (refreshing) {
						showNetworkError();
					} else {
						showEmpty();
					}
				}
			}
			resetScrollState();
			productList.setVisibility(View.VISIBLE);
			try {
				initListTitle();
			} catch (Exception e) {
				if (Log.E)
					e.printStackTrace();
			}
		}
		backTopButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fills the empty page with the network-failure texts, hides the button and extra text, and
	 * takes the recommendations off the page.
	 */
	final void showNetworkError() {
		updateEmptyIconVisibility();
		removeRecommendFromTop();
		emptySubtitle.setVisibility(View.VISIBLE);
		emptyExtraText.setVisibility(View.GONE);
		emptyButton.setVisibility(View.GONE);
		emptyTitle.setTextColor(getResources().getColor(R.color.common_blue));
		emptyIcon.setBackgroundResource(R.drawable.btn_common_setting_checked);
		emptyTitle.setText("网络请求失败");
		emptySubtitle.setText("请检查您的网络");
		emptySubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// The Boolean tag is true only on the non-search "nothing followed" page; every other
		// empty-page variant sets it to false.
		emptyLayout.setTag(false);
	}
	
	private void updateEmptyIconVisibility(){
		// The icon is shown only outside search mode while the top mask is hidden.
		if (!searchActive && topMask.getVisibility() == View.GONE) {
			emptyIconContainer.setVisibility(View.VISIBLE);
		}else {
			emptyIconContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * No-match page for an active filter: title only, no subtitle and no recommendations.
	 */
	final void showNoFilterResult() {
		updateEmptyIconVisibility();
		removeRecommendFromTop();
		emptySubtitle.setVisibility(View.GONE);
		emptyExtraText.setVisibility(View.GONE);
		emptyButton.setVisibility(View.GONE);
		emptyTitle.setTextColor(getResources().getColor(R.color.common_gray));
		emptyIcon.setBackgroundResource(R.drawable.btn_common_setting_phone_disable);
		emptyTitle.setText("抱歉，没有找到符合条件的商品");
		emptyLayout.setTag(false);
	}

	final void showEmpty() {
		// Search mode shows a short no-results message without icon or recommendations. Otherwise
		// the page invites the user to browse recommendations.
		if (searchActive) {
			emptyIconContainer.setVisibility(View.GONE);
			removeRecommendFromTop();
			emptyExtraText.setVisibility(View.GONE);
			emptyButton.setVisibility(View.GONE);
			emptyTitle.setTextColor(getResources().getColor(R.color.common_gray));
			emptyTitle.setText("抱歉！");
			emptySubtitle.setVisibility(View.VISIBLE);
			emptyTitle.setTextColor(getResources().getColor(R.color.common_gray));
			emptySubtitle.setText("没有找到符合条件的商品");
			emptySubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			emptyIcon.setBackgroundResource(R.drawable.btn_common_setting_phone_disable);
			emptyLayout.setTag(false);
		} else {
			updateEmptyIconVisibility();
			emptySubtitle.setVisibility(View.VISIBLE);
			emptyTitle.setTextColor(getResources().getColor(R.color.common_gray));
			emptyIcon.setBackgroundResource(R.drawable.btn_common_setting_phone_disable);
			emptyExtraText.setVisibility(View.GONE);
			emptyButton.setVisibility(View.GONE);
			emptyTitle.setText("您未关注任何商品");
			emptySubtitle.setText("快来看看别人都在关注什么");
			emptySubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			emptyLayout.setTag(true);
			// When recommendations are enabled, the view moves out of the list footer into the
			// empty-page container. It is added only while the container has just its own child.
			// The scroll view and top padding then return to the top so the whole page is visible.
			if (recommendConfig) {
				try {
					if (!searchActive && recommendConfig) {
						removeRecommendFooter();
						initRecommendView();
						if (recommendContainer != null) {
							if (recommendView != null) {
								if (recommendContainer.getChildCount() == 1) {
									if (scrollView != null) {
										recommendContainer.addView(recommendView);
										scrollView.scrollTo(0, 0);
										if (topLayout != null) {
											topLayout.setPadding(0, 0, 0, 0);
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				removeRecommendFromTop();
			}
		}

	}
	

	/**
	 * Exactly one sort view is selected for codes 1 to 3. Any other value leaves the selection
	 * unchanged.
	 */
	private void updateSortTabs(int sortType) {
		switch (sortType) {
		case sortByDate:
			sortDateView.setSelected(true);
			sortPriceView.setSelected(false);
			sortSaleView.setSelected(false);
			break;
		case sortByPrice:
			sortPriceView.setSelected(true);
			sortSaleView.setSelected(false);
			sortDateView.setSelected(false);
			break;
		case sortBySale:
			sortSaleView.setSelected(true);
			sortDateView.setSelected(false);
			sortPriceView.setSelected(false);
			break;
		}
	}
	
	/**
	 * Page last requested: 1 after a reload, one more after each load-more. requestNotifyPriceData
	 * also uses it.
	 */
	private int pageNumber = 1;
	/**
	 * true：加载下一页，false：重新加载
	 */
	boolean pageLoaded;

	boolean loadMoreEnabled = true;

	/**
	 * A reload starts again at page 1. A load-more bumps the counter and writes it into "page",
	 * but only when requestParams already has that key. Effect 0 is used for paging and 1 for a
	 * full reload, and the empty page is hidden while waiting.
	 */
	void requestFavorites(final boolean loadMore) {
		if (!loadMore) {
			pageNumber = 1;
			pageLoaded = false;
		} else {
			pageNumber++;
			if (requestParams != null) {
				if (requestParams.has("page")) {
					try {
						requestParams.put("page", String.valueOf(pageNumber));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					pageLoaded = true;
				}
			}
		}
		if (emptyLayout != null) {
			emptyLayout.setVisibility(View.GONE);
			emptyIcon.setBackgroundResource(R.drawable.handle_front);
		}
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId(requestFunctionId);
		setting.setOnTouchEvent(false);
		setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
		setting.setJsonParams(requestParams);
		setting.setListener(new FavoriteListListener(this));
		if (loadMore) {
			setting.setEffect(0);
		} else {
			setting.setEffect(1);
		}
		setting.setNotifyUser(false);
		hostActivity.setSubRootView(null);
		hostActivity.getHttpGroupaAsynPool().add(setting);
	}

	/** 登录后的回调方法 **/
	Runnable loginRunnable = new LoginRefreshRunnable(this);

	public final void checkLoginAndRefresh() {
		// A logged-out user closes the host screen. Otherwise a posted refresh runs with
		// refreshing set, so failures show the network-error page.
		if (!LoginUserBase.hasLogin()) {
			hostActivity.finish();
		} else {
			refreshing = true;
			post(new RefreshRunnable(this));
		}
	}

	final void showMasks() {
		topMask.setVisibility(View.VISIBLE);
		bottomMask.setVisibility(View.VISIBLE);
	}

	public final void setProducts(ArrayList<Product> products) {
		// Each call makes a new adapter. The list then starts again from these products and gets a
		// fresh scroll callback.
		adapter = new FavoProductAdapter(FavoProductFragment.this, products);
		productList.setAdapter(adapter);
		productList.setLoadingMoreSucceed();
		productList.setExternalScrollListener(new ProductListScrollCallback(this));
	}

	public final boolean isFavoNotify() {
		return favoNotify;
	}

	public final boolean isStoreNotify() {
		return storeNotify;
	}

	public final View.OnClickListener getFavoClickListener() {
		return favoClickListener;
	}

	public final boolean isSimilarConfig() {
		return similarConfig;
	}

	public final int getSortType() {
		return sortType;
	}

	public final Activity getHostActivity() {
		return hostActivity;
	}

	public final void setFavoNotify(boolean fav) {
		favoNotify = fav;
	}

	public final void setSimilarConfig(boolean similar) {
		similarConfig = similar;
	}

	public final void setRecommendConfig(boolean recommend) {
		recommendConfig = recommend;
	}

	public final void setStoreNotify(boolean store) {
		storeNotify = store;
	}

	public final void setSortType(int index) {
		sortType = index;
	}

	public final void searchByKeyword(String keyWord) {
		// An empty keyword is ignored. Otherwise the view is reset and page 1 is loaded with the
		// keyword and the current filter. Dropping loginRunnable makes later refreshContent calls
		// show results instead of starting the login flow.
		if (!TextUtils.isEmpty(keyWord)) {
			emptyLayout.setVisibility(View.GONE);
			emptyIcon.setBackgroundResource(R.drawable.handle_front);
			if (scrollTopButton != null) {
				scrollTopButton.setVisibility(View.GONE);
			}
			resetScrollState();
			productList.setVisibility(View.VISIBLE);
			loadFavorites(categoryId, sortType, isStock, keyWord);
			if (loginRunnable != null) {
				loginRunnable = null;
			}
		}
	}

	public final boolean isContentVisible() {
		// True when either the list or the empty page is visible.
		if ((productList != null && productList.getVisibility() == View.VISIBLE)
				|| (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE)) {
			return true;
		} else {
			return false;
		}
	}

	public final void onActivityResultHandled(int requestCode, int resultCode, Bundle data) {
		// Code 17 carries a price-notify result for one row. The new price is stored on the
		// product only if the row at that position still has the same sku id.
		if (requestCode == 17) {
			if (data != null && resultCode == Activity.RESULT_OK && adapter != null && adapter.getProducts() != null) {
				final int position = data.getInt("notify_position", -1);
				final long skuId = data.getLong("notify_skuId", -1);
				final String price = data.getString("notify_price");
				// When a favorite was added or cancelled, the list reloads anyway, so no single
				// row is updated.
				if (ProductDetailActivity.hasAddFavorite || ProductDetailActivity.hasCancelFavorite) {
					// 如果取消了关注 则跳过这一步
				} else if (adapter != null && adapter.getProducts() != null && position >= 0 && skuId != -1
						&& !TextUtils.isEmpty(price)) {
					ArrayList<Product> list = adapter.getProducts();
					if (list != null && list.size() > 0 && position < list.size()) {
						Product p = list.get(position);
						if (p != null) {
							if (p.getId() != null) {
								if (p.getId().longValue() == skuId) {
									double newPrice = -1;
									try {
										newPrice = Double.valueOf(price);
									} catch (NumberFormatException e) {
										if (Log.D)
											e.printStackTrace();
									}
									if (newPrice != -1) {
										// Two fixed decimals, no grouping, extra digits cut off.
										// Example: "12.999" gives 12.99, "5" gives 5.00 and
										// "1234.5" gives 1234.50, with the default locale's
										// decimal separator.
										if (priceFormat == null) {
											try {
												priceFormat = NumberFormat.getInstance();
												priceFormat.setGroupingUsed(false);
												priceFormat.setRoundingMode(RoundingMode.DOWN);
												priceFormat.setMaximumFractionDigits(2);
												priceFormat.setMinimumFractionDigits(2);
											} catch (Exception e) {
												if (Log.D)
													e.printStackTrace();
											}
										}
										if (priceFormat != null) {
											String d = priceFormat.format(newPrice);
											/** 用于详情页更新数据到列表里 */
											p.setNotifyPrice(d);
										}
									}
								}
							}
						}
					}
				}
				// In search mode the last notify result is kept in notifyState, so the list it
				// came from can apply it.
				if (searchActive) {
					if (notifyState == null) {
						notifyState = new Bundle();
					}
					notifyState.putLong("notify_last_skuId", skuId);
					notifyState.putString("notify_last_price", price);
				}
			}
		} else if (requestCode == 18) {
			if (data != null && resultCode == Activity.RESULT_OK) {
				/** 收藏，取消收藏 都需要刷新 */
				ProductDetailActivity.hasAddFavorite = data.getBoolean("hasAddFavoriteFromPD", false);
				ProductDetailActivity.hasCancelFavorite = data.getBoolean("hasCacelFavoriteFromPD", false);

				if (adapter != null && adapter.getProducts() != null) {
					try {
						long skuId = data.getLong("notify_last_skuId", -1);
						String price = data.getString("notify_last_price");
						long skuIdOnSearch = data.getLong("can_id_on_search", -1);
						if (skuIdOnSearch != -1) {
							ProductDetailActivity.hasCancelFavorite = true;
						}
						boolean hasPriceNotify = (skuId != -1 && !TextUtils.isEmpty(price));
						boolean onSearchCancel = skuIdOnSearch != -1;
						// A price-notify result or a cancel from search reloads page 1 without a
						// keyword.
						if (hasPriceNotify || onSearchCancel) {
							/** 取消关注刷新 降价提醒跳转商品详情,回退 */
							resetList("", true);
						}
					} catch (Exception e) {
						if (Log.D)
							e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns the tabs to the left-tab selection and hides the red point.
	 */
	public final void resetTabs() {
		if (tabLayout != null) {
			tabLeft.setSelected(true);
			tabRight.setSelected(false);
			if (redPointView != null) {
				redPointView.setVisibility(View.GONE);
			}
		}
	}

	public final void notifyListChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public final void requestNotifyPriceData() {
		// Fetches one item with a page size of 1, at position pageNumber * 10, which is the last
		// item of the pages loaded so far. Example: after two pages, page "20" returns item 20.
		// Sort, stock flag and, in search mode, the keyword match the list request.
		JSONObject params = new JSONObject();
		try {
			params.put("pagesize", "1");
			params.put("page", String.valueOf(pageNumber * 10));
			applySortParam(params, sortType);
			if (isStock) {
				params.put("isStock", isStock);
			}
			if (searchActive && !TextUtils.isEmpty(keyWord)) {
				params.put("keyWord", keyWord);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId(requestFunctionId);
		setting.setOnTouchEvent(false);
		setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
		setting.setJsonParams(params);
		setting.setListener(new NotifyPriceListener(this));
		setting.setEffect(0);
		setting.setNotifyUser(false);
		hostActivity.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Returns one string id per product in adapter order, or null when there are no products.
	 * Errors are logged and give null or a partly filled array.
	 */
	private String[] getProductSkuIds() {
		String[] skus = null;
		try {
			if (adapter != null && adapter.getProducts() != null && adapter.getProducts().size() > 0) {
				int length = adapter.getProducts().size();
				skus = new String[length];
				for (int i = 0; i < length; i++) {
					skus[i] = String.valueOf(adapter.getProducts().get(i).getId());
				}
			}
		} catch (Exception e) {
			if (Log.E)
				e.printStackTrace();
		}
		return skus;
	}
}
