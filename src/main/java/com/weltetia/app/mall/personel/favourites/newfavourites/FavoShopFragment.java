/*
 * Shows the user's followed shops as a paged list, with sorting, filtering and a top bar that
 * slides away as the list scrolls. onCreateViews finds the views, wires the listeners, reads the
 * "source" extra and calls showShopsTab. showShopsTab either starts the first load through
 * loadShops or, once a loader exists, shows the rows or one of three empty-panel states. loadShops
 * turns the category and sortType into a JSON request and hands it to a new NextPageLoader that
 * fills listView from page one. A sort change from the popup or the tabs reloads the list, and so
 * does a filter picked in the FavoFilterFragment shown in the drawer, whose result reaches
 * onFilterResult. The host must be a FavoListFragmentActivity, because onCreateViews uses
 * parentActivity without a null check.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDrawerLayout;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.SystemUtil;
import com.weltetia.common.utils.NextPageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the sort-menu entry, the two sort tabs and the filter entry; the other views
 * get their own listener classes, each built with this fragment.
 */
public class FavoShopFragment extends BaseFragment implements View.OnClickListener {
	// 默认
	static final int SORT_TYPE_DEFAULT = 10;
	// 促销优先
	static final int SORT_TYPE_PROMOTION = 11;
	// 有券优先
	static final int SORT_TYPE_COUPON = 12;
	// newstyle
	static final int SORT_TYPE_NEWSTYLE = 13;
	/**
	 * Each SORT_TYPE_ value (10 to 14) is stored in sortType; loadShops maps 10 to an empty sort
	 * string, 11 to "promotion", 12 to "coupon", 13 to "new" and 14 to "special", and any other
	 * value to an empty string.
	 */
	static final int SORT_TYPE_SPECIAL = 14;

	// 默认排序
	static final int SORT_DEFAULT = 1;
	// 排序菜单中的促销项
	static final int SORT_MENU_PROMOTION = 2;
	// 排序菜单中的有券项
	static final int SORT_MENU_COUPON = 3;
	// 促销优先
	static final int SORT_PROMOTION = 4;
	// 有券优先
	static final int SORT_COUPON = 5;

	/**
	 * Set in onAttach by casting the host; it stays null if the cast throws, and onDetach clears
	 * it.
	 */
	FavoListFragmentActivity parentActivity;
	private String title;
	// 分类id
	String categoryId;
	/**
	 * loadShops skips a request only while this is true and both the sort and the category equal
	 * the last ones sent; loadShops itself resets it to false.
	 */
	boolean needReload;
	// 现货标识
	private boolean stockOnly;
	// 是否有筛选
	boolean hasFilter;
	public SourceEntity source;
	/**
	 * When true, an empty list in showShopsTab shows the network-error panel instead of the
	 * no-match or no-follow panel.
	 */
	boolean isNetworkError;
	/**
	 * Decides in showShopsTab whether moreButton is visible or gone.
	 */
	boolean showFilterButton;
	boolean pendingShow;
	boolean isFirstLoad = true;
	private LinearLayout tabContainer;
	private View tabShops;
	private View tabOther;
	private ImageView redPointView;
	JDDrawerLayout drawerLayout;
	View drawerContent;
	ProductBaseFragment contentFragment;

	private LinearLayout topLayout;

	LinearLayout loadingHeader;

	ListView listView;
	int fetchMode;

	ImageView backToTopButton;
	ImageView moreButton;
	private View hintView;
	View emptyPanel;
	private View emptyPanelInner;
	ImageView emptyImage;
	private TextView emptyTitle;
	private TextView emptySubtitle;
	private TextView emptyHint;
	private Button emptyButton;

	/**
	 * Height of topLayout cached by initListTitle. It is also the farthest startAnimation pushes
	 * the layout up, and stays 0 until a measure gives a non-zero height.
	 */
	int topLayoutHeight;
	int sortType = SORT_TYPE_DEFAULT;
	LinearLayout filterBar;

	private RelativeLayout sortMenuLayout;
	private RelativeLayout promotionSortLayout;
	private RelativeLayout couponSortLayout;
	private RelativeLayout filterLayout;
	TextView sortMenuText;
	ImageView sortArrow;
	PopupWindow sortPopup;

