/*
 * Shows a promotion list, built by PromotionKitPageLoader, on a page of the shop home.
 * onCreateViews reads the arguments and builds the list, footer, empty view and back-to-top
 * button. initView ends by calling loadProducts at once. onFragmentVisible also calls loadProducts
 * the first time it runs while both the list and the empty view exist. loadProducts hides the
 * views, builds the JSON body and passes it to a new loader, which fetches page one.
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
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.sample.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.common.sample.jshop.ui.JshopViewPager;
import com.weltetia.common.sample.jshop.ui.XListView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

public class JShopPromotionKitFragment extends JShopHomeEmbedFragment {
	XListView mListView;
	
	/**
	 * Replaced by a new PromotionKitPageLoader on each loadProducts call.
	 */
	private NextPageLoader mPageLoader;
	/** 活动id */
	private long mPromoId = -1;
	private long mVendorId = -1;
	private int mIndex = -1;
	int mSize = -1;
	boolean isLast = false;
	boolean mHasMore = false;
	/** Set by PromotionKitPageLoader once the last page of suits has loaded. */
	boolean hasLoadedPage = false;

	private boolean mFirstLoad = true;
	
	View mHomeToTop;
	private LinearLayout loadingLayout;
	JShopHomeNestedScrollView mFavoEmptyView;
	ImageView mEmptyImage;
	TextView mEmptyText1;
	TextView mEmptyText2;
	TextView mEmptyText3;
	Button mEmptyButton;
	MyActivity mActivity;
	private int mType = -1;
	
	/**
	 * Static, so it holds no reference to the fragment; it only groups the views of one row,
	 * including its pager.
	 */
	static class PromotionKitViewHolder{
		View mFooterView;
		View mHeaderView;
		LinearLayout mContainer;
		ImageView mBannerImage;
		TextView mSubText1;
		TextView mSubText2;
		TextView mHeaderText;
		TextView mTitleText;
		TextView mActionText;
		JshopViewPager mViewPager;
	}
	
	/**
	 * The framework re-creates fragments through this public no-argument constructor, so data
	 * arrives only through the arguments Bundle.
	 */
	public JShopPromotionKitFragment(){}
	
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
	}
	
	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = ImageUtil.inflate(R.layout.jshop_promotion_fragment, null);
		applyBundle(getArguments());
		initView(view);
		return view;
	}

	/**
	 * All reads share one try, with the parse of the inherited vendorId string last. A vendorId
	 * that does not parse, null included, still leaves promoId, type, index, size and isLast read,
	 * and mVendorId keeps -1 at first.
	 */
	@Override
	protected void readShopInfo(Bundle bundle) {
		super.readShopInfo(bundle);
		if(bundle != null){
			try {
				bundle.getString("text");
				mPromoId = bundle.getLong("promoId", -1);
				mType = bundle.getInt("type", -1);
				mIndex = bundle.getInt("index", -1);
				mSize = bundle.getInt("size", -1);
				isLast = bundle.getBoolean("isLast", false);
				mVendorId = Long.parseLong(vendorId);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Needs mActivity from onAttach for the header layout and isLast from the arguments for the
	 * footer text and flag.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initView(View view){
		mListView = (XListView) view.findViewById(R.id.listview);
		ViewCompat.setNestedScrollingEnabled(mListView, true);
		mListView.setRefreshEnabled(false);
		mListView.setShowNoData(true);
		LinearLayout layout = new LinearLayout(mActivity);
		mListView.addHeaderView(layout);
		mListView.setFooterText(isLast ? R.string.jshop_pro_last_category : R.string.jshop_pro_next_category, isLast);
		mListView.setRefreshListener(new PromotionListRefreshListener(this));
		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
		loadingLayout.setGravity(Gravity.CENTER);
		mFavoEmptyView = (JShopHomeNestedScrollView) view.findViewById(R.id.favo_empty);
		mFavoEmptyView.setVisibility(View.GONE);
		mEmptyImage = (ImageView) mFavoEmptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
		mEmptyText1 = (TextView) mFavoEmptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
		mEmptyText2 = (TextView) mFavoEmptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
		mEmptyText3 = (TextView) mFavoEmptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
		mEmptyButton = (Button) mFavoEmptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
		mEmptyButton.setOnClickListener(new ReloadClickListener3(this));
		//返回顶部按钮
		mHomeToTop = view.findViewById(R.id.home_to_top);
		mHomeToTop.setOnClickListener(new GotoTopClickListener3(this));
		addAttachedView(mHomeToTop);
		
		// mFirstLoad is left unchanged here, so onFragmentVisible still starts a load of its own
		// when it first finds the views built.
		loadProducts();
	}
	@Override
	public void gotoTop() {
		super.gotoTop();
		if(mListView != null)
			mListView.setSelection(0);
	}
	/**
	 * The list and empty view are used without null checks, so the views must exist first;
	 * initView calls this only after building them, and onFragmentVisible checks both. For
	 * example, promoId 7, vendorId 100, shopId "100" and type 2 give pageSize "10", page 1,
	 * promoId 7, vendorId 100, shopId "100" and type 2.
	 */
	final void loadProducts(){
		mListView.setVisibility(View.GONE);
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
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mPageLoader = new PromotionKitPageLoader(this, mActivity, mListView, null, "getShopPromotionWareList", body, "");
		// Host and notify flag are set before showPageOne(true), so the first request already uses
		// them.
		mPageLoader.setHost(Configuration.getJshopHost());
		mPageLoader.setHttpNotifyUser(false);
		mPageLoader.showPageOne(true);
	}
	/**
	 * Runs before onCreateViews, so mActivity is in place for initView; a host that is not a
	 * MyActivity leaves it null.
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
		// Only the first call after the view exists loads; later visibility changes do nothing.
		if(mFirstLoad && mListView != null && mFavoEmptyView != null){
			mFirstLoad = false;
			loadProducts();
		}
	}
}
