/*
 * Shows the wares of one shop promotion as a paged list on a page of the shop home. onAttach keeps
 * the host activity. onCreateViews reads the arguments, builds the list, footer, empty view and
 * back-to-top button, and picks one or two columns. The first time the page is both built and
 * visible, onFragmentVisible calls loadProducts. loadProducts hides the views, builds the JSON
 * request body and hands it to a new PromotionAdapter, which fetches page one.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.NextPageLoader2;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.sample.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.common.sample.jshop.ui.JShopProRuleTextView;
import com.weltetia.common.sample.jshop.ui.JshopSamsPriceView;
import com.weltetia.common.sample.jshop.ui.XListView;
import com.weltetia.common.sample.jshop.utils.StatusBarUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JShopPromotionFragment extends JShopHomeEmbedFragment {
	XListView mListView;
	
	/**
	 * Each loadProducts call builds a new loader and stores it here; the field is null until the
	 * first load.
	 */
	private NextPageLoader2 mHttpTask;
	
	/** 活动id */
	private long mPromoId = -1;
	private long mVendorId = -1;
	/** 收藏模式 */
	private int mFavorMode = -1;

	int mSize = -1;
	boolean isLast = false;
	boolean mHasMore = false;
	/** Set by PromotionAdapter once the last page of wares has loaded. */
	boolean hasLoadedPage = false;
	/** The rule text was cut off, so its header can expand; set once on the first layout. */
	boolean ruleExpandable = false;
	boolean dataLoaded = false;

	/**
	 * Cleared by the first load that onFragmentVisible starts, and never set back to true in this
	 * class.
	 */
	private boolean mFirstLoad = true;
	
	String mName;
	View mHomeToTop;
	private LinearLayout loadingLayout;
	JShopHomeNestedScrollView mFavoEmptyView;
	ImageView mEmptyImage;
	TextView mEmptyText1;
	TextView mEmptyText2;
	TextView mEmptyText3;
	Button mEmptyButton;
	MyActivity mActivity;
	boolean mReady = false;
	boolean mLoadFlag = false;
	/**
	 * Read from the "type" argument and sent as "type" with every request; the value 10 also makes
	 * readShopInfo read favorMode, so that loadProducts can send it.
	 */
	int mType = -1;
	int mSpanCount = 2;
	
	/**
	 * Static, so it holds no reference to the fragment; it only groups the views of one promotion
	 * row.
	 */
	static class PromotionViewHolder{
		TextView mTitle;
		TextView mSubtitle;
		TextView mDescText;
		JShopProRuleTextView mRuleText;
		TextView mCountText;
		TextView mOldPriceText;
		ImageView mTagImage;
		TextView mTagText;
		TextView mDiscountText;
		JshopSamsPriceView mSamsPrice;
		JshopSamsPriceView mSamsPriceAlt;
		TextView mStockText;
		ImageView mBadgeImage;
		ImageView mImage;
		TextView mPriceText;
		View mItemRoot;
		View mTitleView;
		View mPriceContainer;
		View mDividerView;
	}
	
	/**
	 * The framework re-creates fragments through a public no-argument constructor, so data comes
	 * in through the arguments Bundle.
	 */
	public JShopPromotionFragment(){}
	
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
	}
	
	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		Log.d("JShopPromotionFragment", "onCreateViews  ,  mName   ==   ");
		View view = ImageUtil.inflate(R.layout.jshop_promotion_fragment, null);
		applyBundle(getArguments());
		// initView uses mActivity from onAttach and isLast for the footer. The span count is
		// chosen after it: two columns stay while the measured width of "9999.00" is below half of
		// DPIUtil.getWidth() less dip2px(20). For example, 1080 and 60 give a limit of 480, so 300
		// keeps 2 and 500 gives 1.
		initView(view);
		// 一行放不下两个价格时改为单列
		mSpanCount = (StatusBarUtil.measureTextWidth(mActivity, "9999.00") < (DPIUtil.getWidth() / 2 - DPIUtil.dip2px(20.0f))) ? 2 : 1;
		// The pager marks its first page visible before the page is attached: it loads now.
		if (getUserVisibleHint()) {
			// onFragmentVisible's null check drops any setUserVisibleHint call made before the
			// list exists, so this call covers a page that was already marked visible.
			onFragmentVisible();
		}
		return view;
	}

	/**
	 * Runs super first, then copies the arguments, and missing keys leave -1 or false. vendorId is
	 * an inherited string. If Long.parseLong rejects it, null included, the trace is printed and
	 * mVendorId keeps its value, -1 at first, so loadProducts leaves vendorId out.
	 */
	@Override
	protected void readShopInfo(Bundle bundle) {
		super.readShopInfo(bundle);
		if(bundle != null){
			mName = bundle.getString("text");
			mPromoId = bundle.getLong("promoId", -1);
			mType = bundle.getInt("type", -1);
			mSize = bundle.getInt("size", -1);
			isLast = bundle.getBoolean("isLast", false);
			if(mType == 10){
				mFavorMode = bundle.getInt("favorMode", -1);
			}
			try {
				mVendorId = Long.parseLong(vendorId);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initView(View view){
		mListView = (XListView) view.findViewById(R.id.listview);
		ViewCompat.setNestedScrollingEnabled(mListView, true);
		mListView.setRefreshEnabled(false);
		mListView.setShowNoData(true);
		LinearLayout layout = new LinearLayout(mActivity);
		mListView.addHeaderView(layout);
		mListView.setFooterText(isLast ? R.string.jshop_pro_last_category : R.string.jshop_pro_next_category, isLast);
		mListView.setRefreshListener(new PromotionLoadMoreListener(this));
		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
		loadingLayout.setGravity(Gravity.CENTER);
		mFavoEmptyView = (JShopHomeNestedScrollView) view.findViewById(R.id.favo_empty);
		mFavoEmptyView.setVisibility(View.GONE);
		mEmptyImage = (ImageView) mFavoEmptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
		mEmptyText1 = (TextView) mFavoEmptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
		mEmptyText2 = (TextView) mFavoEmptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
		mEmptyText3 = (TextView) mFavoEmptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
		mEmptyButton = (Button) mFavoEmptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
		mEmptyButton.setOnClickListener(new PromotionReloadClickListener(this));
		//返回顶部按钮
		mHomeToTop = view.findViewById(R.id.home_to_top);
		mHomeToTop.setOnClickListener(new PromotionTopClickListener(this));
		addAttachedView(mHomeToTop);
	}
	/**
	 * Scrolls the list back to its first row after the base class runs; before the view is built,
	 * mListView is null and only super runs.
	 */
	@Override
	public void gotoTop() {
		super.gotoTop();
		if(mListView != null)
			mListView.setSelection(0);
	}
	/**
	 * The body always carries pageSize as the string "10", page 1 and type. promoId and vendorId
	 * go in only when they are not -1, and shopId only when it is not empty. For example, promoId
	 * 5, vendorId -1, an empty shopId and type 3 give
	 * {"pageSize":"10","page":1,"promoId":5,"type":3}.
	 */
	final void loadProducts(){
		if(mListView != null)
			mListView.setVisibility(View.GONE);
		if(mFavoEmptyView != null)
			mFavoEmptyView.setVisibility(View.GONE);
		JSONObject body = new JSONObject();
		try {
			body.put("pageSize", "10");
			body.put("page", 1);
			if((long)mPromoId != -1)
				body.put("promoId", mPromoId);
			if(mVendorId != -1){
				body.put("vendorId", mVendorId);
			}
			if (!TextUtils.isEmpty(shopId)){
				body.put("shopId", shopId);
			}
			body.put("type", mType);
			// readShopInfo leaves favorMode at -1 unless type is 10 and the argument is present,
			// so this check sends it only in that case.
			if(mType == 10 && mFavorMode != -1){ // 收藏
				body.put("favorMode", mFavorMode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The loader keeps the body it is given, and showPageOne2 starts the first request.
		mHttpTask = new PromotionAdapter(this, mActivity, mActivity.getHttpGroupWithNPSGroup(), mListView, null, "getShopPromotionWareList", body);
		// All setters run before showPageOne2, so the first request already uses the jshop host
		// and these flags.
		mHttpTask.setUseSecondDataStrucFlag(true);
		mHttpTask.setSencondDataStrucUsed(true);
		mHttpTask.setHost(Configuration.getJshopHost());
		mHttpTask.setHttpNotifyUser(false);
		mHttpTask.showPageOne2();
	}
	/**
	 * Runs before onCreateViews, so mActivity is set before initView and loadProducts use it; a
	 * host that is not a MyActivity leaves it null.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mActivity = (MyActivity)activity;
		} catch (Exception e) {
		}
	}
	/**
	 * Returns false, so this fragment consumes no key events.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			onFragmentVisible();
		}
	}

	protected void onFragmentVisible() {
		// mFirstLoad makes the load run once per instance, however often the fragment becomes
		// visible; not before its list is built.
		if(mFirstLoad && mListView != null){
			mFirstLoad = false;
			loadProducts();
		}
	}
}