	/**
	 * Taken from the filter result's "allCount" extra. Together with hasFilter, a positive value
	 * makes an empty list keep the filter bar and show the no-match state instead of the no-follow
	 * state.
	 */
	int allCount;
	boolean isHeaderShown;

	NextPageLoader pageLoader;
	boolean isLoaded;
	boolean isLoadingMore;

	boolean isRefreshing;
	boolean isPageEnd;

	private TextView headerSpacer;

	/**
	 * Category and sort of the last request, which loadShops compares against to skip a repeat.
	 */
	private String lastCategory = "";
	private int lastSortType = SORT_TYPE_DEFAULT;
	/**
	 * Holds the popup choice using SORT_ values 1 to 5. The popup marks only 1, 2 or 3 as checked,
	 * so after a tab sets 4 or 5 no popup row is checked.
	 */
	int popupSort = SORT_DEFAULT;
	
	boolean canLoadMore=true;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host of any other type leaves parentActivity null; the exception is printed only when
		// Log.D is set.
		try {
			parentActivity = (FavoListFragmentActivity) activity;
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped so the fragment keeps no reference to the activity after detach.
		parentActivity = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the activity's sub root view before this fragment builds its own; this is skipped
		// if the host cast failed.
		if (parentActivity != null) {
			parentActivity.setSubRootView(null);
		}
	}

	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		View root = ImageUtil.inflate(R.layout.favo_shops_fragment, null);

		tabContainer = (LinearLayout) root.findViewById(R.id.fragment_favo_tabcontainer);
		tabOther = tabContainer.findViewById(R.id.tab_other_text);
		tabOther.setOnClickListener(tabClickListener);

		tabShops = root.findViewById(R.id.tab_shops_image);
		tabShops.setOnClickListener(tabClickListener);
		// performClick runs tabClickListener as if the shops tab had been tapped. The selected
		// states are then set directly so the shops tab shows as chosen.
		tabShops.performClick();
		tabShops.setSelected(true);
		tabOther.setSelected(false);

		drawerLayout = (JDDrawerLayout) root.findViewById(R.id.fragment_drawer);
		// The drawer stays locked shut until the filter entry opens it and unlocks it in onClick;
		// showShopsTab locks it again.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.setDrawerListener(new CommentPhotoAdapter(this));
		drawerContent = root.findViewById(R.id.fragment_drawer_below);
		drawerContent.setOnTouchListener(new DrawerTouchListener(this));
		// Posting delays ContentPostRunnable until drawerContent has been attached and laid out.
		drawerContent.post(new ContentPostRunnable(this));
		ImageView return_button = (ImageView) root.findViewById(R.id.return_btn);
		parentActivity.setTitleBack(return_button);
		hintView = root.findViewById(R.id.fragment_favo_shop_hintview);
		hintView.setVisibility(View.GONE);
		emptyPanel = root.findViewById(R.id.empty_panel);
		emptyPanel.setVisibility(View.GONE);
		emptyPanelInner = emptyPanel.findViewById(R.id.empty_panel_inner);
		emptyImage = (ImageView) emptyPanel.findViewById(R.id.empty_image);
		emptyTitle = (TextView) emptyPanel.findViewById(R.id.empty_text_title);
		emptySubtitle = (TextView) emptyPanel.findViewById(R.id.empty_subtext);
		emptyHint = (TextView) emptyPanel.findViewById(R.id.empty_hint);
		emptyButton = (Button) emptyPanel.findViewById(R.id.empty_button);
		emptyButton.setOnClickListener(new RetryClickListener(this));
		listView = (ListView) root.findViewById(R.id.shops_listview);
		// Row handed to the page loader in loadShops for use while pages load; it is centered
		// here.
		loadingHeader = (LinearLayout) ImageUtil.inflate(R.layout.jshop_miaosha_item_header, null);
		loadingHeader.setGravity(Gravity.CENTER);

