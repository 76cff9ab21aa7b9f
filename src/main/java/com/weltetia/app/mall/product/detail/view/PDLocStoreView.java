/*
 * Shows the nearby-pickup block on the product page and opens web pages for store lists or local
 * buying. bindData2View reads the product's LocInfo and shows the block only for serviceStatus
 * "1". The block has two modes: a single named store with distance and address, or a count of
 * nearby stores. Clicks go through the login flow, and refreshView sends the two event actions to
 * gotoLocBuy or gotoShopList. gotoShopList also registers a receiver for location info, which
 * onDestoryView unregisters.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.LocInfo;
import com.weltetia.common.location.LocationCache;

/*
 * 展示 就近提货 商品本地服务的 LOC Store View
 */
public class PDLocStoreView extends PDBaseLinearView implements View.OnClickListener {
	/**
	 * ACTION is returned as this view's action name; the two event actions below are handled in
	 * refreshView.
	 */
	public static final String ACTION = "pd_PDLocStoreView";
	public static final String ACTION_EVENT_TO_BUY = "pd_PDLocStoreView_toBuy";
	public static final String ACTION_EVENT_TO_SHOP = "pd_PDLocStoreView_toShop";
	private RelativeLayout mLocStoreLayout;
	private TextView mLocCount,mLocTitle,mLocStoreName,mLocStoreDistance, mLocStoreAddr;
	LocInfo mPdLocInfo;
	private LocInfoReceiver mLocReceiver;

	public PDLocStoreView(Context context) {
		super(context);
	}

