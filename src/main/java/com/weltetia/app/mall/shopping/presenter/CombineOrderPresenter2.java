/*
 * Keeps the combine-order dialog's state for two kinds of SKU: fare info and id arrays for type 0
 * and for any other type, filled from an argument Bundle or through setFareInfo. readArguments
 * reloads that state, clears the tab flag and sends a page event whose parameter comes from
 * reqType. initTabAndUrl then turns refresh on or off by URL and shows the dialog once per
 * readArguments call. reportPlusExposure sends at most one exposure event per instance. The last
 * synced cart response is stored and read back through updateCartResponse and getCartInfo.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.FreshTag;
import com.weltetia.app.mall.shopping.view.CartDialogView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCombineOderExtParam;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartShopFareInfo;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CombineOrderPresenter2 extends BasePresenter {
	public CartShopFareInfo normalSkuFare;
	public CartShopFareInfo freshSkuFare;

	public JSONArray skuIds;
	public JSONArray freshSkuIds;
	public String tabUrl = "";
	public int reqType = 0; // 0:普通　1:生鲜　2:普通+生鲜
	public CartCombineOderExtParam extParam;
	private CartResponseInfo cartInfo;
	/**
	 * Cleared by readArguments and set by initTabAndUrl, so showDialog runs once after each
	 * argument read.
	 */
	private boolean tabInitialized = false;
	/**
	 * Nothing shown resets this, so the exposure event fires at most once per presenter instance.
	 */
	private boolean exposeReported = false;
	
	@Override
	protected IBaseUI createNullObject() {
		return newNullView();
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		this.bindView((CartDialogView) ui);
	}

	@Override
	protected void onDetach(IBaseUI ui) {
		this.unbindView((CartDialogView) ui);
	}

	/**
	 * Returning null makes createNullObject yield null too.
	 */
	protected CartDialogView newNullView() {
		return null;
	}

	protected void bindView(CartDialogView popCombineOrderView) {
	}

	protected void unbindView(CartDialogView popCombineOrderView) {
	}

	@Override
	protected void onSuspend() {
	}

	@Override
	public void onEvent(BaseEvent event) {
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		if(Log.D)
			Log.d("CombineOrderPresenter", " onEvent ---> getType : "+event.getType());
	}

	/**
	 * Only type 0 fills the normal slot; any other value, including 2, overwrites the fresh fare
	 * and ids.
	 */
	public void setFareInfo(int type, CartShopFareInfo shopFare, JSONArray ids){
		if(type == 0){
			this.normalSkuFare = shopFare;
			this.skuIds = ids;
		}else{
			this.freshSkuFare = shopFare;
			this.freshSkuIds = ids;
		}
	}

	public void readArguments(Bundle data){
		// Reset before reading so the next initTabAndUrl shows the dialog again.
		tabInitialized = false;
		if (data != null) {
			reqType = data.getInt("ReqType", 0);
			// Missing keys default to "[]", giving empty arrays; if the fresh ids fail to parse,
			// skuIds is not reached and keeps its old value, with the exception only printed.
			try {
				freshSkuIds = new JSONArray(data.getString("FRESH_SKU_IDS", "[]"));
				skuIds = new JSONArray(data.getString("SKU_IDS", "[]"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Each parcelable is assigned even when absent, so a missing key replaces any earlier
			// value with null.
			freshSkuFare = data.getParcelable("freshSku");
			normalSkuFare = data.getParcelable("normalSku");
			extParam = data.getParcelable("cartCombineOderExtParam");
		}
		String param;
		// With a null Bundle reqType keeps its earlier value. Example: reqType 0 sends "2", 1
		// sends "1", and 2 or any other value falls through to "3".
		int explorePage = 3;
		switch (reqType){
			case 0:
				explorePage = 2;
				break;
			case 1:
				explorePage = 1;
				break;
		}
		param = explorePage+"";
		// The attached UI is cast to BaseActivity, so it must be one.
		ShoppingCartUtil.sendMtaEventWithPage((BaseActivity) getUI(), "Shopcart_OrderFree_ZYAuto", param, getUI(), "", "ShopcartOrderFree_ZY");
	}

	public void initTabAndUrl(ArrayList<FreshTag> tabTag, String tabUrl){
		this.tabUrl = tabUrl;
		// Both null and "" disable refresh.
		if(TextUtils.isEmpty(tabUrl)){
			((CartDialogView) getUI()).setRefreshEnabled(false);
		}else{
			((CartDialogView) getUI()).setRefreshEnabled(true);
		}
		if(Log.D)
			Log.d("CombineOrderPresenter", " initTabAndUrlDisplay ---> isTabInit : "+tabInitialized);
		if(!tabInitialized){
			String firstTabTxt = "", secondTabTxt = "";
			int checkLocation = 0;
			// Tabs appear only with exactly two non-null tags. The tag with freshFlag == 0 goes first.
			// checkLocation still follows the checked flag of list entry 0, not the swapped order.
			if(tabTag != null && tabTag.size() == 2){
				if(tabTag.get(0) != null && tabTag.get(1) != null){
					if(tabTag.get(0).freshFlag == 0){
						firstTabTxt = tabTag.get(0).tagName;
						secondTabTxt = tabTag.get(1).tagName;
					}else{
						firstTabTxt = tabTag.get(1).tagName;
						secondTabTxt = tabTag.get(0).tagName;
					}
					checkLocation = tabTag.get(0).checked == 1 ? 0 : 1;
					((CartDialogView) getUI()).showDialog(firstTabTxt, secondTabTxt, checkLocation, true);
				}else{
					((CartDialogView) getUI()).showDialog("", "", 0, false);
				}
			}else{
				((CartDialogView) getUI()).showDialog("", "", 0, false);
			}
			// Any other input (null list, size other than two, or a null entry) still shows the
			// dialog, with empty texts, index 0 and false.
			tabInitialized = true;
		}
	}

	/**
	 * Example: msgType 1, reqType 2, normal priceNeed 10 and fresh 5 give "1_0_10_5"; reqType 1
	 * with fresh 5 gives "1_5_0_0". reqType 2 reads both fares, so both must be set first.
	 */
	public void reportPlusExposure(int msgType){
		if(!exposeReported){
			String rate = "";
			if(reqType == 2){
				rate = "0_" + normalSkuFare.priceNeed + "_" + freshSkuFare.priceNeed;
			}else if(reqType == 1){
				rate = freshSkuFare.priceNeed + "_0_0";
			}else{
				rate = normalSkuFare.priceNeed + "_0_0";
			}
			String param = msgType + "_" + rate;
			ShoppingCartUtil.sendMtaEventWithPage((BaseActivity) getUI(), "Shopcart_OrderFree_Plus_Expo", param, getUI(), "", "ShopcartOrderFree_ZY");
			exposeReported = true;
		}
	}

	/**
	 * The cart as the combine-order page last synced it (handed back to settlement on finish).
	 */
	public void updateCartResponse(CartResponseInfo info) {
		cartInfo = info;
	}

	/**
	 * Null until updateCartResponse has been called.
	 */
	public CartResponseInfo getCartInfo() {
		return cartInfo;
	}
}