		topLayout = (LinearLayout) root.findViewById(R.id.fragment_favo_shop_topLayout);
		topLayout.setOnTouchListener(new TopLayoutTouchListener(this));
		listView.setOnScrollListener(new ListScrollStateListener(this));
		backToTopButton = (ImageView) root.findViewById(R.id.banner_back_top_id);
		backToTopButton.setImageResource(R.drawable.favo_backtotop_selector);
		isFirstLoad = true;
		backToTopButton.setVisibility(View.GONE);
		backToTopButton.setOnClickListener(new BackToTopClickListener(this));
		filterBar = (LinearLayout) root.findViewById(R.id.fragment_filterbar);
		sortMenuLayout = (RelativeLayout) root.findViewById(R.id.sort_menu_layout);
		promotionSortLayout = (RelativeLayout) root.findViewById(R.id.promotion_tab);
		couponSortLayout = (RelativeLayout) root.findViewById(R.id.coupon_tab);
		filterLayout = (RelativeLayout) root.findViewById(R.id.fragment_filtermenu);
		sortMenuLayout.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		promotionSortLayout.setOnClickListener(this);
		couponSortLayout.setOnClickListener(this);
		sortMenuText = (TextView) root.findViewById(R.id.sort_menu_text);
		sortArrow = (ImageView) root.findViewById(R.id.sort_arrow_img);

		moreButton = (ImageView) root.findViewById(R.id.fragment_favo_more_btn);
		moreButton.setOnClickListener(new MoreClickListener(this));
		redPointView = (ImageView) root.findViewById(R.id.red_point_view);
		redPointView.setVisibility(View.GONE);
		// The caller's "source" extra is kept. Without one, a default "favoriteList" source is
		// used. If the intent itself is null, source stays unset.
		if (parentActivity.getIntent() != null) {
			SourceEntity intentSource = (SourceEntity) parentActivity.getIntent().getSerializableExtra("source");
			if (intentSource != null) {
				source = intentSource;
				if (Log.D) {
					System.out.println(source);
				}
			} else {
				source = new SourceEntity("favoriteList", "");
				if (Log.D) {
					System.err.println("FavoShopFragment SourceEntity = null");
				}
			}
		}

