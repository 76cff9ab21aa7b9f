/*
 * Resolves an out-of-stock result during settlement. For gift-buy orders it joins the main SKU ids
 * and the out-of-stock gift ids into comma-separated strings and asks GiftShoppingRequest to
 * remove them. RemoveGiftsCallback then dismisses the dialog and notifies the RemoveCallback on
 * success. For plain orders it either finishes the activity, when the submit info asks to go back,
 * or unselects and deletes the out-of-stock items through the cart requests using the cart or
 * easy-buy product info, and then dismisses the dialog. Analytics clicks are recorded along the
 * way.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.gift.GiftShoppingRequest;
import com.weltetia.app.mall.shopping.ShoppingCartRequests;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.NewEasyBuySubmitOrderInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public class OutOfStockHandler  {//无货页面操作类
	protected JDDialog dialog;
	protected BaseActivity mActivity;
	final String TAG = OutOfStockHandler.class.getSimpleName();
	protected NewCurrentOrder order;
	/**
	 * Passed to the cart requests so that their results reach the caller's listener.
	 */
	private ShoppingBaseController.ShoppingListener mShoppingListener;

	public OutOfStockHandler(BaseActivity activity, JDDialog jdDialog,NewCurrentOrder order, RemoveCallback callback, SubmitOrderProductInfo productInfo, ShoppingBaseController.ShoppingListener shoppingListener) {
		this.mShoppingListener = shoppingListener;
	this.productInfo = productInfo;
	this.mActivity = activity;
	this.dialog = jdDialog;
	this.order = order;
	this.callback = callback;
}

	/**
	 * Package-visible so RemoveGiftsCallback can call onFinished after a successful removal; it
	 * may be null.
	 */
	RemoveCallback callback;
	
	/**
	 * Selects the cart request that runs. A CartResponseInfo uses the cart calls, a
	 * NewEasyBuySubmitOrderInfo uses its easy-buy SKU id, and any other type triggers no request.
	 */
	public SubmitOrderProductInfo productInfo;

	/**
	 * 处理无货
	 */
	public void handleOutOfStock() {
		// With a null order nothing happens, and the dialog stays open.
		if (this.order != null) {
			if (order.isGiftbuy()) {//包含赠品的处理
				onClickEventWithPageId("Neworder_RemoveGifts", "SettleAccounts_OrderNew");
				SubmitOrderInfo submitOrderInfo = order.getSubmitOrderInfo();
				if (submitOrderInfo != null) {
					StringBuilder idBuilder = new StringBuilder();
					StringBuilder giftIdBuilder = new StringBuilder();
					ArrayList<OrderCommodity> orderCommodityArrayList = this.order.getOrderCommodityArrayList();
					if (orderCommodityArrayList != null && orderCommodityArrayList.size() > 0) {
						for(OrderCommodity commodity:orderCommodityArrayList){
							// Only main SKUs from the whole order are collected. For example, ids
							// 11 and 12 give "11,12," before trimming.
							if(commodity.isMainSku){
								idBuilder.append(commodity.getId()).append(",");
							}
						}
					}
					// Drops the trailing comma, so "11,12," becomes "11,12". An empty builder
					// stays empty.
					int indexOf=idBuilder.length();
					if(indexOf>0&&','==idBuilder.charAt(indexOf-1)){
						idBuilder.deleteCharAt(--indexOf);
					}


					ArrayList<OrderCommodity> noStockOrderCommodityList = submitOrderInfo.getNoStockOrderCommodityList();
					if (noStockOrderCommodityList != null && !noStockOrderCommodityList.isEmpty()) {
						for (OrderCommodity c : noStockOrderCommodityList) {
							// Assumes getGifts never returns null, because size() is called on it
							// directly.
							if (c.getGifts().size() > 0 && !c.getGifts().isEmpty() ) {
								for (OrderCommodityGift commodityGift : c.getGifts()) {
									// Only gifts of type 2 that are themselves out of stock are
									// collected.
									if (commodityGift.getType() == 2 && commodityGift.isNoStock()) {
										giftIdBuilder.append(commodityGift.getId()).append(",");
									}
								}
							}

							// Out-of-stock non-main commodities of type 2 or 16 are also sent in
							// the gift id string.
							if (!c.isMainSku && c.isNoStock() && (c.getType()==2 || c.getType()==16)) {
								giftIdBuilder.append(c.getId()).append(",");
							}
						}
					}
					indexOf=giftIdBuilder.length();
					if(indexOf>0&&','==giftIdBuilder.charAt(indexOf-1)){
						giftIdBuilder.deleteCharAt(--indexOf);
					}
					if (mActivity != null) {
						// The dialog is not dismissed here. That waits for the success callback,
						// so after a failure the dialog stays open.
						GiftShoppingRequest.removeGifts(mActivity, idBuilder.toString(), giftIdBuilder.toString(), new RemoveGiftsCallback(OutOfStockHandler.this));
					}
				}
			} else {//全部为纯商品的处理
				SubmitOrderInfo submitOrderInfo = order.getSubmitOrderInfo();
				if (submitOrderInfo != null ) {
					// When the submit info asks to go back, the activity finishes and no cart
					// request is sent.
					if (submitOrderInfo.isRebackShoppingCar()) {//若全部无货，给出跳转
						onClickEventWithPageId("Neworder_PartOutofStockBacktoCart","SettleAccounts_OrderNew");
						dismissDialog();
						finishActivity();
						return;
					}
					if (productInfo!= null) {
						ArrayList<OrderCommodity> idList = submitOrderInfo.getNoStockMainProductList();
						if (idList != null && idList.size() > 0) {
							// Main products are unselected only for CartResponseInfo. Easy-buy
							// info has no unselect step.
							if (productInfo instanceof CartResponseInfo){
								ShoppingCartRequests.unSelectOneProductOrPack(mActivity, (CartResponseInfo) productInfo,idList, mShoppingListener);
							}
						}
						// A second list covering main products and gifts. Both requests may be
						// sent back to back with the same listener.
						ArrayList<OrderCommodity> noStockOrderCommodityList = submitOrderInfo.getNoStockMainAndGiftProductList();
						if (noStockOrderCommodityList != null && noStockOrderCommodityList.size() > 0) {
							if (productInfo instanceof CartResponseInfo){
								ShoppingCartRequests.deleteSelectOneProductGiftOrPackGifts(mActivity,(CartResponseInfo)productInfo, noStockOrderCommodityList, mShoppingListener);
							}else if (productInfo instanceof NewEasyBuySubmitOrderInfo) {
								ShoppingCartRequests.deleteEsaySelectOneProductGiftOrPackGifts(mActivity, productInfo.getEasyBuySkuId(), noStockOrderCommodityList, mShoppingListener);
							}
						}

						// Recorded whenever productInfo is present, whether or not any request was
						// sent.
						onClickEventWithPageId("Neworder_PartOutofStockMoveProd","SettleAccounts_OrderNew");

					}
				}
				// On this path the dialog is dismissed even when submitOrderInfo or productInfo is
				// null.
				dismissDialog();
			}
		}
	}

	 private void onClickEventWithPageId(String clickId, String pageId) {
		if (Log.D) {
			Log.d(TAG, "onClickEvent clickId-->> " + clickId);
			Log.d(TAG, "onClickEvent pageId-->> " + pageId);
		}
		if (mActivity != null) {
			// Uses the runtime class name, so a subclass reports under its own name.
			JDMtaUtils.onClickWithPageId(mActivity.getBaseContext(), clickId, this.getClass().getSimpleName(), pageId);
		}
	}

	/**
	 * Package-private and final so RemoveGiftsCallback can close the dialog.
	 */
	final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private void finishActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	/**
	 * Implemented by the caller to learn that gift removal succeeded.
	 */
	public interface RemoveCallback {

		void onFinished();
	}
}
