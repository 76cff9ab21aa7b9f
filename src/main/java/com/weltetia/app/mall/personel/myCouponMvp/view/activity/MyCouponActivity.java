/*
 * Shows the user's coupons in three tabs (usable, expired and used), with a more-menu popup, a
 * batch delete bar, an exchange result overlay and a guide image. Most state lives in the
 * CouponDataStore singleton: tabIndex picks the tab, its lists and counts feed the adapter, and
 * flags such as editing and selectAllFlag are kept there too. onCreate attaches the presenter to
 * this view, then readIntent binds views and listeners and calls reloadData, which returns to tab
 * 0 and requests lists and counts. Results come back through the CouponView methods below. Tab
 * switches set tabIndex before resetList and loadCurrentList, and onDestroy clears the store.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.myCouponMvp.model.entity.JdCoupon;
import com.weltetia.app.mall.personel.myCouponMvp.model.store.CouponDataStore;
import com.weltetia.app.mall.personel.myCouponMvp.presenter.core.CouponPresenter2;
import com.weltetia.app.mall.personel.myCouponMvp.presenter.navigator.CouponNavigator;
import com.weltetia.app.mall.personel.myCouponMvp.util.CouponRefreshFlag;
import com.weltetia.app.mall.personel.myCouponMvp.view.adapter.CouponListAdapter;
import com.weltetia.app.mall.personel.myCouponMvp.view.contract.CouponView;
import com.weltetia.app.mall.personel.myCouponMvp.view.listener.TouchBlocker;
import com.weltetia.app.mall.searchRefactor.view.Activity.SearchActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.widget.JDToast;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.PushMessageUtils;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public class MyCouponActivity extends MvpBaseActivity implements
		CouponView {

	private final String logTag = MyCouponActivity.class.getSimpleName();
	/**
	 * Intent extra key that readIntent reads only for its debug log.
	 */
	public static final String EXTRA_CLEAR_TOP_FLAG = "com.360buy:clearTopFlag";

	private LinearLayout errorTipsLayout;
	/**
	 * List name handed to the adapter; it starts as the usable list and the tab switch helpers
	 * replace it with the expired or used list name.
	 */
	String listType = "couponList";
	private TextView titleText, hasUsedText, hasUsedNumText, useText,
			useNumText, allSelectText, expiredText, expiredNumText,
			cancelText, batchDeleteText, haveFetchText;


	private LinearLayout noDataLayout;
	/**
	 * Remembered visibility of the no-data layout: showNoDataView sets VISIBLE and showListView
	 * sets INVISIBLE, and updateTabColors reapplies it. showErrorView hides the layout without
	 * touching this value, so a later tab redraw brings back the earlier state.
	 */
	private int noDataVisibility;
	private View useLine, expiredLine, hasUsedLine, titleBar;

	/**
	 * Kept as one instance so resetBatchDelete and syncSelectAll can detach it while they set the
	 * checkbox, then attach the same listener again.
	 */
	private final CompoundButton.OnCheckedChangeListener selectAllChangeListener = new SelectAllListener(this);

	/**
	 * Shared by every row of the more menu; each row carries its position as a tag so one listener
	 * can serve all rows.
	 */
	final View.OnClickListener menuItemClickListener = new MenuItemClickListener(this);

	private RelativeLayout useButton, usedButton, expiredButton;
	RelativeLayout batchDeleteBar, fetchNumLayout, allTabLayout;
	private LinearLayout giftCardTab;
	private String fromWhere;

	private String msgId;

	PullToRefreshLoadMoreListView couponListView;
	CouponListAdapter couponAdapter;
	JDPopupWindow popupWindow;
	private ImageView moreButton;
    private SimpleDraweeView fetchNumCloseButton;
	CheckBox selectAllCheckBox;
	View loadingView;

	/**
	 * Parent that the guide overlay was added to; set in addGuideImage and cleared in
	 * removeGuideView.
	 */
	private ViewGroup guideContainer;

	/**
	 * Raw couponType extra from the intent; readIntent maps it to the store's couponTypeFilter.
	 */
	String couponType;

	/**
	 * Detaches the exchange overlay from the window's decor view. The field itself is left set
	 * after removal.
	 */
	static void removeExchangeResultView(MyCouponActivity activity) {
		if (activity.exchangeResultView != null) {
			((ViewGroup) activity.getWindow().peekDecorView()).removeView(activity.exchangeResultView);
		}
	}

	/**
	 * Counterpart of showLoading; the null check covers calls made before readIntent has found the
	 * view.
	 */
	static void hideLoading(MyCouponActivity activity) {
		if (activity.loadingView != null) {
			activity.loadingView.setVisibility(View.GONE);
		}
	}

	static String clearCouponType(MyCouponActivity activity, String value) {
		activity.couponType = null;
		return null;
	}

	/**
	 * Builds a centered two-button dialog from fixed literal texts. The left button goes to
	 * ExitEditCancelListener and the right to ExitEditConfirmListener, which also receives index.
	 */
	static void showExitEditDialog(MyCouponActivity activity, int index) {
		JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle6(activity,
						"\u786e\u5b9a\u8981\u9000\u51fa\u7f16\u8f91\u9875\u9762\u5417\uff1f", "", "\u53d6\u6d88",
						"\u786e\u5b9a");
		dialog.setMessagePosition(Gravity.CENTER);
		dialog.setOnLeftButtonClickListener(new ExitEditCancelListener(activity, dialog));
		dialog.setOnRightButtonClickListener(new ExitEditConfirmListener(activity, dialog, index));
		dialog.show();
	}

	static void goHome(MyCouponActivity activity) {
		CommonUtil.getInstance().gotoMainFrameClearAllTask(activity);
	}

	static void openMessageCenter(MyCouponActivity activity) {
		MessageCenterLauncher.startMessageCenter(activity);
	}

	static void openSearch(MyCouponActivity activity) {
		activity.startActivity(new Intent(activity, SearchActivity.class));
	}

	/**
	 * Opens the web address held in menuConfig.myWhiteCoupon; showMoreMenu only adds the row that
	 * leads here when that address is non-empty.
	 */
	static void openWhiteCoupon(MyCouponActivity activity) {
		HomeJumpHelper.openWebUrl(activity, CouponDataStore.getInstance().menuConfig.myWhiteCoupon);
	}

	static void openReceiveCoupon(MyCouponActivity activity) {
		// Sends the usage event first, then hands navigation to CouponNavigator.
		JDMtaUtils.sendCommonData(activity, "Coupons_Receive", "", "", activity, "", activity.getClass().getName(), "",
				"Coupons_Main", "");
		activity.getNavigator();
		CouponNavigator.toReceiveCoupon(activity);
	}

	// 构建并显示"更多"菜单
	static void showMoreMenu(MyCouponActivity activity) {
		// A row's position is its menu id: itemNames and itemIcons are indexed together, and the
		// position is stored on the row as a tag, so both arrays must stay in the same order.
		String[] itemNames = activity.getResources().getStringArray(R.array.coupon_more_popup_window_item);
		int[] itemIcons = {R.drawable.my_coupon_more_menu_item_ico_message, R.drawable.my_coupon_more_menu_item_ico_home,
				R.drawable.my_coupon_more_menu_item_ico_search, R.drawable.my_coupon_more_menu_item_ico_white_bar,
				R.drawable.my_coupon_more_menu_item_ico_batch_delete, R.drawable.my_coupon_more_menu_item_ico_help};
		View menuView = ImageUtil.inflate(R.layout.coupon_more_popup_window, null);
		LinearLayout itemContainer = (LinearLayout) menuView.findViewById(R.id.l_layout_1);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) activity.getResources().getDimension(R.dimen.coupon_more_popup_window_item_septal_line_height));
		// Example of the filter: with menuConfig null, row 3 is skipped and row 4 shows only while
		// tabIndex is 0. With menuConfig.batchDelete false, row 4 is skipped on every tab. Every
		// other row is always added.
		for (int index = 0; index < itemNames.length; index++) {
			// 白条券入口仅在有链接时显示；批量删除仅在可用券页且允许时显示
			if ((index != 3 || CouponDataStore.getInstance().menuConfig != null
					&& !TextUtils.isEmpty(CouponDataStore.getInstance().menuConfig.myWhiteCoupon))
					&& (index != 4 || (CouponDataStore.getInstance().menuConfig == null
					|| CouponDataStore.getInstance().menuConfig.batchDelete)
					&& CouponDataStore.getInstance().tabIndex == 0)) {
				View itemView = LayoutInflater.from(activity).inflate(R.layout.my_coupon_more_menu_item, null);
				TextView itemName = (TextView) itemView.findViewById(R.id.itemName);
				ImageView itemIcon = (ImageView) itemView.findViewById(R.id.itemIco);
				itemName.setText(itemNames[index]);
				itemIcon.setImageResource(itemIcons[index]);
				itemView.setTag(R.id.coupon_more_menu_item_index, Integer.valueOf(index));
				// Row 3 also carries its address as a tag; the filter above only lets row 3
				// through when menuConfig is non-null, so this read cannot hit a null config.
				if (index == 3) {
					itemView.setTag(R.id.coupon_more_menu_white_coupon_url,
							CouponDataStore.getInstance().menuConfig.myWhiteCoupon);
				}
				itemView.setOnClickListener(activity.menuItemClickListener);
				itemContainer.addView(itemView);
				if (index != itemNames.length) {
					// Each added row is followed by a separator image sized by lineParams.
					ImageView line = new ImageView(activity);
					line.setBackgroundResource(R.drawable.septal_line_color);
					itemContainer.addView(line, lineParams);
				}
			}
		}
		// A new popup is built on every call and replaces the field, so showPopup toggles the one
		// just built.
		activity.popupWindow = new JDPopupWindow(activity);
		activity.popupWindow.addContent(menuView);
		activity.showPopup();
	}

	/**
	 * Asks the presenter for the next page of the current tab. A true result hides the list
	 * footer's reach-end state; false marks loading-more as finished.
	 */
	static void loadMore(MyCouponActivity activity) {
		if (((CouponPresenter2) activity.getPresenter())
				.loadMore((byte) CouponDataStore.getInstance().tabIndex)) {
			activity.couponListView.setReachEndInvisible();
		} else {
			activity.couponListView.setLoadingMoreSucceed();
		}
	}

	/**
	 * Does nothing if the expired tab (index 1) is already shown, so repeated taps do not reload.
	 * tabIndex is set before resetList and loadCurrentList because loadCurrentList picks its
	 * request from it.
	 */
	static void switchToExpiredTab(MyCouponActivity activity) {
		if (CouponDataStore.getInstance().tabIndex != 1) {
			// Batch delete is only offered on the usable tab, so its bar is hidden when leaving
			// it.
			activity.batchDeleteBar.setVisibility(View.GONE);
			CouponDataStore.getInstance().tabIndex = 1;
			activity.listType = "expiredCouponList";
			activity.resetList();
			activity.loadCurrentList();
			if (activity.couponAdapter != null) {
				activity.couponAdapter.setListType(activity.listType);
			}
			activity.updateTabColors();
			activity.showLoading();
			JDMtaUtils.sendCommonData(activity, "Coupons_Overdue", "", "", activity, "", activity.getClass().getName(),
					"", "Coupons_Main", "");
		}
	}

	/**
	 * Same sequence as switchToExpiredTab for the used tab (index 2), which loadCurrentList maps
	 * to the used list request.
	 */
	static void switchToUsedTab(MyCouponActivity activity) {
		if (CouponDataStore.getInstance().tabIndex != 2) {
			activity.batchDeleteBar.setVisibility(View.GONE);
			CouponDataStore.getInstance().tabIndex = 2;
			activity.listType = "usedCouponList";
			activity.resetList();
			activity.loadCurrentList();
			activity.updateTabColors();
			if (activity.couponAdapter != null) {
				activity.couponAdapter.setListType(activity.listType);
			}
			activity.showLoading();
			JDMtaUtils.sendCommonData(activity, "Coupons_Used", "", "", activity, "", activity.getClass().getName(), "",
					"Coupons_Main", "");
		}
	}

	static boolean isRequesting(MyCouponActivity activity) {
		return CouponDataStore.getInstance().requesting;
	}

	@Override
	protected BaseNavigator createNavigator() {
		return new CouponNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return new CouponPresenter2();
	}

	/**
	 * The fromWhere extra is read back in readIntent and passed into every adapter that
	 * createAdapter builds.
	 */
	public static void start(Activity cxt, String fromWhere) {
		Intent intent = new Intent(cxt, MyCouponActivity.class);
		intent.putExtra("fromWhere", fromWhere);
		cxt.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Runs after super.onDestroy so the singleton's lists, counts and flags do not survive
        // into the next opening of this screen.
        CouponDataStore.clear();
	}

	// 打开/关闭弹窗
	final void showPopup() {
		// Anchored under the title bar with an x offset of screen width minus 160dp and a y offset
		// of -15dp, which puts the popup near the right edge.
		popupWindow.showOrClose(titleBar, DPIUtil.getWidth() - DPIUtil.dip2px(160.0F), -DPIUtil.dip2px(15.0F));
	}

	@Override
	protected int createLayout() {
		return R.layout.coupon_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((CouponPresenter2) getPresenter()).attachUI(this);

		setPageId("Coupons_Main");

		readIntent();
	}

	/**
	 * Runs from onCreate and again from onNewIntent, so it rebinds views and listeners and reloads
	 * data each time.
	 */
	private void readIntent() {
		// Every (re)read of the intent starts on the usable tab.
		CouponDataStore.getInstance().tabIndex = 0;

		Intent intent = getIntent();

		if (Log.D) {
			Log.d("MyCouponContants", " -->> CLEAR_TOP_FLAG : "
					+ intent.getBooleanExtra(EXTRA_CLEAR_TOP_FLAG, false));
			Log.d("MyCouponContants", " -->> getFlags : " + intent.getFlags());
		}

		String fromNotice = intent.getStringExtra("fromNotice");
		msgId = intent.getStringExtra("msgId");
		fromWhere = intent.getStringExtra("fromWhere");
		couponType = intent.getStringExtra("couponType");

		giftCardTab = (LinearLayout) findViewById(R.id.coupon_giftcard_tab);

		batchDeleteBar = (RelativeLayout) findViewById(R.id.batchDeleteBar);

		selectAllCheckBox = (CheckBox) findViewById(R.id.coupon_select_all_button_edit);
		batchDeleteText = (TextView) findViewById(R.id.batchDelete);
		cancelText = (TextView) findViewById(R.id.cancel);
		titleText = (TextView) findViewById(R.id.titleText);
		// Only "new" maps to filter "N" and "willExpire" to "D"; any other non-empty value, or a
		// missing extra, leaves the current filter as it is.
		if (couponType != null && couponType.length() > 0) {
			if (couponType.equals("new")) {
				CouponDataStore.getInstance().couponTypeFilter = "N";
			} else if (couponType.equals("willExpire")) {
				CouponDataStore.getInstance().couponTypeFilter = "D";
			}
		}

		ImageView backButton = (ImageView) findViewById(R.id.title_back);
		setTitleBack(backButton);

		// Set here so that addGuideImage has a resource to show; while it stays 0, addGuideImage
		// adds nothing.
		guideResId = R.drawable.coupon_guide;
		titleBar = findViewById(R.id.title);
		allSelectText = (TextView) findViewById(R.id.allSelect);
		titleText.setText(getString(R.string.you_hui_quan));

		// A new intent reuses the layout inflated on create; inflating into the tab returns the tab.
		View couponView = giftCardTab.getChildCount() > 0 ? giftCardTab : ImageUtil.inflate(R.layout.my_coupon_activity, giftCardTab);

		loadingView = couponView.findViewById(R.id.my_coupon_loading_pb);
		// Loading, no-data and error views start hidden; reloadData at the end shows the loading
		// view.
		loadingView.setVisibility(View.GONE);

		noDataLayout = (LinearLayout) couponView.findViewById(R.id.my_coupon_all_no_data);
		noDataVisibility = View.INVISIBLE;
		noDataLayout.setVisibility(this.noDataVisibility);

		errorTipsLayout = (LinearLayout) couponView.findViewById(R.id.my_coupon_loading_error_tips_layout);
		errorTipsLayout.setVisibility(View.INVISIBLE);

		couponListView = (PullToRefreshLoadMoreListView) couponView.findViewById(R.id.my_coupon_all_waiting_for_using_list);
		// Pull-to-refresh is turned off; paging runs only through the load-more listener set
		// below.
		couponListView.setMode(PullToRefreshBase.Mode.DISABLED);
		useButton = (RelativeLayout) couponView.findViewById(R.id.my_coupon_all_overview_use_button);
		usedButton = (RelativeLayout) couponView.findViewById(R.id.my_coupon_all_overview_has_used_button);
		expiredButton = (RelativeLayout) couponView.findViewById(R.id.my_coupon_all_overview_expired_button);
		useText = (TextView) couponView.findViewById(R.id.my_coupon_all_use_text);
		expiredText = (TextView) couponView.findViewById(R.id.my_coupon_all_expired_text);
		hasUsedText = (TextView) couponView.findViewById(R.id.my_coupon_all_has_used_text);
		useNumText = (TextView) couponView.findViewById(R.id.my_coupon_all_use_num);
		expiredNumText = (TextView) couponView.findViewById(R.id.my_coupon_all_expired_num);
		hasUsedNumText = (TextView) couponView.findViewById(R.id.my_coupon_all_has_used_num);
		useLine = couponView.findViewById(R.id.my_coupon_all_use_line);
		expiredLine = couponView.findViewById(R.id.my_coupon_all_expired_line);
		hasUsedLine = couponView.findViewById(R.id.my_coupon_all_has_used_line);

		((ImageView) noDataLayout.findViewById(R.id.jd_tip_image)).setImageResource(R.drawable.y_07);
		((TextView) noDataLayout.findViewById(R.id.jd_tip_tv1)).setText(getString(R.string.my_coupon_no_data_text1));
		((TextView) noDataLayout.findViewById(R.id.jd_tip_tv2)).setText(getString(R.string.my_coupon_no_data_text2));
		((TextView) noDataLayout.findViewById(R.id.jd_tip_tv3)).setText(getString(R.string.my_coupon_no_data_text3));
		Button button = (Button) noDataLayout.findViewById(R.id.jd_tip_button);
		button.setText(getString(R.string.my_coupon_no_data_look));
		button.setOnClickListener(new NoDataButtonListener(this));

		((ImageView) errorTipsLayout.findViewById(R.id.jd_tip_image)).setBackgroundResource(R.drawable.y_03);
		((TextView) errorTipsLayout.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
		((TextView) errorTipsLayout.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);
		Button buttonError = (Button) errorTipsLayout.findViewById(R.id.jd_tip_button);
		buttonError.setText(R.string.loading_error_again);
		buttonError.setOnClickListener(new ErrorRetryListener(this));

		fetchNumLayout = (RelativeLayout) couponView.findViewById(R.id.my_coupon_fetch_num_layout);
		fetchNumCloseButton = (SimpleDraweeView) couponView.findViewById(R.id.my_coupon_fetch_num_layout_close);
		haveFetchText = (TextView) couponView.findViewById(R.id.my_coupon_have_fetch_text);
		fetchNumLayout.setVisibility(View.GONE);

		moreButton = (ImageView) findViewById(R.id.title_more);
		moreButton.setVisibility(View.VISIBLE);

		((CouponPresenter2) getPresenter()).requestExchangeCount();

		// Called on every readIntent, so each new intent replaces the listeners with fresh ones.
		bindClickListeners();

		updateTabColors();

		couponListView.setOnLoadMoreListener(new LoadMoreListener2(this));

		// Loads the usable tab and counts; the refresh flag is then reset so onResume does not
		// reload the same data again.
		reloadData();

		CouponRefreshFlag.setNeedRefresh(false);

		// Marks the push message as read only when fromNotice is exactly "0".
		if (!TextUtils.isEmpty(fromNotice) && "0".equals(fromNotice)) {
			PushMessageUtils.setMessageReaded(msgId, null);
		}

	}

	@Override
	public void finish() {
		// The editing flag lives in the shared store, so it is reset here, otherwise the next
		// opening would start in edit mode.
		CouponDataStore.getInstance().editing = false;
		super.finish();
	}

	private int guideResId = 0;

	/**
	 * Adds a full-size, semi-transparent overlay holding the guide image to the given container.
	 * If the container is null or no guide resource is set, nothing is added.
	 */
	protected void addGuideImage(ViewGroup view) {
		if (Log.D) {
			Log.d(logTag, "addGuideImage -->> ");
		}
		guideContainer = view;
		if (Log.D) {
			Log.d(logTag, "view -->> " + view);
		}
		if (view != null) {
			if (Log.D) {
				Log.d(logTag, "guideResourceId -->> " + guideResId);
			}
			if (0 != guideResId) {
				guideView = new FrameLayout(this);
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				lp.topMargin = (int) getResources().getDimension(R.dimen.my_coupon_guide_image_margin);
                SimpleDraweeView guideImage = new SimpleDraweeView(this);
				// If the image cannot be loaded, the method returns before the overlay is attached
				// or the guide is recorded.
				try {
					guideImage.setImageResource(guideResId);
				} catch (Throwable e) {
					if (Log.E) {
						e.printStackTrace();
					}
					return;
				}
				guideView.addView(guideImage, lp);
				guideView.setBackgroundColor(getResources().getColor(R.color.slide_prompt_bg));
				// Alpha 200 out of 255 leaves the page behind dimly visible.
				guideView.getBackground().setAlpha(200);
				// Records this class as guided under its class name.
				com.weltetia.common.utils.CommonUtil.setIsGuided(getClass().getName());
				guideView.setOnTouchListener(new GuideTouchListener(this));

				view.addView(guideView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				view.invalidate();
			}
		}
	}

	FrameLayout exchangeResultView = null;
	private FrameLayout guideView = null;

	/**
	 * Returns true only when a guide overlay exists and its container is on screen. Both
	 * references are cleared on removal, so a second call returns false.
	 */
	public boolean removeGuideView() {
		boolean result;

		if (null != guideView && null != guideContainer && guideContainer.isShown()) {
			guideContainer.removeView(guideView);
			guideContainer = null;
			guideView = null;
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when the shared preference is set (CouponRefreshFlag, set when the fetch list
		// is left); the reload clears it.
		if (com.weltetia.common.utils.CommonUtil.getJdSharedPreferences().getBoolean("isFetchCouponBack", false)) {
			// reloadData also forces tabIndex back to 0, so returning here always lands on the
			// usable tab.
			reloadData();
			CouponRefreshFlag.setNeedRefresh(false);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first so that getIntent in readIntent sees the new extras rather
		// than the first ones.
		setIntent(intent);
		readIntent();
	}

	private synchronized void bindClickListeners() {
		// One ActionClickListener instance serves all the buttons below, so it has to tell them
		// apart by the view that was clicked.
		View.OnClickListener actionListener = new ActionClickListener(this);
		moreButton.setOnClickListener(actionListener);
		usedButton.setOnClickListener(actionListener);
		useButton.setOnClickListener(actionListener);
		expiredButton.setOnClickListener(actionListener);
		fetchNumCloseButton.setOnClickListener(actionListener);
		fetchNumLayout.setOnClickListener(actionListener);
		batchDeleteText.setOnClickListener(actionListener);
		cancelText.setOnClickListener(actionListener);
		selectAllCheckBox.setOnCheckedChangeListener(selectAllChangeListener);
		batchDeleteBar.setOnTouchListener(new BatchBarTouchListener(this));
		allSelectText.setOnClickListener(actionListener);
	}

	/**
	 * Highlights the selected tab's label and count and shows its underline, greying the other
	 * two. Tabs 1 and 2 also hide the fetch banner; on tab 0 updateFetchNum decides.
	 */
	final void updateTabColors() {
		if (CouponDataStore.getInstance().tabIndex == 0) {
			noDataLayout.setVisibility(this.noDataVisibility);
			useText.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
			expiredText.setTextColor(getResources().getColor(R.color.pd_black_25));
			hasUsedText.setTextColor(getResources().getColor(R.color.pd_black_25));
			useNumText.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
			expiredNumText.setTextColor(getResources().getColor(R.color.pd_black_25));
			hasUsedNumText.setTextColor(getResources().getColor(R.color.pd_black_25));
			useLine.setVisibility(View.VISIBLE);
			expiredLine.setVisibility(View.GONE);
			hasUsedLine.setVisibility(View.GONE);
			// 可用的
		} else if (1 == CouponDataStore.getInstance().tabIndex) {
			noDataLayout.setVisibility(this.noDataVisibility);
			useText.setTextColor(getResources().getColor(R.color.pd_black_25));
			expiredText.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
			hasUsedText.setTextColor(getResources().getColor(R.color.pd_black_25));
			useNumText.setTextColor(getResources().getColor(R.color.pd_black_25));
			expiredNumText.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
			hasUsedNumText.setTextColor(getResources().getColor(R.color.pd_black_25));
			useLine.setVisibility(View.GONE);
			expiredLine.setVisibility(View.VISIBLE);
			hasUsedLine.setVisibility(View.GONE);
			fetchNumLayout.setVisibility(View.GONE);
			// 过期的
		} else if (2 == CouponDataStore.getInstance().tabIndex) {
			noDataLayout.setVisibility(this.noDataVisibility);
			useText.setTextColor(getResources().getColor(R.color.pd_black_25));
			expiredText.setTextColor(getResources().getColor(R.color.pd_black_25));
			hasUsedText.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
			useNumText.setTextColor(getResources().getColor(R.color.pd_black_25));
			expiredNumText.setTextColor(getResources().getColor(R.color.pd_black_25));
			hasUsedNumText.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
			useLine.setVisibility(View.GONE);
			expiredLine.setVisibility(View.GONE);
			hasUsedLine.setVisibility(View.VISIBLE);
			fetchNumLayout.setVisibility(View.GONE);

			// 已经使用了的
		}
	}

	/**
	 * Full reload: returns to tab 0, resets paging, then requests the usable list, the counts and
	 * the product coupon count and list, and shows the loading view.
	 */
	private void reloadData() {
		CouponDataStore.getInstance().tabIndex = 0;
		resetList();
		((CouponPresenter2) getPresenter()).requestCouponList();
		((CouponPresenter2) getPresenter()).requestCouponCount();
		((CouponPresenter2) getPresenter()).requestProductCouponCount();
		((CouponPresenter2) getPresenter()).requestProductCouponList();
		showLoading();
	}

	/**
	 * Requests only the list for the current tab. Counts are not requested here, unlike in
	 * reloadData. A tabIndex outside 0 to 2 requests nothing.
	 */
	final void loadCurrentList() {
		if (CouponDataStore.getInstance().tabIndex == 0) {
			((CouponPresenter2) getPresenter()).requestCouponList();
			((CouponPresenter2) getPresenter()).requestProductCouponList();
		}
		else if (CouponDataStore.getInstance().tabIndex == 2) {
			((CouponPresenter2) getPresenter()).requestUsedCouponList();
		}
		else if (CouponDataStore.getInstance().tabIndex == 1) {
			((CouponPresenter2) getPresenter()).requestExpiredCouponList();
		}
	}

	/**
	 * Builds the adapter directly over the store's list for the current tab with the matching
	 * count. Only the usable tab receives the presenter; the other tabs pass null. A tabIndex
	 * outside 0 to 2 leaves the old adapter in place.
	 */
	final synchronized void createAdapter() {
		if (CouponDataStore.getInstance().tabIndex == 0) {
			couponAdapter = new CouponListAdapter(this,
					CouponDataStore.getInstance().coupons,
					listType,
					CouponDataStore.getInstance().unusedCount,
					fromWhere,
					(CouponPresenter2)getPresenter());
		} else if (CouponDataStore.getInstance().tabIndex == 2) {
			couponAdapter = new CouponListAdapter(this,
					CouponDataStore.getInstance().usedCoupons,
					listType,
					CouponDataStore.getInstance().usedCount,
					fromWhere,
					null);

		} else if (CouponDataStore.getInstance().tabIndex == 1) {

			couponAdapter = new CouponListAdapter(this,
					CouponDataStore.getInstance().expiredCoupons,
					listType,
					CouponDataStore.getInstance().expiredCount,
					fromWhere,
					null);
		}
	}

	@Override
	public void showToast(String msg) {
        // Shown in the middle of the screen rather than at the default toast position.
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Caps the badge text: 150 gives "99+", 99 gives "99" and 0 gives "0".
	 */
	private static String formatCount(int count) {
		if (count > 99) {
			return "99+";
		}
		return Integer.toString(count);
	}

	/**
	 * Invalidates the current adapter, resets the list footer and asks the presenter to restart
	 * paging; call it before loading a different tab.
	 */
	final void resetList() {
		if (couponAdapter != null) {
			couponAdapter.notifyDataSetInvalidated();
		}
		couponListView.resetFooter();
		((CouponPresenter2) getPresenter()).resetPage();
	}

	final void showLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
	public boolean isRetain() {
		return false;
	}

	/**
	 * Counts selected coupons in the usable list only, stores the count, and sets the batch delete
	 * label. From character 4 to the end the label uses the select_number_count text size.
	 */
	@Override
	public final synchronized void updateSelectedCount() {
		List<JdCoupon> coupons =  CouponDataStore.getInstance().coupons;
		int selectedCount = 0 ;
		for (JdCoupon jdCoupo : coupons) {
			selectedCount = jdCoupo.select ? selectedCount + 1 : selectedCount ;
		}

		// 记录更新这个数
		CouponDataStore.getInstance().selectedCount = selectedCount;

		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
				getResources().getDimensionPixelSize(
						R.dimen.select_number_count));

		// Above 100 a fixed label without the number is used; exactly 100 still goes through the
		// formatted path. For example, 3 selected formats the count 3 into
		// coupon_batch_delete_and_number.
		if (100 < CouponDataStore.getInstance().selectedCount) {
			SpannableString spannableString = new SpannableString(
					getResources().getString(
							R.string.coupon_batch_delete_and_number_forty_three));
			// Both label strings must be at least four characters long for the span start of 4 to
			// be valid.
			spannableString.setSpan(sizeSpan, 4, spannableString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			batchDeleteText.setText(spannableString);
		} else {
			SpannableString spannableString = new SpannableString(
					String.format(
							getResources().getString(
									R.string.coupon_batch_delete_and_number),
							CouponDataStore.getInstance().selectedCount));
			spannableString.setSpan(sizeSpan, 4, spannableString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			batchDeleteText.setText(spannableString);
		}
	}

	/**
	 * Batch delete prompt with delete on the left and exchange on the right; unlike
	 * showDeleteDialog, a touch outside dismisses it.
	 */
	@Override
	public final void showBatchDeleteDialog() {
		JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle6(
						this,
						getResources().getString(
								R.string.coupon_batch_delete_dialog_title),
						getResources().getString(
								R.string.coupon_exchange_dialog_content),
						getResources().getString(
								R.string.coupon_batch_delete_dialog_delete),
						getResources().getString(
								R.string.coupon_batch_delete_dialog_exchange));
		dialog.setMessagePosition(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnRightButtonClickListener( new BatchDeleteRightListener(this, dialog));
		dialog.setOnLeftButtonClickListener(new BatchDeleteLeftListener(this, dialog));
		dialog.show();
	}

	/**
	 * Single delete confirmation with cancel on the left and confirm on the right.
	 */
	@Override
	public final void showDeleteDialog() {
		JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle6(
						this,
						getResources().getString(
								R.string.coupon_delete_dialog_title),
						getResources().getString(
								R.string.coupon_delete_dialog_content),
						getResources().getString(R.string.cancel),
						getResources().getString(R.string.affirm));
		dialog.setMessagePosition(Gravity.CENTER);
		dialog.setOnLeftButtonClickListener(new DeleteLeftListener(this, dialog));
		dialog.setOnRightButtonClickListener( new DeleteRightListener(this, dialog));
		dialog.show();
	}

	/**
	 * Count is wrapped in parentheses after formatCount, for example 120 shows as "(99+)".
	 */
	@Override
	public final void updateUseCount() {
		useNumText.setText("("+ formatCount(CouponDataStore.getInstance().unusedCount) + ")");
	}

	@Override
	public final void updateHasUsedCount() {
		hasUsedNumText.setText("(" + formatCount(CouponDataStore.getInstance().usedCount) + ")");
	}

	@Override
	public final void updateExpiredCount() {
		expiredNumText.setText("(" + formatCount(CouponDataStore.getInstance().expiredCount) + ")");
	}

	/**
	 * Builds a full-screen dimmed overlay with the exchanged coupon's details, read from the
	 * store's exchangeResult, and adds it to the window's decor view. removeExchangeResultView
	 * takes it off again.
	 */
	@Override
	public final void showExchangeResult() {
		exchangeResultView = new FrameLayout(this);

		exchangeResultView.setBackgroundColor(getResources().getColor(R.color.slide_prompt_bg));
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.height = (int)getResources().getDimension(R.dimen.my_coupon_exchange_coupon_result_dialog_content_height);
		lp.gravity = Gravity.CENTER;
		exchangeResultView.getBackground().setAlpha(200);

		View resultAreaView = LayoutInflater.from(this)
				.inflate(R.layout.exchange_coupon_result_dialog, null);
		RelativeLayout couponContent = (RelativeLayout) resultAreaView
				.findViewById(R.id.couponContent);
		TextView exchangeResult = (TextView) resultAreaView
				.findViewById(R.id.exchangeResult);
		TextView conponType = (TextView) resultAreaView
				.findViewById(R.id.conponType);
		TextView money = (TextView) resultAreaView.findViewById(R.id.money);
		TextView categoryLimit = (TextView) resultAreaView
				.findViewById(R.id.categoryLimit);
		TextView moneyLimit = (TextView) resultAreaView
				.findViewById(R.id.moneyLimit);
		TextView validity = (TextView) resultAreaView
				.findViewById(R.id.validity);
		TextView roger = (TextView) resultAreaView.findViewById(R.id.roger);
		TextView moneySign = (TextView) resultAreaView.findViewById(R.id.moneySign);
		// One fixed type description literal selects the first background and text color; every
		// other type uses the second.
		if ("东券".equals(CouponDataStore.getInstance().exchangeResult.typeDescription)) {
			couponContent.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.exchange_coupon_result_dialog_dong_background));
			money.setTextColor(getResources().getColor(
					R.color.my_coupon_dong));
			moneySign.setTextColor(getResources().getColor(
					R.color.my_coupon_dong));
			conponType.setTextColor(getResources().getColor(
					R.color.my_coupon_dong));
		} else {
			couponContent
					.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.exchange_coupon_result_dialog_jing_background));
			money.setTextColor(getResources().getColor(
					R.color.my_coupon_jing));
			moneySign.setTextColor(getResources().getColor(
					R.color.my_coupon_jing));
			conponType.setTextColor(getResources().getColor(
					R.color.my_coupon_jing));
		}
		// The result card swallows touches, so only its own button reacts.
		resultAreaView.setOnTouchListener(new TouchBlocker());
		// faceValue is cut at the first dot, so "12.50" shows as "12" in both the headline and the
		// amount.
		exchangeResult.setText("抽中一张"
				+ CouponDataStore.getInstance().exchangeResult.faceValue.split("\\.")[0]
				+ "元"
				+ CouponDataStore.getInstance().exchangeResult.typeDescription);
		conponType
				.setText(CouponDataStore.getInstance().exchangeResult.typeDescription);
		money.setText(CouponDataStore.getInstance().exchangeResult.faceValue
				.split("\\.")[0]);
		categoryLimit.setText(CouponDataStore.getInstance().exchangeResult.limit);
		moneyLimit.setText("满"
				+ CouponDataStore.getInstance().exchangeResult.amountMoney + "元可用");
		// Each '-' in the start and end times becomes '.', and the two are joined with '-',
		// keeping the separator between the two times unambiguous.
		validity.setText(CouponDataStore.getInstance().exchangeResult.fromTime
				.replace("-", ".")
				+ "-"
				+ CouponDataStore.getInstance().exchangeResult.endTime
						.replace("-", "."));
		roger.setOnClickListener(new ExchangeDetailListener(this));
		resultAreaView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		// Added to the decor view rather than the layout, so the overlay covers the title bar too.
		exchangeResultView.addView(resultAreaView, lp);
		((ViewGroup) getWindow().peekDecorView()).addView(
				exchangeResultView,
				new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The fetch banner shows only on the usable tab when fetchNum is above 0; otherwise it is
	 * hidden.
	 */
	@Override
	public final void updateFetchNum() {
		int fetchNum = CouponDataStore.getInstance().fetchNum;
		if (fetchNum > 0 && CouponDataStore.getInstance().tabIndex == 0) {
			// fetchNum is turned into a string because the format string takes it as text.
			haveFetchText.setText(String.format(getString(R.string.my_coupon_have_fetch_coupon), fetchNum + ""));
			fetchNumLayout.setVisibility(View.VISIBLE);
		} else {
			fetchNumLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Hands the refresh to RefreshRunnable on the UI thread, so it may be called from any thread.
	 * It is skipped once the activity is finishing.
	 */
	@Override
	public final synchronized void refreshOnUiThread() {
		if (!isFinishing()) {
			MyCouponActivity.this.runOnUiThread(new RefreshRunnable(this));
		}
	}

	@Override
	public final void showExchangeSuccessToast() {
		JDToast toast = new JDToast(this, (byte) 1);
		toast.setImage((byte) 2);
		toast.setText("兑换优惠券成功");
		toast.show();
	}

	@Override
	public final void showExchangeFailToast() {
		JDToast toast = new JDToast(this, (byte) 2);
		toast.setText("兑换优惠券失败");
		toast.show();
	}

	/**
	 * Shows the retry tips in place of the list. noDataVisibility is left unchanged on purpose
	 * (see the field).
	 */
	@Override
	public final void showErrorView() {
		noDataLayout.setVisibility(View.INVISIBLE);
		couponListView.setVisibility(View.INVISIBLE);
		errorTipsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Leaves edit mode: clears the editing flag, redraws the list so it drops edit mode, hides the
	 * bar and unticks select-all.
	 */
	@Override
	public final void resetBatchDelete() {
		CouponDataStore.getInstance().editing = false;
		if (couponAdapter != null) {
			couponAdapter.notifyDataSetChanged();
		}
		batchDeleteBar.setVisibility(View.GONE);
		// Without detaching, setChecked(false) would call SelectAllListener as if the user had
		// unticked the box.
		selectAllCheckBox.setOnCheckedChangeListener(null);// 移除CheckBox的选中监听事件
		selectAllCheckBox.setChecked(false);
		CouponDataStore.getInstance().selectAllFlag = false;
		selectAllCheckBox.setOnCheckedChangeListener(selectAllChangeListener);// 设置CheckBox的选中监听事件
	}

	/**
	 * Also resets the remembered no-data state, so updateTabColors will not bring the no-data view
	 * back.
	 */
	public final void showListView() {
		noDataVisibility = View.INVISIBLE;
		noDataLayout.setVisibility(noDataVisibility);
		couponListView.setVisibility(View.VISIBLE);
		errorTipsLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void showNoDataView() {
		noDataVisibility = View.VISIBLE;
		noDataLayout.setVisibility(View.VISIBLE);
		couponListView.setVisibility(View.INVISIBLE);
		errorTipsLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void showBatchDeleteSuccess() {
		JDToast toast = new JDToast(this, (byte) 1);
		toast.setImage((byte) 2);
		toast.setText(getResources().getString(R.string.coupon_batch_delete_success));
		toast.show();
	}

	@Override
	public final void showBatchDeleteFail() {
		JDToast toast = new JDToast(this, (byte) 2);
		toast.setText(getResources().getString(R.string.coupon_batch_delete_fail));
		toast.show();
	}

	/**
	 * Ticks select-all only when the usable list is non-empty and every coupon in it is selected.
	 * For example, selected then unselected stops at the second coupon with false, and an empty
	 * list stays false.
	 */
	@Override
	public final synchronized void syncSelectAll() {
		boolean selectAllFlag = false;
		List<JdCoupon> coupons =  CouponDataStore.getInstance().coupons;
		for (JdCoupon jdCoupo : coupons) {
			if (!jdCoupo.select) {
				selectAllFlag = false;
				break ;
			}
			selectAllFlag = true;
		}
		// The listener is detached so that syncing the box does not run the select-all handler
		// back onto every coupon.
		selectAllCheckBox.setOnCheckedChangeListener(null);// 移除CheckBox的选中监听事件
		CouponDataStore.getInstance().selectAllFlag = selectAllFlag;
		selectAllCheckBox.setChecked(selectAllFlag);
		selectAllCheckBox.setOnCheckedChangeListener(selectAllChangeListener);// 设置CheckBox的选中监听事件
	}

	/**
	 * Jumps the list to the stored scrollPosition plus one.
	 */
	@Override
	public final void restoreScrollPosition() {
		couponListView.getRefreshableView().setSelection(CouponDataStore.getInstance().scrollPosition + 1);
		// The filter set from the intent's couponType is cleared here, so it applies to one load
		// only.
		CouponDataStore.getInstance().couponTypeFilter = null;
	}


}
