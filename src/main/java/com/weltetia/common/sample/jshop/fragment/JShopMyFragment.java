/*
 * Fragment that lists the shops the user follows, with sort tabs, a sort popup, a top bar that
 * slides away as the list scrolls, and tip views for network errors and empty results.
 * fetchFollows turns sortMode and the category into JSON request parameters and hands them to a
 * FollowPageLoader that loads page one into shopListView; it sends nothing when isLoaded is set
 * and neither sort nor category has changed. Listener classes call the static helpers below with
 * this fragment and read and write its package-private fields directly. onAttach must set activity
 * before onCreate uses it, and onViewCreated must bind the views before startAnimation2 or
 * fetchFollows run.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.JshopShopFlags.JshopShopInfo;
import com.weltetia.common.sample.jshop.JShopMineActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are package-private so the listener classes and static helpers can reach the fragment's
 * views and sort state.
 */
public class JShopMyFragment extends BaseFragment {
	/**
	 * Set in onAttach only when the host is a JShopMineActivity; any other host makes the cast
	 * fail silently and leaves this null.
	 */
	JShopMineActivity activity;
	/**
	 * Created lazily on the first animated call of startAnimation2 and reused after that.
	 */
	private AccelerateDecelerateInterpolator interpolator;

	RelativeLayout defaultSortView;
	private RelativeLayout filterSortView, promotionSortView,
			couponSortView;
	TextView sortDefaultText;
	ImageView sortDefaultIcon;
	PopupWindow sortPopupWindow;
	TextView headerSpacer;
	LinearLayout operationLayout;
	ListView shopListView;
	/**
	 * Read from the "allCount" extra in applyIntent, 0 when the extra is absent.
	 */
	int allCount;
	View mNoDataView;
	LinearLayout loadingLayout;
	boolean isScrolling;
	int currentFirstItem;
	
	/**
	 * Switches the list to the category carried by the intent; clearing isLoaded makes
	 * fetchFollows send a request even when the category and sort match the last load.
	 */
	public final void applyIntent(Intent data) {
		if (mNoDataView != null) {
			if (mNoDataView.getVisibility() == View.VISIBLE) {
				mNoDataView.setVisibility(View.GONE);
			}
		}
		fromCategoryIntent = true;
		categoryId = data.getStringExtra("categoryId");
		allCount = data.getIntExtra("allCount", 0);
		activity.setSubRootView(null);
		isLoaded = false;
		fetchFollows(categoryId);
	}
	
	/** 随着ListView滚动而隐藏的layout */
	LinearLayout topLayout;
	/** 随着ListView滚动而隐藏的高度 */
	int topLayoutHeight;

	/**
	 * 1, 2 or 3, deciding which of the three popup rows showSortPopup highlights.
	 */
	int sortType = 1;

	final static String TAG = "JShopMyFragment";

