/*
 * Product-detail section for local store pick-up. bindData2View stores the LocInfo and shows the
 * section only for serviceStatus "1". A click goes through the login helper to ShopListRunnable,
 * which calls gotoShopList. gotoShopList builds the store-list URL, navigates and registers
 * LocReceiver, so a later broadcast for the same ware id updates the shared mPdLocInfo and
 * redraws. refreshView maps the buy and shop events to the same navigation helpers.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.utils.PDOrderNavigator;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.common.entity.LocInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PDLocStoreView extends PDBaseLinearView implements View.OnClickListener {

	private RelativeLayout     mLocStoreLayout;
	private TextView           mLocTitle;
	private TextView           mLocCount;
	private TextView           mLocStoreName;
	private TextView           mLocStoreDistance;
	private TextView           mLocStoreAddr;
	/**
	 * Every URL builder and the receiver read this, so bindData2View must run before any
	 * navigation.
	 */
	private LocInfo            mPdLocInfo;
	/**
	 * Created on the first gotoShopList and reused after that; unRegisterRceiver skips it while it
	 * is still null.
	 */
	private LocReceiver mLocReceiver;


	public static final String ACTION 					= "pd_PDLocStoreView";
	public static final String ACTION_EVENT_TO_BUY		= "pd_PDLocStoreView_toBuy";
	public static final String ACTION_EVENT_TO_SHOP 	= "pd_PDLocStoreView_toShop";

	public PDLocStoreView(Context context) {
		super(context);
	}

	public PDLocStoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		mLocStoreLayout = findViewById(R.id.product_loc_store_layout);
		mLocTitle = findViewById(R.id.product_loc_title);
		mLocCount = findViewById(R.id.product_loc_count);
		mLocStoreName = findViewById(R.id.product_loc_name);
		mLocStoreDistance = findViewById(R.id.product_loc_distance);
		mLocStoreAddr = findViewById(R.id.product_loc_addr);
		setOnClickListener(this);
	}

	@Override
	protected String getActionName() {
		return ACTION;
	}


	@Override
	public void onDestoryView() {
		super.onDestoryView();
		// Unregistering before the view fields are nulled keeps a late broadcast from reaching
		// refreshLocStoreView with cleared views.
		unRegisterRceiver();
		mLocStoreLayout = null;
		mLocTitle = null;
		mLocCount = null;
		mLocStoreName = null;
		mLocStoreDistance = null;
		mLocStoreAddr = null;
	}

	public void bindData2View(LocInfo locInfo) {
		mPdLocInfo = locInfo;

		// Any status other than "1" hides the section; the info is still stored for later URL
		// building.
		if (locInfo.serviceStatus.equals("1")) {
			setVisibility(View.VISIBLE);
			refreshLocStoreView(locInfo);
		} else {
			setVisibility(View.GONE);
		}
	}

	private void refreshLocStoreView(LocInfo locInfo) {
		// A non-empty locShopName means a store is already chosen, so its details show. Otherwise
		// only the store count and the select-store title show.
		if (!TextUtils.isEmpty(locInfo.locShopName)) {
			mLocCount.setVisibility(View.GONE);
			mLocStoreLayout.setVisibility(View.VISIBLE);
			mLocTitle.setText(R.string.pd_loc_change_shop);
			mLocStoreName.setText(locInfo.locShopName);
			mLocStoreName.setVisibility(View.VISIBLE);

			String distances = locInfo.distances;
			// "0" counts as missing; for example, "1.2" is shown as "1.2km".
			if (!TextUtils.isEmpty(distances) && !"0".equals(distances)) {
				mLocStoreDistance.setText(distances + "km");
				mLocStoreDistance.setVisibility(View.VISIBLE);
			} else {
				mLocStoreDistance.setVisibility(View.GONE);
			}
			String addr = locInfo.addr;
			if (!TextUtils.isEmpty(addr)) {
				mLocStoreAddr.setVisibility(View.VISIBLE);
				mLocStoreAddr.setText(addr);
			} else {
				mLocStoreAddr.setVisibility(View.GONE);
			}
		} else {
			mLocCount.setVisibility(View.VISIBLE);
			mLocTitle.setText(R.string.pd_loc_select_shop);
			mLocCount.setText(locInfo.locNumStr);
			mLocStoreLayout.setVisibility(View.GONE);
		}
	}

	private String buildLocShopUrl(boolean enterOrder) {
		String mToMLink = mPdLocInfo.mToMLink;
		// The base link is appended to with no separator, so it must end in its own. For example,
		// base "L?", group 7, enterOrder true and ware 100 give
		// "L?storeGroupId=7&isLocal=1&wareId=100".
		StringBuilder sb = new StringBuilder(mToMLink);
		sb.append("storeGroupId=" + mPdLocInfo.locGroupId);
		sb.append("&isLocal=" + (enterOrder ? "1" : "0"));
		sb.append("&wareId=" + mProduct.id);
		// Province and city are added only when both ids are positive. Coordinates are added only
		// when, in addition, both are nonzero.
		if (LocManager.provinceId > 0 && LocManager.cityId > 0) {
			sb.append("&provinceId=" + LocManager.provinceId);
			sb.append("&cityId=" + LocManager.cityId);
			if (LocManager.lati != 0 && LocManager.longi != 0) {
				sb.append("&lat=" + LocManager.lati);
				sb.append("&lng=" + LocManager.longi);
			}
		}
		return sb.toString();
	}

	private String buildLocBuyUrl() {
		String mToBuyUrl = mPdLocInfo.mToBuyUrl;
		StringBuilder sb = new StringBuilder(mToBuyUrl);
		sb.append("wareId=" + mProduct.id);
		sb.append("&wareNum=" + mProduct.number);
		sb.append("&enterOrder=true");
		sb.append("&locType=" + mPdLocInfo.serviceStatus);
		// Shop, pick-up region and distance are added only for status "1"; locType always carries
		// the raw status.
		if (mPdLocInfo.serviceStatus.equals("1")) {
			sb.append("&shopId=" + mPdLocInfo.locShopId);
			sb.append("&pickRegionId=" + mPdLocInfo.area);
			sb.append("&distance=" + mPdLocInfo.distances);
		}
		return sb.toString();
	}

	final void gotoShopList(boolean enterOrder) {
		String urlToMarket = "";
		if (enterOrder) {
			// Only the order path gets a market URL; otherwise the empty string is passed on.
			urlToMarket = mPdLocInfo.mToBuyUrl + "wareId=" + mProduct.id + "&enterOrder=true&wareNum=" + mProduct.number;
		}
		String urlToShop = buildLocShopUrl(enterOrder);
		PDOrderNavigator.navigate(urlToMarket, urlToShop);
		if (mLocReceiver == null) {
			mLocReceiver = new LocReceiver();
		}
		// Registered on each call, so location broadcasts after navigation are handled by
		// LocReceiver.
		IntentFilter locFilter = new IntentFilter("com.weltetia.productActivity.ACTION_LOC_INFO");
		// From Android 13 the receiver is not exported, so broadcasts from other apps are not
		// delivered to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mLocReceiver, locFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mLocReceiver, locFilter);
		}
	}

	public void gotoLocBuy() {
		String urlToShop = buildLocBuyUrl();
		PDOrderNavigator.navigate(null, urlToShop);
	}

	@Override
	public void onClick(View v) {
		ProductDetailTracker.onClick("Productdetail_LOCshop", null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());

		// The cast needs mContext to be a BaseActivity; the store list opens only through the
		// login helper.
		LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) mContext, new ShopListRunnable(this));
	}

	@Override
	public Object getData(String key) {
		return null;
	}

	public void unRegisterRceiver() {
		if (mLocReceiver != null) {
			mContext.unregisterReceiver(mLocReceiver);
		}
	}

	class LocReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Null intents and other actions are ignored; the payload is JSON text in the "key"
			// extra.
			if (intent == null || !"com.weltetia.productActivity.ACTION_LOC_INFO".equals(intent.getAction())) {
				return;
			}
			String data = intent.getStringExtra("key");
			if (TextUtils.isEmpty(data)) {
				return;
			}
			try {
				JSONObject jsonData = new JSONObject(data);
				JSONObjectProxy locJSONObject = new JSONObjectProxy(jsonData);
				String mWareId = locJSONObject.optString("wareId");
				// Updates for other products are skipped. The wareId string must equal the product
				// id, so id 100 matches "100".
				if (!String.valueOf(mProduct.id).equals(mWareId)) {
					return;
				}
				mPdLocInfo.update(locJSONObject, 2);
				refreshLocStoreView(mPdLocInfo);
			} catch (JSONException e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void refreshView(String event, Bundle data) {
		if (ACTION_EVENT_TO_BUY.equals(event)) {
			gotoLocBuy();
		} else if (ACTION_EVENT_TO_SHOP.equals(event)) {
			// enterOrder comes from the "key" boolean, which is false when absent; other events
			// are ignored.
			gotoShopList(data.getBoolean("key", false));
		}
	}

}
