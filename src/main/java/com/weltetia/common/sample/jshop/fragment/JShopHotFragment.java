/*
 * Shows a pull-to-refresh, paged list of shop activity items requested from the jshop host through
 * HotPageLoader, with a login prompt, a sliding update tip, error and empty views, and seckill
 * countdown updates for visible rows. onAttach registers listeners with the host activity, and
 * onCreateView reads the fragment arguments. onViewCreated binds the views and, for
 * JShopLabelActivity hosts, loads at once; on other hosts, updateLoginLayout starts the first load
 * once the user logs in after the view was built. loadHotData builds the request JSON from the
 * argument fields and shows page one. refreshSecKillCountdown schedules HANDLER_REFRESH_SECKILL on
 * mHandler and redraws visible countdowns; onDestroy removes any pending message.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ranking.fragment.RankingBaseFragment;
import com.weltetia.common.sample.jshop.JShopDynamicSetActivity;
import com.weltetia.common.sample.jshop.JShopLabelActivity;
import com.weltetia.common.sample.jshop.JshopDynaFragmentActivity;
import com.weltetia.common.sample.jshop.ui.JShopSecKillView;
import com.weltetia.common.sample.jshop.utils.ActivityCallback;
import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.common.sample.jshop.utils.DynamicDataHelper;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.sample.jshop.utils.JShopDataHelper;
import com.weltetia.common.sample.jshop.utils.FavHelper;
import com.weltetia.common.sample.jshop.utils.JShopDynamicUtils;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JShopHotFragment extends RankingBaseFragment {

    /**
     * Key under which tabName is sent in the request JSON built by loadHotData.
     */
    public static final String TAB_NAME = "tabName";

	/**
	 * Message code that refreshSecKillCountdown sends to mHandler after 1000 ms and that onDestroy
	 * removes.
	 */
	public static final int HANDLER_REFRESH_SECKILL = 11;
	
    MyActivity mActivity;
	
    ListView mListView;
	NextPageLoader pageLoader;
	FavHelper followHelper;// 关注店铺
	PullToRefreshListView pullToRefreshListView;
	
	ImageView homeToTopView;
	View mNoDataView;
	/**
	 * Read by loadHotData to keep the list visible during a pull refresh, and reset to false by
	 * scrollToTopAfterRefresh so only one scroll-to-top follows each refresh.
	 */
	boolean isRefresh = false;
	private ErrorViewController noDataHelper = null;
	/**
	 * Cleared on the first onFragmentVisible call whatever the host type, so the ready runnable is
	 * posted at most once per instance.
	 */
	private boolean needPost = true;

	String mFrom = "";
	
	TextView updateTipView; 
	
	LinearLayout loginLayout;
	/**
	 * Set when the user is already logged in at view creation or when updateLoginLayout starts a
	 * load, so updateLoginLayout calls loadHotData at most once.
	 */
	boolean loginLayoutShown = false;
	private Button loginButton;
	private LinearLayout loadingLayout;

	DynamicDataHelper dataHelper;
	JShopDataHelper shopDataHelper;

    /**
     * The value 1 leaves tabId and tabName out of the request and selects the "去好店看看" button text
     * in showNoContentView; -1 means no argument was given.
     */
    int tabType = -1;
	private String tabId = "";
	String tabName = "";
	private int mPosition = -1;  //为0时请求中带上 params
	private String mSource = "1";  //请求热门数据时传入的 source

	private String labelName = "";
	String params;
	String extraInfo = "";
	private String lastTabName = "";

	boolean detached = false;
	boolean loadFlag = false;
	boolean firstLoad = true;
	long loadStartTime = 0L;
	long loadEndTime = 0L;

	/**
	 * The fragment lifecycle runs onAttach before onCreate, so mActivity is already set here
	 * unless the cast in onAttach failed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mActivity.setSubRootView(null);
        setIsUseBasePV(false);
	}

	@Override
	public void reportPagePv(Context context) {
		// Reports this page under "ShopHotMerge_Main" with the shop_id field inherited from the
		// base fragment.
		JDMtaUtils.sendPagePv(context, this, getPageParam(), "ShopHotMerge_Main", shop_id);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		detached = false;
		// A host that is not a MyActivity makes the cast throw; the exception is logged and
		// mActivity keeps its earlier value. Only the three listed host types receive the listener
		// and callback.
		try {
			mActivity = (MyActivity) activity;
			if(mActivity != null && mActivity instanceof JshopDynaFragmentActivity){
				((JshopDynaFragmentActivity) mActivity).addListener(activityListener);
				((JshopDynaFragmentActivity) mActivity).addCouponCallback(activityCallback);
			} else if(mActivity instanceof JShopDynamicSetActivity){
				((JShopDynamicSetActivity) mActivity).addListener(activityListener);
				((JShopDynamicSetActivity) mActivity).addCouponCallback(activityCallback);
			} else if(mActivity instanceof JShopLabelActivity){
				((JShopLabelActivity) mActivity).addListener(activityListener);
				((JShopLabelActivity) mActivity).addCouponCallback(activityCallback);
			}
		} catch (Exception e) {
			Log.e("JShopHotFragment", "mActivity is ClassCastException !!!");
		}

	}

	@Override
	public void onDetach() {
		// Calls destroy on the host activity when it is one of the three types that onAttach
		// registered with.
		detached = true;
		if(mActivity != null && mActivity instanceof JshopDynaFragmentActivity){
			((JshopDynaFragmentActivity)mActivity).destroy();
		} else if(mActivity instanceof JShopDynamicSetActivity){
			((JShopDynamicSetActivity)mActivity).destroy();
		} else if(mActivity instanceof JShopLabelActivity){
			((JShopLabelActivity)mActivity).destroy();
		}
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Both tabName and labelName come from the "tabName" key; keys read without a default
		// yield null when absent, which the TextUtils.isEmpty checks in loadHotData and
		// getLabelName2 accept.
		Bundle bundle = getArguments();
		if (null != bundle) {
			mFrom = bundle.getString("from", "");
			tabType = bundle.getInt("tabType", -1);
            tabId = bundle.getString("tabId");
            tabName = bundle.getString("tabName");
			mPosition = bundle.getInt("position", -1);
			mSource = bundle.getString("source", "1");
			labelName = bundle.getString("tabName");
			lastTabName = bundle.getString("lastTabName");
            Log.d("JShopHotFragment", "onCreateViews , mTabType == " + tabType + " , mTabId == " + tabId + " , mTabName == " + tabName + " , mPosition == " + mPosition + " , mLabelName == " + labelName);

			// Derived from the whole argument bundle, but loadHotData sends it only when mPosition
			// is 0.
			params = JShopDynamicUtils.getDynamicParams(bundle);

			Log.d("JShopHotFragment", "  On Create ,  mParams  ==  : " + params);
		}

		// Gives an empty or missing "from" argument a fixed fallback label.
		if(TextUtils.isEmpty(mFrom)){
			mFrom = "其它";
		}

		// The root view is kept across onCreateView calls, so a recreated view reuses the same
		// inflated layout instead of inflating again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.jshop_hot_fragment, null);
		}

		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_view);
		// The inner ListView is what updateSecKillViews uses for visible positions and child
		// views.
		mListView = pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setOnRefreshListener(new HotRefreshListener(this));
		pullToRefreshListView.setShowIndicator(false);
		
		homeToTopView = (ImageView) view.findViewById(R.id.home_to_top);
		homeToTopView.setOnClickListener(new HotScrollToTopListener(this));
		
		mNoDataView = view.findViewById(R.id.jshop_error_view);
		// Built separately from the fragment layout and handed to HotPageLoader as its loading
		// view.
		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
		loadingLayout.setGravity(Gravity.CENTER);

		updateTipView = (TextView) view.findViewById(R.id.jshop_hot_number_tip);
		
		loginLayout = (LinearLayout) view.findViewById(R.id.login_layout);
		loginButton = (Button) view.findViewById(R.id.login_btn);
		if(LoginUserBase.hasLogin()){
			loginLayoutShown = true;
			loginLayout.setVisibility(View.GONE);
		} else{
			loginLayout.setVisibility(View.VISIBLE);
		}
		loginButton.setOnClickListener(new HotLoginClickListener(this));
		// Label hosts load immediately; other hosts depend on updateLoginLayout or on host
		// callbacks to start loading.
		if(mActivity instanceof JShopLabelActivity){
			loadHotData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-checks login state on each resume, so returning from a login screen can trigger the
		// first load.
		updateLoginLayout();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();

		// Removing the pending countdown message stops the handler from running refresh work after
		// the fragment is destroyed.
		if (mHandler != null) {
			if (mHandler.hasMessages(HANDLER_REFRESH_SECKILL)) {
                mHandler.removeMessages(HANDLER_REFRESH_SECKILL);
            }
		}
	}

	/**
	 * Returns early before onViewCreated has bound loginLayout. It hides the prompt for logged-in
	 * users and starts one load if none was started since the view was built.
	 */
	public void updateLoginLayout() {
		if (null == loginLayout) {
			return;
		}
		if (LoginUserBase.hasLogin()) {
			loginLayout.setVisibility(View.GONE);
			if (!loginLayoutShown) {
				loginLayoutShown = true;
				Log.d("JShopHotFragment", " hot fragment getHotData , showLoginLayout");
				loadHotData();
			}
		} else {
			loginLayout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Hides the error view and the list (the list stays visible during a refresh), then starts a
	 * fresh page-one load. For example, tabType 2, tabId "5", tabName "A", mPosition 0, field
	 * params "x" and source "1" give
	 * {"page":1,"tabId":"5","tabName":"A","params":"x","source":"1"}.
	 */
	final void loadHotData() {
        if (mActivity != null) {
            mActivity.setSubRootView(null);
        }
		if(mNoDataView != null){
            mNoDataView.setVisibility(View.GONE);
        }
		if (pullToRefreshListView != null) {
			pullToRefreshListView.setVisibility(View.GONE);
            if (isRefresh) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
            }
		}
		// This local params shadows the field; this.params below refers to the argument-derived
		// string.
		JSONObject params = new JSONObject();
		try {
			params.put("page", 1);
            if(tabType != 1){
				if(!TextUtils.isEmpty(tabId)){
					params.put("tabId", tabId);
				}
				if(!TextUtils.isEmpty(tabName)){
					params.put(TAB_NAME, tabName);
				}
			}
			if(mPosition == 0 && (!TextUtils.isEmpty(this.params))){
				params.put("params", this.params);
			}
			params.put("source", mSource);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The loader asks for 20 items per page using the "page" and "pageSize" keys, shows no
		// built-in empty view and no HTTP notices, and showPageOne(true) issues the first request.
		// The mActivity call below has no null check, so loading requires an attached MyActivity.
		pageLoader = new HotPageLoader(this, mActivity, mListView, loadingLayout, "getHotShopActivityPage", params);
		pageLoader.setPageNumParamKey("page");
		pageLoader.setPageSizeParamKey("pageSize");
		pageLoader.setHost(Configuration.getJshopHost());
		pageLoader.setNeedNoDateView(false);
		pageLoader.setHttpNotifyUser(false); //不需要通知用户
		pageLoader.setPageSize(20);
		mActivity.setSubRootView(null);
		pageLoader.showPageOne(true);
	}
	/**
	 * Acts only when the result carries a non-empty "updateInfo"; it then stores the current time
	 * under "jshop_time_stamp" and plays the tip animation.
	 */
	final void showUpdateInfo(JSONObjectProxy result) {
		String updateInfo = result.optString("updateInfo");
		if(!TextUtils.isEmpty(updateInfo)){
			updateTipView.setText(updateInfo);
			CommonUtil.putLongToPreference("jshop_time_stamp", System.currentTimeMillis());
            updateTipView.getMeasuredHeight();
            playTipAnimation();
		}
	}
    /**
     * Plays three animations in sequence: a slide from minus the measured height to 0 over 600 ms,
     * a 1500 ms hold, then a 600 ms slide back, 2700 ms in all. For a 60 px tip it starts at -60.
     * The view is made visible right after start.
     */
    private void playTipAnimation() {
        int height = updateTipView.getMeasuredHeight();

        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(updateTipView, "translationY", new float[]{-height, 0});
        hideAnim.setDuration(600);
        ObjectAnimator stayAnim = ObjectAnimator.ofFloat(updateTipView, "translationY", new float[]{0, 0});
        stayAnim.setDuration(1500);
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(updateTipView, "translationY", new float[]{0, -height});
        showAnim.setDuration(600);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(hideAnim, stayAnim, showAnim);
        set.addListener(new UpdateTipAnimatorListener(this));
        set.start();

        updateTipView.setVisibility(View.VISIBLE);
    }

	public void hideUpdateTip() {
		if (updateTipView != null) {
            updateTipView.setVisibility(View.GONE);
        }
	}
	@Override
	protected void onFragmentVisible() {
		if(needPost){
			needPost = false;
			if(mActivity instanceof JshopDynaFragmentActivity){
				post(new ActivityReadyRunnable(this), 50);
			}
		}
	}

	/**
	 * Sends shopId and venderId as strings plus shopname in a JSON string under the "brand.json"
	 * extra; a null entity does nothing.
	 */
	final void gotoShopHome(ShopDynamicInfo shopEntity) {
		if (shopEntity != null) {
			JSONObject brand = new JSONObject();
			try {
				brand.put("shopId", "" + shopEntity.shopId);
				brand.put("venderId", "" + shopEntity.venderId);
				brand.put("shopname", shopEntity.shopName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Bundle bundle = new Bundle();
			bundle.putString("brand.json", brand.toString());
			DeepLinkJShopHomeHelper.gotoJShopHome(mActivity, bundle);
		}
	}
	/**
	 * The ErrorViewController is created once around the original error container; createTipView
	 * returns the view that replaces mNoDataView, wired to the retry listener.
	 */
	public void showNetFailView() {
		if (noDataHelper == null) {
			noDataHelper = new ErrorViewController(mActivity, (LinearLayout) mNoDataView);
		}
		mNoDataView = noDataHelper.createTipView(retryClickListener);
		noDataHelper.setTipText(getString(R.string.jshop_net_fail), getString(R.string.jshop_net_check), "");
		noDataHelper.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
		mNoDataView.setVisibility(View.VISIBLE);
	}
	/**
	 * Label hosts get a tip without a click listener; other hosts get a button to another tab
	 * whose text depends on whether tabType is 1.
	 */
	public void showNoContentView() {
        if (noDataHelper == null) {
            noDataHelper = new ErrorViewController(mActivity, (LinearLayout) mNoDataView);
        }
        if (mActivity instanceof JShopLabelActivity) {
            mNoDataView = noDataHelper.createTipView(null);
            noDataHelper.setTipText(getString(R.string.jshop_no_content), getString(R.string.jshop_go_other_page), "");
        } else {
            mNoDataView = noDataHelper.createTipView(goOtherClickListener);
            if(tabType == 1){
                noDataHelper.setTipText("暂无内容", "", "");
                noDataHelper.setButtonText("去好店看看");
            } else{
                noDataHelper.setTipText("暂无内容","", "");
                noDataHelper.setButtonText("去头条看看");
            }
        }
        noDataHelper.setTipIcon(com.weltetia.common.R.drawable.y_04);
        mNoDataView.setVisibility(View.VISIBLE);
	}
	/**
	 * Acts only after a pull refresh; clearing isRefresh stops later page loads from also
	 * scrolling to the top.
	 */
	public void scrollToTopAfterRefresh() {
		if (pullToRefreshListView != null) {
            if (isRefresh) {
                post(new RefreshCompleteRunnable(this));
                isRefresh = false;
            }
        }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * These are created during construction, so they already exist when onAttach registers them
	 * with the host.
	 */
	private ActivityListener activityListener = new PasswordDialogDismissListener(this);
	private ActivityCallback activityCallback = new PasswordDialogShowRunnable(this);

	boolean secKillRunning = false;

    private View rootView = null;
	
	Handler mHandler = new PasswordDismissListener(this);

	View.OnClickListener goOtherClickListener = new PasswordTipClickListener(this);
	View.OnClickListener retryClickListener = new PasswordDialogListener(this);

	/**
	 * Label hosts report the previous tab's name; other hosts report their own tab name.
	 */
	final String getTabName() {
		return mActivity instanceof JShopLabelActivity? lastTabName: tabName;
	}

	/**
	 * Returns "0" for non-label hosts and for an empty or missing label, otherwise the label name.
	 */
	final String getLabelName2() {
		if (!(mActivity instanceof JShopLabelActivity)) {
			return "0";
		}
		Log.d("JShopHotFragment", "  getLabelName()  ==  :  " + labelName);
		return TextUtils.isEmpty(labelName)? "0": labelName;
	}

	/**
	 * Walks the visible list positions. Position 0 is the header, so data index = position - 1,
	 * and child index = position - fPos. The remaining time seckillTime - passTime is divided by
	 * 1000, 60, 60 and 24. The condition reduces to activityType 4, 5 or 10 with h <= 0. For
	 * example, 7,200,000 gives 7200, 120, 2 and h = 0, so the row updates, while 90,000,000 gives
	 * h = 1 and the row is skipped.
	 */
	final void updateSecKillViews() {
		if(mListView != null && pageLoader != null) {
			int fPos = mListView.getFirstVisiblePosition();
			ArrayList<?> list = pageLoader.getAllProductList();
			int lPos = mListView.getLastVisiblePosition();
			for(int index = fPos; index <= lPos; index++) {
				// 列表首项为头部，数据下标需减一
				int dataPos = index - 1;
				if(list != null && dataPos >= 0 && dataPos < list.size()) {
                    ShopDynamicInfo entity = (ShopDynamicInfo) list.get(dataPos);
                    if(entity != null && entity.getActivityInfo() != null) {
                        JSONObject info = entity.getActivityInfo();
                        if(info != null) {
                            long time = info.optLong("seckillTime") - info.optLong("passTime");
                            long activityType = info.optLong("activityType");
							long ms = time / 1000;
							long s = ms / 60;
							long m = s / 60;
							long h = m / 24;
							boolean needUpdate = (activityType == 4 || activityType == 5 || activityType == 10) && (activityType != 4 && activityType != 5 && activityType != 10 || h <= 0);
							if(needUpdate) {
								int agIndex = index - fPos;
                                View view = mListView.getChildAt(agIndex);
								if(view != null) {
									// A holder missing from the tag is built from findViewById for
									// this pass only and is not stored back on the view.
									ProductViewHolder viewHolder = (ProductViewHolder) view.getTag();
									if(viewHolder == null) {
										viewHolder = new ProductViewHolder();
										viewHolder.seckillView = (JShopSecKillView) view.findViewById(R.id.shop_description_seckill);
										viewHolder.descriptionView = (TextView) view.findViewById(R.id.shop_description);
										viewHolder.rowOne = view.findViewById(R.id.row_one);
										viewHolder.rowTwo = view.findViewById(R.id.row_two);
										viewHolder.rowThree = view.findViewById(R.id.row_three);
									}
									// Redraws seckill info only when the description view is
									// absent or not visible.
									if(viewHolder.descriptionView == null || viewHolder.descriptionView.getVisibility() != View.VISIBLE) {
                                        JShopDynamicUtils.showSeckillInfo(mActivity, info, viewHolder.seckillView, viewHolder.descriptionView, viewHolder.rowOne, viewHolder.rowTwo, viewHolder.rowThree);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Schedules the next tick 1000 ms ahead before recomputing times in the loader's data and
	 * redrawing the visible rows.
	 */
	final void refreshSecKillCountdown() {
		if(mHandler != null) mHandler.sendEmptyMessageDelayed(JShopHotFragment.HANDLER_REFRESH_SECKILL, 1000);
		JShopDynamicUtils.updateSeckillTime(pageLoader);
		updateSecKillViews();
	}

	/**
	 * Cached row views. The seckill update uses only seckillView, descriptionView and the three
	 * row views.
	 */
	static class ProductViewHolder {
		TextView sideText;
		ImageView leftIconView;
		ImageView rightIconView;
		ImageView flagView;
		TextView tagText;
		View secondaryView;
		TextView originalPriceText;
		TextView countText;
		View iconView;
		LinearLayout infoLayout;
		ImageView badgeView;
		JShopSecKillView seckillView;
		TextView descriptionView;
		TextView titleView;
		TextView priceText;
		View contentView;
		ImageView badgeIconView;
		View tertiaryView;
		View mFooter;
		View footerRowView;
		View bottomView;
		View overlayView;
		View rowOne;
		View rowTwo;
		View rowThree;
	}
}