		// Must come last, because showShopsTab uses the drawer, empty panel, list, filter bar,
		// buttons and red dot found above.
		showShopsTab();
		return root;
	}

	
	/**
	 * Makes room at the top of the list for topLayout. It measures the layout with unspecified
	 * specs (0) and gives the list an invisible header of that height. It returns early when the
	 * height is 0 or unchanged. The first call adds the spacer, and later calls resize it.
	 * Example: a measured height of 120 px becomes a 120 px spacer, so the first shop row starts
	 * 120 px down.
	 */
	final void initListTitle() {
		topLayout.measure(0, 0);
		int tempHeight = topLayout.getMeasuredHeight();
		if (Log.D) {
			Log.d("FavoShopFragment", "initListTitle() -->> topLayoutHeight = " + topLayoutHeight + " tempHeight = " + tempHeight);

		}
		if (tempHeight == 0 || topLayoutHeight == tempHeight)
			return;
		if (topLayoutHeight == tempHeight)
			return;
		topLayoutHeight = tempHeight;

		// The existing header is assumed to be headerSpacer, since this method is the only place a
		// header is added.
		if (listView.getHeaderViewsCount() == 0) {
			headerSpacer = new TextView(parentActivity);
			headerSpacer.setHeight(tempHeight);
			headerSpacer.setVisibility(View.INVISIBLE);
			listView.addHeaderView(headerSpacer);
		} else {
			headerSpacer.setHeight(topLayoutHeight);
		}
	}

	/**
	 * Back closes an open filter drawer first, otherwise a showing sort popup. The method returns
	 * false after closing either one and true when neither was open.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout != null && drawerContent != null && drawerLayout.isDrawerOpen(drawerContent)) {
			drawerLayout.closeDrawer(drawerContent);
			return false;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && sortPopup != null && sortPopup.isShowing()) {
			sortPopup.dismiss();
			return false;
		} 
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.sort_menu_layout) {

			// The same entry toggles the popup: a tap while it is showing dismisses it, otherwise
			// a fresh menu view is inflated.
			if (sortPopup != null && sortPopup.isShowing()) {
				sortPopup.dismiss();
			} else {
				View menuView = ImageView.inflate(parentActivity, R.layout.favo_shop_sortmenu, null);
				menuView.setFocusable(true);
				menuView.requestFocus();
				RelativeLayout defaultLayout = (RelativeLayout) menuView.findViewById(R.id.default_sort);
				RelativeLayout promotionLayout = (RelativeLayout) menuView.findViewById(R.id.promotion_sort);
				RelativeLayout vouchers_layout = (RelativeLayout) menuView.findViewById(R.id.vouchers_sort);

				TextView defaultText = (TextView) menuView.findViewById(R.id.default_sort_name);
				TextView promotionText = (TextView) menuView.findViewById(R.id.promotion_sort_name);
				TextView couponText = (TextView) menuView.findViewById(R.id.vouchers_sort_name);

				ImageView defaultSelect = (ImageView) menuView.findViewById(R.id.default_sort_check);
				ImageView promotionSelect = (ImageView) menuView.findViewById(R.id.promotion_sort_check);
				ImageView couponselect = (ImageView) menuView.findViewById(R.id.vouchers_sort_check);

				// 初始化点击事件
				defaultLayout.setOnClickListener(new SortDefaultClickListener(this));
				promotionLayout.setOnClickListener(new SortPromotionClickListener(this));
				vouchers_layout.setOnClickListener(new SortCouponClickListener(this));
				// 初始化按钮状态
				defaultText.setTextColor(getResources().getColor(R.color.personel_origen_color));
				defaultSelect.setBackgroundResource(R.drawable.unselect);
				promotionText.setTextColor(getResources().getColor(R.color.personel_origen_color));
				promotionSelect.setBackgroundResource(R.drawable.unselect);
				couponText.setTextColor(getResources().getColor(R.color.personel_origen_color));
				couponselect.setBackgroundResource(R.drawable.unselect);

				// 选择之前的排序
				switch (popupSort) {
				case SORT_DEFAULT:
					defaultText.setTextColor(getResources().getColor(R.color.orange));
					defaultSelect.setBackgroundResource(R.drawable.select);
					break;

				case SORT_MENU_PROMOTION:
					promotionText.setTextColor(getResources().getColor(R.color.orange));
					promotionSelect.setBackgroundResource(R.drawable.select);
					break;

				case SORT_MENU_COUPON:
					couponText.setTextColor(getResources().getColor(R.color.orange));
					couponselect.setBackgroundResource(R.drawable.select);
					break;
				}

				menuView.findViewById(R.id.empty_sort).setOnTouchListener(new PopupTouchListener(this));

				menuView.findViewById(R.id.sort_cancel).setOnClickListener(new PopupCloseClickListener(this));
				sortPopup = new PopupWindow(parentActivity);
				// Popup height is DPIUtil.getHeight() scaled by 1080/1280 in integer math.
				// Multiplying first keeps the precision: 1920 gives 1620, and 1280 gives 1080.
				int height = DPIUtil.getHeight() * 1080 / 1280;
				sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				sortPopup.setHeight(height);
				sortPopup.setContentView(menuView);
				sortPopup.setOutsideTouchable(true);
				sortPopup.setFocusable(true);

				// 0xffffff has zero alpha, so this background is fully transparent. A PopupWindow
				// needs a background drawable for outside touches to dismiss it.
				sortPopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
				sortPopup.setAnimationStyle(R.style.popwin_anim_style);
				sortPopup.showAsDropDown(sortMenuLayout);
				sortPopup.setOnDismissListener(new PopupDismissListener(this));
				// The arrow turns from 0 to 180 degrees over 800 ms; rotateArrowBack turns it back
				// after dismissal.
				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sortArrow, "rotation", 0F, 180F);
				objectAnimator.setDuration(800L);
				objectAnimator.start();

			}
		} else if (id == R.id.promotion_tab) {// 促销优先
			// The highlight, sortType and popupSort are all set before loadShops. This way the
			// request carries the new sort, and the repeat check compares against it.
			selectSortTab(SORT_TYPE_PROMOTION);
			sortType = SORT_TYPE_PROMOTION;
			popupSort = SORT_PROMOTION;
			loadShops(categoryId);
			JDMtaUtils.sendCommonData(parentActivity, "MyFollowShop_SortTab", "促销优先", "", parentActivity, "", FavoListFragmentActivity.class.getName(), "",
					"MyFollow_Main", "");

		} else if (id == R.id.coupon_tab) {// 有券优先
			selectSortTab(SORT_TYPE_COUPON);
			sortType = SORT_TYPE_COUPON;
			popupSort = SORT_COUPON;
			loadShops(categoryId);
			JDMtaUtils.sendCommonData(parentActivity, "MyFollowShop_SortTab", "有券优先", "", parentActivity, "", FavoListFragmentActivity.class.getName(), "",
					"MyFollow_Main", "");

		} else if (id == R.id.fragment_filtermenu) {
			JDMtaUtils.sendCommonData(parentActivity, "MyFollowShop_Filter", "", "", parentActivity, "", FavoListFragmentActivity.class.getName(), "", "MyFollow_Main", "");

			// The filter fragment receives the current category and stock flag; onFilterResult
			// applies whatever the user picks there.
			FavoFilterFragment filterFragment = new FavoFilterFragment();
			Bundle args = new Bundle();
			args.putInt("fromTab", 1);
			args.putString("categoryId", categoryId);
			args.putBoolean("bStock", stockOnly);
			filterFragment.setArguments(args);
			showFragment(filterFragment);
			// The filter entry toggles the drawer. Unlocking lets the user swipe it shut while the
			// filter is shown.
			if (drawerLayout.isDrawerOpen(drawerContent)) {
				drawerLayout.closeDrawer(drawerContent);

			} else {
				drawerLayout.openDrawer(drawerContent);
			}
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

			JDMtaUtils.sendCommonData(parentActivity, "MyFollow_Category", "", "", parentActivity, "", FavoListFragmentActivity.class, "");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	RadioGroup.OnCheckedChangeListener checkedListener = new CheckedChangeListener(this);
	/**
	 * Field initialisers run when the fragment is constructed, so tabClickListener already exists
	 * when onCreateViews wires the tabs.
	 */
	View.OnClickListener tabClickListener = new TabClickListener(this);
	AbsListView.OnScrollListener scrollListener = new ShopListScrollListener(this);

	/**
	 * Resets the shops view: it locks the drawer, hides the empty panel and red dot, and puts
	 * topLayout back at 0. With no loader yet, it starts the first unfiltered, default-sorted
	 * load. Otherwise it shows the rows if the adapter holds more than its headers, or else picks
	 * an empty panel. A network error comes first, then no-match (filtered with allCount above 0,
	 * filter bar kept), then no-follow.
	 */
	void showShopsTab() {
		Log.d("FavoShopFragment", "showShopsTab");
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		emptyPanel.setVisibility(View.GONE);
		redPointView.setVisibility(View.GONE);

		if (moreButton != null) {
			if (showFilterButton) {
				moreButton.setVisibility(View.VISIBLE);
			} else {
				moreButton.setVisibility(View.GONE);
			}
		}

		startAnimation(0);
		ListAdapter adapter = listView.getAdapter();
		if (pageLoader == null) {
			filterBar.setVisibility(View.GONE);
			backToTopButton.setVisibility(View.GONE);
			loadShops("");
			selectSortTab(SORT_TYPE_DEFAULT);
		} else {
			// getCount() includes header views, so the header count is subtracted: one spacer and
			// no shops gives 0, which takes the empty branch.
			if (adapter != null && adapter.getCount() - listView.getHeaderViewsCount() > 0) {
				filterBar.setVisibility(View.VISIBLE);
				backToTopButton.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				// Any exception from measuring is printed and the list is still shown.
				try {
					initListTitle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				emptyPanel.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				if (hasFilter && allCount > 0) {
					filterBar.setVisibility(View.VISIBLE);
					if (isNetworkError) {
						showNetworkError();
					} else {
						showEmptyState();
					}

				} else {
					if (isNetworkError) {
						showNetworkError();
					} else {
						showNoFollowState();
					}

				}
			}
		}
		hintView.setVisibility(View.GONE);

		// Records in the activity's preferences that the red point has been handled.
		parentActivity.putBooleanToPreference("isFirstShowRedPoint", false);
	}

	/**
	 * Guarded by tabContainer, which onCreateViews sets together with both tabs, so nothing
	 * happens before the view exists.
	 */
	public final void resetTabSelection() {
		if (tabContainer != null) {
			tabShops.setSelected(true);
			tabOther.setSelected(false);
		}
	}

	/**
	 * Sets topLayout's y to value with zero duration, so the move is immediate. The list's
	 * scrollbar is hidden while |value| is below topLayoutHeight and shown once the layout is
	 * pushed fully out. For a height of 120, -60 hides it and -120 shows it. Before API 11 a top
	 * padding of value is used instead of y.
	 */
	private void startAnimation(int value) {

		if (Log.D) {
			Log.d("FavoShopFragment", "startAnimation() -->> value = " + value);
			Log.d("FavoShopFragment", "startAnimation() -->> topLayoutHeight = " + topLayoutHeight);

		}

		if (Math.abs(value) >= 0 && Math.abs(value) < topLayoutHeight) {
			listView.setVerticalScrollBarEnabled(false);
		} else {
			listView.setVerticalScrollBarEnabled(true);
		}

		if (Log.D) {
			Log.d("FavoShopFragment", "startAnimation() -->> no return ");

		}

		if (android.os.Build.VERSION.SDK_INT >= 11) {
			Interpolator interpolator = AnimationUtils.loadInterpolator(parentActivity, android.R.anim.accelerate_decelerate_interpolator);
			ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(topLayout, "y", value);
			objectAnimator.setInterpolator(interpolator);
			objectAnimator.setDuration(0L);
			objectAnimator.start();
		} else {
			topLayout.setPadding(0, value, 0, 0);
		}
	}

	/**
	 * The three empty states share the same panel views, so each one sets every text, color, size
	 * and visibility it relies on; all three tag the panel with false.
	 */
	final void showNetworkError() {
		emptyImage.setBackgroundResource(R.drawable.badconnection);
		emptyTitle.setText("网络请求失败");
		emptyTitle.setTextColor(getResources().getColor(R.color.light_red));
		emptySubtitle.setText("请检查您的网络");
		emptySubtitle.setVisibility(View.VISIBLE);
		emptyHint.setVisibility(View.GONE);
		emptyButton.setVisibility(View.GONE);
		emptySubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		emptyPanel.setTag(false);
	}

	final void showEmptyState() {
		emptyImage.setBackgroundResource(R.drawable.sortnull);
		emptyTitle.setText("抱歉，没有找到符合条件的店铺");
		emptyTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
		emptyHint.setVisibility(View.GONE);
		emptySubtitle.setVisibility(View.GONE);
		emptyButton.setVisibility(View.GONE);
		emptyPanel.setTag(false);
	}

	/**
	 * The title is blanked here; the message goes in the subtitle and hint at 17sp. The visible
	 * button is handled by the RetryClickListener set in onCreateViews.
	 */
	final void showNoFollowState() {
		emptyImage.setBackgroundResource(R.drawable.sortnull);
		emptyTitle.setText("");
		emptyTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
		emptyHint.setText("何不去逛逛~");
		emptySubtitle.setText("您还没有关注过店铺");
		emptySubtitle.setVisibility(View.VISIBLE);
		emptyButton.setText("去逛逛更多好店");
		emptySubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		emptyButton.setVisibility(View.VISIBLE);
		emptyHint.setVisibility(View.VISIBLE);

		emptyHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		emptyPanel.setTag(false);
	}

	/**
	 * Builds the first-page request and replaces pageLoader with a new loader for it; the previous
	 * loader object is not reused.
	 */
	void loadShops(String categoryId) {
		// A null or empty id becomes "", so the equals check below and the JSON field never see
		// null.
		if(TextUtils.isEmpty(categoryId))
			categoryId = "";
		if (this.needReload && this.lastSortType == this.sortType && this.lastCategory.equals(categoryId)
				&& this.needReload) {//这几条数据和上次保持一致，也不需要加载了，以免重复加载
			return;
		}
		// Stored before the request is sent. An identical later call is skipped only after
		// needReload has been set to true again.
		this.lastSortType = this.sortType;
		this.lastCategory = categoryId;
		this.needReload = false;

		// Hides the empty panel and resets its image before the new results arrive.
		if (emptyPanel != null) {
			emptyPanel.setVisibility(View.GONE);
			emptyImage.setBackgroundResource(R.drawable.unselect);
		}

		JSONObject jsonObject = new JSONObject();
		try {
			// Request body: page "1" with page size "10" as strings, the category under
			// "catagory", activityStatus 1, and the sort string derived from sortType.
			jsonObject.put("pagesize", "10");
			jsonObject.put("page", "1");
			if (categoryId == null) {
				categoryId = "";
			}
			jsonObject.put("catagory", categoryId);
			jsonObject.put("activityStatus", 1);
			switch (sortType) {
			case SORT_TYPE_DEFAULT:
				jsonObject.put("sort", "");
				break;
			case SORT_TYPE_PROMOTION:
				jsonObject.put("sort", "promotion");
				break;
			case SORT_TYPE_COUPON:
				jsonObject.put("sort", "coupon");
				break;
			case SORT_TYPE_NEWSTYLE:
				jsonObject.put("sort", "new");
				break;
			case SORT_TYPE_SPECIAL:
				jsonObject.put("sort", "special");
				break;
			default:
				jsonObject.put("sort", "");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// BackClickListener is assigned as the NextPageLoader. It calls "getFollows" with this
		// JSON, fills listView, and uses loadingHeader while loading.
		pageLoader = new BackClickListener(this, parentActivity, listView, loadingHeader, "getFollows", jsonObject, "");
		pageLoader.setHost(Configuration.getJshopHost());
		pageLoader.setNeedNoDateView(false);
		pageLoader.setPageSize(20);
		// Shows the first page, starting the fetch for the new criteria.
		pageLoader.showPageOne(true);

	}

	/**
	 * Maps 1 to 上新 (new arrivals), 2 to 促销 (promotion), 3 to 专题 (feature) and 4 to 专题插件 (feature
	 * plugin); any other number gives an empty string. These numbers are separate from the SORT_
	 * constants.
	 */
	public static String getSortName(int sort) {
		String sortName = "";
		switch (sort) {
		case 1:
			sortName = "上新";
			break;
		case 2:
			sortName = "促销";
			break;
		case 3:
			sortName = "专题";
			break;
		case 4:
			sortName = "专题插件";
			break;
		}
		return sortName;
	}

	/**
	 * Reads couponId (default 0) and shopName from a non-null result intent. A couponId of 0
	 * changes nothing. Otherwise a CouponUpdate is applied through pageLoader.modifyData, which is
	 * skipped if no load has started.
	 */
	public final void updateCoupon(Intent data) {
		long couponId = data.getLongExtra("couponId", 0);
		String shopName = data.getStringExtra("shopName");
		if (couponId != 0) {
			CouponUpdate couponUp = new CouponUpdate(this, shopName, couponId);
			if (pageLoader != null)
				pageLoader.modifyData(couponUp);
		}
	}

	/**
	 * Only 10, 11 and 12 change the highlight; 13, 14 and any other value leave the tabs as they
	 * are.
	 */
	final void selectSortTab(int sortType) {
		switch (sortType) {
		case SORT_TYPE_DEFAULT:
			sortMenuLayout.setSelected(true);
			promotionSortLayout.setSelected(false);
			couponSortLayout.setSelected(false);
			break;
		case SORT_TYPE_PROMOTION:
			sortMenuLayout.setSelected(false);
			promotionSortLayout.setSelected(true);
			couponSortLayout.setSelected(false);
			break;

		case SORT_TYPE_COUPON:
			sortMenuLayout.setSelected(false);
			promotionSortLayout.setSelected(false);
			couponSortLayout.setSelected(true);
			break;
		}
	}

	/**
	 * Pops the whole back stack, then replaces the drawer content with fragment.
	 * commitAllowingStateLoss is used when SystemUtil.shouldAllowStateLoss() says so, since a
	 * plain commit after state is saved throws. contentFragment is updated only if nothing threw;
	 * failures are printed when Log.E is set.
	 */
	private void showFragment(ProductBaseFragment fragment) {
		try {
			FragmentManager fm = parentActivity.getSupportFragmentManager();
			fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.fragment_drawer_below, fragment);
			if (SystemUtil.shouldAllowStateLoss()) {
				ft.commitAllowingStateLoss();
			} else {
				ft.commit();
			}

			contentFragment = fragment;

		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Closes the drawer even when data is null, and a null intent changes nothing else. Otherwise
	 * the stock flag, category and allCount come from the extras, hasFilter becomes true, and
	 * loadShops runs with the new category.
	 */
	public final void onFilterResult(Intent data) {
		if (drawerLayout.isDrawerOpen(drawerContent)) {
			drawerLayout.closeDrawer(drawerContent);
		}
		if (data != null) {
			if (emptyPanel != null && emptyPanel.getVisibility() == View.VISIBLE) {
				emptyPanel.setVisibility(View.GONE);
			}
			stockOnly = data.getBooleanExtra("isStock", false);
			hasFilter = true;
			categoryId = data.getStringExtra("categoryId");
			allCount = data.getIntExtra("allCount", 0);
			loadShops(categoryId);
		}
	}

	/**
	 * Checks drawerLayout for null, so it is harmless before onCreateViews.
	 */
	public final void closeDrawer() {
		if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerContent)) {
			drawerLayout.closeDrawer(drawerContent);
		}
	}

	private boolean isNonDefaultSort() {
		return sortType != SORT_TYPE_DEFAULT;
	}

	/**
	 * Turns from -180 back to 0 over 800 ms, matching the opening turn. Since -180 looks the same
	 * as the 180 reached when opening, the arrow keeps turning the same way.
	 */
	void rotateArrowBack(View arrow) {
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", -180F, 0F);
		objectAnimator.setDuration(800L);
		objectAnimator.start();
	}

	// 根据列表首个子项的位置移动顶部布局，最多移出其自身高度
	void moveTopLayout(AbsListView view, View firstChild) {
		if (firstChild == null) {
			startAnimation(0);
		} else {
			// A child below the list top counts as 0, so the layout never moves below its origin.
			// With a height of 120, a top of -50 gives -50 and a top of -300 is clamped to -120.
			int top = firstChild.getTop() <= 0 ? firstChild.getTop() : 0;
			startAnimation(Math.max(top, -topLayoutHeight));
		}
	}

	/**
	 * Confirm goes to UnfollowConfirmClickListener with the shop and this dialog. The cancel
	 * button is hidden, so only confirm or cancelling the dialog (setCancelable(true)) closes it.
	 */
	void showUnfollowDialog(FavoShopItem shop) {
		JDDialog dialog = new JDDialog(parentActivity);
		View dialogView = ImageUtil.inflate(R.layout.coupon_filter_category_layout, null);
		dialog.setContentView(dialogView);
		((Button) dialogView.findViewById(R.id.favo_unfollow_confirm)).setOnClickListener(new UnfollowConfirmClickListener(this, shop, dialog));
		((Button) dialogView.findViewById(R.id.favo_unfollow_cancel)).setVisibility(View.GONE);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Queues a "followShop" request for the shop's id on the activity's async pool, with follow
	 * true or false. FollowShopListener gets the shop, activity, flag and view to act on the
	 * reply.
	 */
	private void followShop(IMyActivity activity, ImageView followView, FavoShopItem shop, boolean follow) {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(Configuration.getJshopHost());
		setting.putJsonParam("shopId", String.valueOf(shop.getShopId()));
		setting.putJsonParam("follow", follow);
		setting.setFunctionId("followShop");
		setting.setListener(new FollowShopListener(this, shop, activity, follow, followView));
		activity.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Sends the same request as followShop with follow fixed to false; the reply goes to
	 * UnfollowShopListener.
	 */
	void unfollowShop(IMyActivity activity, FavoShopItem shop) {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(Configuration.getJshopHost());
		setting.putJsonParam("shopId", String.valueOf(shop.getShopId()));
		setting.putJsonParam("follow", false);
		setting.setFunctionId("followShop");
		setting.setListener(new UnfollowShopListener(this, shop, activity));
		activity.getHttpGroupaAsynPool().add(setting);
	}

	private String getUrlOrDefault(String url) {
		return TextUtils.isEmpty(url) ? "http://" : url;
	}

	/**
	 * Does nothing for a null shop. It packs venderId, shopname and shopId into the "brand.json"
	 * extra, adds a "shop_from_favorite" source, sends the click event, and opens
	 * JshopMainShopActivity in the frame without navigation. On a JSONException the intent still
	 * starts with the keys added so far.
	 */
	void openShop(FavoShopItem shop) {
		if (shop != null) {
			Intent intent = new Intent(parentActivity, JshopMainShopActivity.class);
			JSONObject brand = new JSONObject();
			try {
				long shopId = shop.getShopId();
				brand.put("venderId", shop.getVenderId());
				brand.put("shopname", shop.getShopName());
				brand.put("shopId", shopId);
				JDMtaUtils.sendCommonData(parentActivity, "MyFollow_Shopid", String.valueOf(shopId), "onItemClick", this, "",
						JshopMainShopActivity.class, "" + shop.getShopId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			intent.putExtra("brand.json", brand.toString());
			SourceEntity shopSource = new SourceEntity("shop_from_favorite", "");
			Bundle bundle = new Bundle();
			bundle.putSerializable("source", shopSource);
			intent.putExtras(bundle);
			parentActivity.startActivityInFrameWithNoNavigation(intent);
		}
	}

	private void resetSortTab(int sortType) {
		selectSortTab(SORT_TYPE_DEFAULT);
	}

}