	public PDLocStoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		mLocStoreLayout = (RelativeLayout)findViewById(R.id.pd_loc_count_layout);
		mLocTitle = (TextView)findViewById(R.id.pd_loc_title);
		mLocCount = (TextView)findViewById(R.id.pd_loc_count);
		mLocStoreName = (TextView)findViewById(R.id.pd_loc_count_store_name);
		mLocStoreDistance = (TextView)findViewById(R.id.pd_loc_count_distance);
		mLocStoreAddr = (TextView)findViewById(R.id.pd_loc_count_addr);
		// The whole view is the click target, not only the store details.
		setOnClickListener(this);
	}

	@Override
	protected String getActionName() {
		return ACTION;
	}

	@Override
    public void onDestoryView() {
        super.onDestoryView();
        // The receiver is unregistered before the child views are cleared.
        unRegisterRceiver();
        mLocStoreLayout = null;
        mLocTitle = null;
        mLocCount = null;
        mLocStoreName = null;
        mLocStoreDistance = null;
        mLocStoreAddr = null;
	}

	public void bindData2View() {
		mPdLocInfo = mProduct.mLocInfo;
		// serviceStatus must be non-null whenever mLocInfo is present, because equals is called on
		// it.
		if(mPdLocInfo != null && mPdLocInfo.serviceStatus.equals("1")){
			setVisibility(View.VISIBLE);
			refreshLocStoreView(mPdLocInfo);
		}else{
			setVisibility(View.GONE);
		}
	}
	
	final void refreshLocStoreView(LocInfo locInfo) {
		if (locInfo != null) {
			mPdLocInfo = locInfo;
			// A non-empty store name selects single-store mode. Otherwise count mode shows
			// locNumStr and hides the store layout.
			if(!TextUtils.isEmpty(locInfo.locShopName)){//有近市配送的点
				mLocCount.setVisibility(View.GONE);
				mLocStoreLayout.setVisibility(View.VISIBLE);
				mLocTitle.setText(R.string.loc_store_1h);
				mLocStoreName.setText(locInfo.locShopName);
				mLocStoreName.setVisibility(View.VISIBLE);
				//显示 距离
				String distance = locInfo.distances;
				// An empty or "0" distance hides the distance; otherwise "2.3" shows as "2.3km".
				if (TextUtils.isEmpty(distance) || "0".equals(distance)) {
					mLocStoreDistance.setVisibility(View.GONE);
				} else {
					mLocStoreDistance.setText(distance + "km");
					mLocStoreDistance.setVisibility(View.VISIBLE);
				}
				//显示 门店 地址
				String addr = locInfo.addr;
				if (TextUtils.isEmpty(addr)) {
					mLocStoreAddr.setVisibility(View.GONE);
				} else {
					mLocStoreAddr.setVisibility(View.VISIBLE);
					mLocStoreAddr.setText(addr);
				}
			} else {
				mLocCount.setVisibility(View.VISIBLE);
				mLocTitle.setText(R.string.loc_store_selfdelivery);
				mLocCount.setText(locInfo.locNumStr);//附近门店数
				mLocStoreLayout.setVisibility(View.GONE);
			}
		}
	}
	
	//配送门店列表 跳M 地址
	private String buildLocShopUrl(boolean isLowerPrice) {
		// Parameters are appended directly after mToMLink with no leading separator, so that link
		// must already end in "?" or "&". A link ending in "?" gives
		// "?storeGroupId=5&isLocal=1&wareId=7".
		String url = mPdLocInfo.mToMLink;
		StringBuilder builder = new StringBuilder(url);
		builder.append("storeGroupId=" + mPdLocInfo.locGroupId);
		builder.append("&isLocal=" + (isLowerPrice ? "1" : "0"));
		builder.append("&wareId=" + mProduct.id);
		// Province and city are added only when both ids are positive. Coordinates are added only
		// in that case and only when both are non-zero; province 1, city 2 and latitude 0 add
		// province and city only.
		if (LocationCache.provinceId > 0 && LocationCache.cityId > 0) {
			builder.append("&provinceId=" + LocationCache.provinceId);
			builder.append("&cityId=" + LocationCache.cityId);
			if (LocationCache.latitude != 0 && LocationCache.longitude != 0) {
				builder.append("&lat=" + LocationCache.latitude);
				builder.append("&lng=" + LocationCache.longitude);
			}
		}
		return builder.toString();
	}
	
	//立即购买 跳M 地址
	private String buildLocBuyUrl() {
		String url = mPdLocInfo.mToBuyUrl;
		StringBuilder builder = new StringBuilder(url);
		builder.append("wareId=" + mProduct.id);
		builder.append("&wareNum=" + mProduct.number);
		builder.append("&enterOrder=true");
		builder.append("&locType=" + mPdLocInfo.serviceStatus);
		// Store id, pickup region and distance are added only for serviceStatus "1".
		if (mPdLocInfo.serviceStatus.equals("1")) {
			builder.append("&shopId=" + mPdLocInfo.locShopId);
			builder.append("&pickRegionId=" + mPdLocInfo.area);
			//距离
			builder.append("&distance=" + mPdLocInfo.distances);
		}
		return builder.toString();
	}
	
	//跳M 门店列表界面
	public void gotoShopList(boolean isLowerPrice) {
		// When isLowerPrice is true, a buy url is built inline as the second argument without
		// locType or store fields; otherwise that argument is empty.
		CommonUtil.goToMWithUrlNotInFrame((MyActivity)mContext,buildLocShopUrl(isLowerPrice),(isLowerPrice ? mPdLocInfo.mToBuyUrl + "wareId=" + mProduct.id + "&enterOrder=true&wareNum=" + mProduct.number : ""));
		// The receiver is created once and reused, but registration runs on every call.
		if(mLocReceiver == null){
			mLocReceiver = new LocInfoReceiver(this);
		}
		mContext.registerReceiver(mLocReceiver, new IntentFilter("com.weltetia.productActivity.ACTION_LOC_INFO"));
	}
	
	//跳M 近市配送 购买页面
	public void gotoLocBuy() {
		CommonUtil.goToMWithUrlNotInFrame((MyActivity)mContext,buildLocBuyUrl());
	}

	@Override
	public void onClick(View v) {
		ProductDetailTracker.onClick("Productdetail_LOCshop", null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
		LoginUser.getInstance().executeLoginRunnable((MyActivity)mContext, new LocStoreLoginCallback(this));
	}

	public void unRegisterRceiver() {
		// Does nothing if gotoShopList never ran.
		if (mLocReceiver != null) {
			mContext.unregisterReceiver(mLocReceiver);
		}
	}

	@Override
	public void refreshView(String action, Bundle bundle) {
		if (ACTION_EVENT_TO_BUY.equals(action)) {
			gotoLocBuy();
		} else if (ACTION_EVENT_TO_SHOP.equals(action)) {
			// bundle must be non-null for the shop action, and a missing "key" means false.
			gotoShopList(bundle.getBoolean("key", false));
		}
	}

	@Override
	public Object getData(String key) {
		// Returns null for every key.
		return null;
	}
}