	/**
	 * Mapped to the request's "sort" value in fetchFollows (10 default, 11 promotion, 12 coupon,
	 * 13 new, 14 special); selectSortTab reacts only to 10, 11 and 12.
	 */
	int sortMode = 10;
    String categoryId = null;
	volatile int currentPage = 1;
	boolean hasMore;
	ImageView homeToTopView;
	boolean fromCategoryIntent = false;
	boolean isRequesting = false;
	/**
	 * While true and neither sortMode nor the category differs from the last request, fetchFollows
	 * sends nothing.
	 */
	boolean isLoaded = false;
	/**
	 * Category and sort mode of the last request, compared in fetchFollows to detect a change.
	 */
	private String currentCategory = "";
	private int lastSortMode = 10;
	/** 分页请求对象 */
	NextPageLoader pageLoader;
	boolean isEmptyShown = false;
	/**
	 * Built once, around the layout's error view, by whichever show method runs first, and reused
	 * by the others.
	 */
	private ErrorViewController emptyStateView = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the activity field, so it relies on onAttach having run first.
		activity.setSubRootView(null);
        setPageId("MyFollow_Main");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.jshop_my_fragment, null);
	}
	
	/**
	 * Back closes an open sort popup and consumes the key; any other key, or back without a
	 * visible popup, returns false so the caller handles it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && sortPopupWindow != null && sortPopupWindow.isShowing()) {
			sortPopupWindow.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mNoDataView = view.findViewById(R.id.jshop_error_view);
		mNoDataView.setVisibility(View.GONE);
		shopListView = (ListView) view.findViewById(R.id.shop_list);
		// Inflated without a parent and passed to the page loader in fetchFollows.
		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
		loadingLayout.setGravity(Gravity.CENTER);
		topLayout = (LinearLayout) view.findViewById(R.id.favo_list_top_layout);
		topLayout.setOnTouchListener(new FragmentTouchListener(this));
		shopListView.setOnScrollListener(new FragmentScrollListener2(this));
		
		operationLayout = (LinearLayout) view
				.findViewById(R.id.shop_operation_layout);

		defaultSortView = (RelativeLayout) view
				.findViewById(R.id.shop_sort_default_view);
		filterSortView = (RelativeLayout) view
				.findViewById(R.id.shop_sort_filter_view);
		promotionSortView = (RelativeLayout) view
				.findViewById(R.id.shop_sort_promotion_view);
		couponSortView = (RelativeLayout) view
				.findViewById(R.id.shop_sort_coupon_view);

		defaultSortView.setOnClickListener(mClickListener);
		filterSortView.setOnClickListener(mClickListener);
		promotionSortView.setOnClickListener(mClickListener);
		couponSortView.setOnClickListener(mClickListener);

		sortDefaultText = (TextView) view
				.findViewById(R.id.shop_sort_default_text);
		sortDefaultIcon = (ImageView) view
				.findViewById(R.id.shop_sort_default_icon);
		
		homeToTopView = (ImageView) view.findViewById(R.id.home_to_top);
		homeToTopView.setOnClickListener(mClickListener);

		// Starts on the default tab and loads all categories; isLoaded is still false here, so the
		// request is always sent.
		selectSortTab(10);
		fetchFollows("");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.activity = (JShopMineActivity) activity;
		} catch (Exception exp) {
		}
	}
	
	private View.OnClickListener mClickListener = new SortMenuClickListener(this);

	AbsListView.OnScrollListener onScrollListener = new FragmentScrollListener(this);

	/**
	 * Marks exactly one of the three tab views as selected; other modes change nothing, and
	 * filterSortView is never marked.
	 */
	final void selectSortTab(int mode) {
		switch (mode) {
		case 10:
			defaultSortView.setSelected(true);
			promotionSortView.setSelected(false);
			couponSortView.setSelected(false);
			break;
		case 11:
			defaultSortView.setSelected(false);
			promotionSortView.setSelected(true);
			couponSortView.setSelected(false);
			break;
		case 12:
			defaultSortView.setSelected(false);
			promotionSortView.setSelected(false);
			couponSortView.setSelected(true);
			break;
		default:
			break;
		}
	}
	
	final static class ShopItemViewHolder {
		View itemView;
		TextView followText;
		ImageView logoImage;
		TextView nameText;
		TextView fansText;
		LinearLayout infoLayout;
		RatingBar ratingBar;
		TextView scoreText;
		LinearLayout promoLayout;
		TextView priceText;
		TextView oldPriceText;
		TextView promoText;
		TextView couponText;
		View dividerView;
		LinearLayout tagLayout;
		LinearLayout ratingLayout;
		TextView tagText;
	}
	
	/**
	 * Moves topLayout so its y becomes distination: 0 shows it fully, -topLayoutHeight hides it.
	 * With topLayoutHeight 120, distination -60 gives absolute 60 < 120 and disables the list's
	 * scrollbar, while -120 re-enables it.
	 */
	final void startAnimation2(int distination) {
		if(Log.D) {
			Log.d(TAG, "startAnimation() -->> value = " + distination);
			Log.d(TAG, "startAnimation() -->> topLayoutHeight = "
					+ topLayoutHeight);
		}
		int absolute = Math.abs(distination);
		//取绝对值验证是否处于滑动处于正常滑动范围内
		if (absolute >= 0 && absolute < topLayoutHeight) {
			shopListView.setVerticalScrollBarEnabled(false);
		} else {
			shopListView.setVerticalScrollBarEnabled(true);
		}

		if(Log.D) {
			Log.d(TAG, "startAnimation() -->> no return ");
		}
		
		// A duration of 0 makes the animator jump straight to the target; API 11+ animates the "y"
		// property, older versions fall back to top padding.
		long duration = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (interpolator == null) {
				interpolator = new AccelerateDecelerateInterpolator();
			}
			ObjectAnimator topLayoutAnimator = ObjectAnimator.ofFloat(
					topLayout, "y", distination);
			
			topLayoutAnimator.setInterpolator(interpolator);
			topLayoutAnimator.setDuration(duration);
			topLayoutAnimator.start();
		} else {
			topLayout.setPadding(0, distination, 0, 0);
		}
	}
	
	final void fetchFollows(final String category) {
		Log.d(TAG, "  ===  getFollows  ===  ");
		
		// The top bar is shown fully before each load.
		startAnimation2(0);
		// The previous loader is destroyed before the change check, so this happens on every call.
		if (pageLoader != null) {
			pageLoader.onDestroy();
		}
		// Null and empty categories both become "" so they compare equal to the stored
		// currentCategory.
		String tempId = TextUtils.isEmpty(category) ? "" : category;
		// Example: after a load with sortMode 10, switching to 11 makes lastSortMode differ, so a
		// request goes out with sort "promotion".
		if (!isLoaded || lastSortMode != sortMode
				|| !this.currentCategory.equals(tempId)) {
			lastSortMode = sortMode;
			this.currentCategory = tempId;
			isLoaded = false;
			if (mNoDataView != null) {
				mNoDataView.setVisibility(View.GONE);
			}
			if (shopListView != null) {
				shopListView.setVisibility(View.GONE);
			}
			// Always asks for page 1 with a page size of 10, both sent as strings, while
			// activityStatus is sent as the number 1.
			JSONObject params = new JSONObject();
			try {
				params.put("pagesize", String.valueOf(10));
				params.put("page", String.valueOf(1));
				// The key is spelled "catagory" in the request and must stay as it is.
				params.put("catagory", category == null ? "" : category);
				params.put("activityStatus", 1);
				switch (sortMode) {
				case 10:
					params.put("sort", "");
					break;
				case 11:
					params.put("sort", "promotion");
					break;
				case 12:
					params.put("sort", "coupon");
					break;
				case 13:
					params.put("sort", "new");
					break;
				case 14:
					params.put("sort", "special");
					break;
				default:
					params.put("sort", "");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The new loader gets its host and flags before showPageOne starts the first page.
			pageLoader = new FollowPageLoader(this, activity, shopListView,
					loadingLayout, "getFollows", params, "");
			activity.setSubRootView(null);
			pageLoader.setHost(Configuration.getJshopHost());
			pageLoader.setNeedNoDateView(false);
			pageLoader.setHttpNotifyUser(false);
			pageLoader.showPageOne(true);
		}
	}
	/**
	 * 显示网络错误
	 */
	public final void showNetError() {
		// One ErrorViewController is built around the original error view and reused. mNoDataView is
		// then replaced by the view it creates.
		if (emptyStateView == null) {
			emptyStateView = new ErrorViewController(activity,
					(LinearLayout) mNoDataView);
		}

		// mNoDataView now points to the created tip view, whose button retries through
		// netErrorRetryListener.
		mNoDataView = emptyStateView.createTipView(netErrorRetryListener);
		emptyStateView.setTipText(getString(R.string.jshop_net_fail),
				getString(R.string.jshop_net_check), "");
		emptyStateView.setTipIcon(com.weltetia.common.R.drawable.y_03);
		mNoDataView.setVisibility(View.VISIBLE);
		startAnimation2(0);
	}
	/**
	 * 显示未找到指定条件的数据View
	 */
	public final void showNoShopFound() {
		if (emptyStateView == null) {
			emptyStateView = new ErrorViewController(activity,
					(LinearLayout) mNoDataView);
		}

		// A null listener leaves this tip without a retry action.
		mNoDataView = emptyStateView.createTipView(null);
		emptyStateView.setTipText(
				"抱歉，没有找到符合条件的店铺", "", "");
		emptyStateView.setTipIcon(com.weltetia.common.R.drawable.y_04);
		mNoDataView.setVisibility(View.VISIBLE);
		startAnimation2(0);
	}

	View.OnClickListener goShopListener = new ShopDynamicClickListener(this);
	
	View.OnClickListener netErrorRetryListener = new RefreshClickListener(
	this);
	
	
	/**
	 * 显示没有关注过任何的商铺
	 */
	public final void showNoFollowedShops() {
		if (emptyStateView == null) {
			emptyStateView = new ErrorViewController(activity,
					(LinearLayout) mNoDataView);
		}

		// The button leads to shop browsing through goShopListener.
		mNoDataView = emptyStateView.createTipView(goShopListener);
		emptyStateView.setTipText(
			"您还没有关注过店铺",
			"何不去逛逛~", "");
		emptyStateView.setButtonText("去逛逛更多好店");
		emptyStateView.setTipIcon(com.weltetia.common.R.drawable.y_04);
		mNoDataView.setVisibility(View.VISIBLE);
		
		startAnimation2(0);

	}

	/**
	 * Turns the sort arrow from -180 back to 0 degrees over 800 ms, undoing the turn started in
	 * showSortPopup.
	 */
	static void rotateArrowBack(JShopMyFragment fragment, View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", -180.0F, 0.0F);
		animator.setDuration(800L);
		animator.start();
	}

	/**
	 * Keeps the top bar in step with the list: with topLayoutHeight 120, a first child at top -50
	 * gives -50, at -200 gives max(-200, -120) = -120, and at 30 gives 0. With no first child the
	 * bar is shown fully.
	 */
	static void updateTopLayoutPosition(JShopMyFragment fragment, AbsListView listView, View firstChild) {
		int minTop = -fragment.topLayoutHeight;
		if (firstChild == null) {
			fragment.startAnimation2(0);
		} else {
			fragment.startAnimation2(Math.max(firstChild.getTop() <= 0 ? firstChild.getTop() : 0, minTop));
		}
	}

	/**
	 * Sends an asynchronous "followShop" request with follow set to false; UnfollowCallback
	 * receives the result with the fragment and shop.
	 */
	static void unfollowShop(JShopMyFragment fragment, IMyActivity myActivity,
			JshopShopInfo shop) {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getJshopHost());
		setting.putJsonParam("shopId", String.valueOf(shop.shopId));
		setting.putJsonParam("follow", false);
		setting.setFunctionId("followShop");
		setting.setListener(new UnfollowCallback(fragment, shop, myActivity));
		myActivity.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Ignores a null shop; otherwise packs vender id, name and shop id into a JSON string under
	 * "brand.json" and opens the shop page.
	 */
	static void openShop(JShopMyFragment fragment, JshopShopInfo shop) {
		if (shop != null) {
			Bundle bundle = new Bundle();
			JSONObject brand = new JSONObject();
			try {
				long shopId = shop.shopId;
				brand.put("venderId", shop.venderId);
				brand.put("shopname", shop.shopName);
				brand.put("shopId", shopId);
				JDMtaUtils.sendCommonData(fragment.activity, "MyFollow_Shopid", String.valueOf(shopId), "onItemClick",
						fragment, "", JshopMainShopActivity.class, "" + shop.shopId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bundle.putString("brand.json", brand.toString());
			DeepLinkCommonHelper.startShopActivity(fragment.thisActivity.getThisActivity(), bundle, true);
		}
	}

	/**
	 * Clears the activity's sub-root view before reloading the given category.
	 */
	static void reloadFollows(JShopMyFragment fragment, String category) {
		fragment.activity.setSubRootView(null);
		fragment.fetchFollows(category);
	}

	/**
	 * Long-press dialog: only the follow button stays, wired to unfollow this shop and close the
	 * dialog, while the add-to-cart button is hidden.
	 */
	static void showUnfollowDialog(JShopMyFragment fragment, JshopShopInfo shop) {
		JDDialog dialog = new JDDialog(fragment.activity);
		View view = ImageUtil.inflate(R.layout.favo_long_click_layout, null);
		dialog.setContentView(view);
		((Button) view.findViewById(R.id.product_list_attention_btn))
				.setOnClickListener(new UnfollowClickListener(fragment, shop, dialog));
		((Button) view.findViewById(R.id.product_list_add_to_cart_btn)).setVisibility(View.GONE);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Builds a new popup on each call, with popup rows 1, 3 and 5 standing for sortType 1, 2 and
	 * 3.
	 */
	static void showSortPopup(JShopMyFragment fragment) {
		View view = View.inflate(fragment.activity, R.layout.jshop_concern_default_popup_view, null);
		view.setFocusable(true);
		view.requestFocus();
		RelativeLayout itemOne = (RelativeLayout) view.findViewById(R.id.shop_popup_view_item_1);
		RelativeLayout itemThree = (RelativeLayout) view.findViewById(R.id.shop_popup_view_item_3);
		RelativeLayout itemFive = (RelativeLayout) view.findViewById(R.id.shop_popup_view_item_5);
		TextView itemOneText = (TextView) view.findViewById(R.id.shop_popup_view_item_tv_1);
		TextView itemThreeText = (TextView) view.findViewById(R.id.shop_popup_view_item_tv_3);
		TextView itemFiveText = (TextView) view.findViewById(R.id.shop_popup_view_item_tv_5);
		ImageView itemOneIcon = (ImageView) view.findViewById(R.id.shop_popup_view_item_iv_1);
		ImageView itemThreeIcon = (ImageView) view.findViewById(R.id.shop_popup_view_item_iv_3);
		ImageView itemFiveIcon = (ImageView) view.findViewById(R.id.shop_popup_view_item_iv_5);
		itemOne.setOnClickListener(new DefaultSortClickListener(fragment));
		itemThree.setOnClickListener(new NewArrivalSortClickListener(fragment));
		itemFive.setOnClickListener(new TopicSortClickListener(fragment));
		// All rows are reset to black with no icon first, so only the current sortType row ends up
		// highlighted.
		itemOneText.setTextColor(fragment.getResources().getColor(com.weltetia.common.R.color.black));
		itemOneIcon.setBackgroundResource(com.weltetia.common.R.drawable.none);
		itemThreeText.setTextColor(fragment.getResources().getColor(com.weltetia.common.R.color.black));
		itemThreeIcon.setBackgroundResource(com.weltetia.common.R.drawable.none);
		itemFiveText.setTextColor(fragment.getResources().getColor(com.weltetia.common.R.color.black));
		itemFiveIcon.setBackgroundResource(com.weltetia.common.R.drawable.none);
		// 高亮当前选中的项
		switch (fragment.sortType) {
		case 1:
			itemOneText.setTextColor(fragment.getResources().getColor(R.color.jshop_dynamic_number_text));
			itemOneIcon.setBackgroundResource(R.drawable.order_pickup_butn_seleted_icon);
			break;
		case 2:
			itemThreeText.setTextColor(fragment.getResources().getColor(R.color.jshop_dynamic_number_text));
			itemThreeIcon.setBackgroundResource(R.drawable.order_pickup_butn_seleted_icon);
			break;
		case 3:
			itemFiveText.setTextColor(fragment.getResources().getColor(R.color.jshop_dynamic_number_text));
			itemFiveIcon.setBackgroundResource(R.drawable.order_pickup_butn_seleted_icon);
			break;
		default:
			break;
		}
		// Touching the gray area or the tool bar dismisses the popup through the fragment's
		// listeners.
		view.findViewById(com.weltetia.app.pay.R.id.gray_area).setOnTouchListener(new PopupTouchDismissListener(fragment));
		view.findViewById(R.id.toolBar).setOnClickListener(new PopupDismissClickListener(fragment));
		fragment.sortPopupWindow = new PopupWindow(fragment.activity);
		// Multiplication happens before integer division: a 1920 px screen height gives 1920 *
		// 1080 / 1280 = 1620 px. A width of -1 is MATCH_PARENT.
		int height = DPIUtil.getHeight() * 1080 / 1280;
		fragment.sortPopupWindow.setWidth(-1);
		fragment.sortPopupWindow.setHeight(height);
		fragment.sortPopupWindow.setContentView(view);
		fragment.sortPopupWindow.setOutsideTouchable(true);
		fragment.sortPopupWindow.setFocusable(true);
		// A transparent background drawable is set; older platform versions need one for outside
		// touches to dismiss a PopupWindow.
		fragment.sortPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
		fragment.sortPopupWindow.setAnimationStyle(R.style.popup_anim_alpha_style);
		fragment.sortPopupWindow.showAsDropDown(fragment.defaultSortView);
		fragment.sortPopupWindow.setOnDismissListener(new SortPopupDismissListener(fragment));
		// Turns the arrow from 0 to 180 degrees over 800 ms while the popup is open.
		ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.sortDefaultIcon, "rotation", 0.0F, 180.0F);
		animator.setDuration(800L);
		animator.start();
	}

	/**
	 * The bar height is fixed at 40 dp in pixels, e.g. 120 px at density 3. The first time it is
	 * stored, an invisible spacer of that height is added as the list header so the first row
	 * starts below the bar; later changes only resize that spacer.
	 */
	static void measureTopLayout(JShopMyFragment fragment) {
		fragment.topLayout.measure(0, 0);
		int height = DPIUtil.dip2px(40.0F);
		if (height != 0 && fragment.topLayoutHeight != height && fragment.topLayoutHeight != height) {
			fragment.topLayoutHeight = height;
			// 列表顶部留出与顶部布局同高的占位
			if (fragment.shopListView.getHeaderViewsCount() == 0) {
				fragment.headerSpacer = new TextView(fragment.activity);
				fragment.headerSpacer.setHeight(height);
				fragment.headerSpacer.setVisibility(View.INVISIBLE);
				fragment.shopListView.addHeaderView(fragment.headerSpacer);
			} else {
				fragment.headerSpacer.setHeight(fragment.topLayoutHeight);
			}
		}
	}

	/**
	 * True for any sort other than the default mode 10.
	 */
	static boolean isNonDefaultSort(JShopMyFragment fragment) {
		return fragment.sortMode != 10;
	}
}
