/*
 * Drives a screen of recommended items that can be added toward an amount read as FARE, with
 * balance holding FARE minus the current total. initFromIntent reads the total, FARE and SKU ids,
 * computes that balance, hands the recommendedSkus and priceTags lists to the view and issues the
 * first recommendation query. Later queries start from selectPriceTag. Replies arrive as events in
 * onEventMainThread, which refills the shared lists in place and picks layouts based on whether
 * count is 1. Cart-sync and add-to-cart replies go through updateCartPrice, which recomputes total
 * and balance from the shop whose vender type is 99.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartStatistics;
import com.weltetia.app.mall.shopping.cart.CartSyncInteractor;
import com.weltetia.app.mall.shopping.model.cache.CartCache;
import com.weltetia.app.mall.shopping.engine.entity.PriceTag;
import com.weltetia.app.mall.shopping.model.entity.RecommendedSku;
import com.weltetia.app.mall.shopping.view.CartListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CombineOrderPresenter extends BasePresenter {
	public int recommendedPage;
	public int recommendedTotal;
	public String totalPrice;
	/**
	 * Set by selectDefaultPriceTag to the index of the first tag whose check type is 1. If no tag
	 * matches, it keeps its earlier value, which starts at 0.
	 */
	public int defaultPriceTagPosition;
	public String balance;
	/**
	 * 运费
	 */
	private String fare;
	/**
	 * Always gives two decimals, so 7 becomes "7.00".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	private com.weltetia.app.mall.shopping.cart.CartSyncInteractor combineOrderService;
	public String skuIds;
	/**
	 * 点击次数
	 */
	public int count = 0;
	/**
	 * Starts true, so selectPriceTag ignores taps until the first reply or error arrives.
	 */
	public boolean isLoading = true;
	/**
	 * 点击套装的ID
	 */
	private java.lang.String priceTagId;
	private Boolean needRefresh = false;
	/**
	 * These instances are passed to the view in initFromIntent. After that they are only cleared
	 * and refilled, never reassigned.
	 */
	ArrayList<PriceTag> priceTags = new ArrayList<PriceTag>();
	ArrayList<RecommendedSku> recommendedSkus = new ArrayList<RecommendedSku>();

	public CombineOrderPresenter() {
		combineOrderService = new CartSyncInteractor();
	}

	protected void onAttach(IBaseUI baseUI) {
	}

	protected void onDetach(IBaseUI ui) {
	}

	protected void onSuspend() {
	}

	@Override
	protected IBaseUI createNullObject() {
		return null;
	}

	public void onEvent(BaseEvent event) {
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		if(Log.D) {
			Log.d("CombineOrderPresenter", " onEvent ---> getType : " + event.getType());
		}
		// Event types that are not listed here are ignored.
		switch (event.getType()) {
			case "combineOrderEnd":
				isLoading = false;
				((CartListView)getUI()).setCheckAll(false);
				recommendedSkus.clear();
				// The cast is unchecked. If the bundle lacks "recommendedSkus", getSerializable
				// yields null and addAll throws a NullPointerException.
				recommendedSkus.addAll((ArrayList<RecommendedSku>) event.getBundle().getSerializable("recommendedSkus"));
				((CartListView)getUI()).showEmpty();
				//第一次点击分为 获取组合购买和推荐
				if(count == 1){
					// Only the first reply replaces the tags. Later replies come from a tag tap,
					// so the tag list and its check states are kept.
					priceTags.clear();
					priceTags.addAll((ArrayList<PriceTag>) event.getBundle().getSerializable("priceTags"));
					((CartListView)getUI()).hideEmpty();
					// With no items on the first reply, the not-book count is anchored to the
					// title. Otherwise the default tag is located.
					if(recommendedSkus.size() == 0){
						((CartListView)getUI()).updateSummary(View.GONE, View.GONE, View.VISIBLE, View.GONE);
						((CartListView)getUI()).setTotalCount(View.GONE);
						((CartListView)getUI()).setNotBookCount(R.id.combine_order_title);
					}else{
						((CartListView)getUI()).updateSummary(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
						((CartListView)getUI()).setTotalCount(View.VISIBLE);
						selectDefaultPriceTag();
					}
				}else{
					// Later empty replies keep the total count visible and anchor to the search
					// space layout instead of the title.
					if(recommendedSkus.size() == 0){
						((CartListView)getUI()).updateSummary(View.GONE, View.GONE, View.VISIBLE, View.GONE);
						((CartListView)getUI()).setTotalCount(View.VISIBLE);
						((CartListView)getUI()).setNotBookCount(R.id.search_space_layout);
					}else{
						((CartListView)getUI()).updateSummary(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
						((CartListView)getUI()).setTotalCount(View.VISIBLE);
					}
				}
				break;
			case "combineOrderError":
				// Clearing the flag lets selectPriceTag respond again after a failed query.
				isLoading = false;
				((CartListView)getUI()).setCheckAll(false);
				((CartListView)getUI()).updateSummary(View.GONE, View.GONE, View.GONE, View.VISIBLE);
				if(count == 1){
					((CartListView)getUI()).setTotalCount(View.GONE);
					((CartListView)getUI()).setBookCount(R.id.combine_order_title);
				}else{
					((CartListView)getUI()).setTotalCount(View.VISIBLE);
					((CartListView)getUI()).setBookCount(R.id.search_space_layout);
				}
				break;
			case "combineOrderSyncEnd":
				CartResponse sResponse = (CartResponse) event.getBundle().getSerializable("cartResponse");
				updateCartPrice(sResponse);
				break;
			case "combineOrderSyncError":
				String msg = event.getMessage();
				((CartListView)getUI()).showToastY(msg);
				break;
			case "combineOrderAddEnd":
				CartResponse response = (CartResponse) event.getBundle().getSerializable("cartResponse");
				updateCartPrice(response);
				// Result code 0 means the item was added, 1 means the cart is full, 9 means the
				// item is off the shelf, and any other code shows a generic retry notice. Prices
				// are refreshed before the code is checked.
				if (response.getResultCode() == 0) {
					// Set only on code 0, so other parts of the app that read the cache can tell
					// the cart changed.
					CartCache.getInstance().cartChanged = true;
					((CartListView)getUI()).showNotice((byte) 2, "加入购物车成功", 0);
				} else if (response.getResultCode() == 1) {
					((CartListView)getUI()).showNotice((byte) 1, "啊哦，购物车塞满了，先把选好的商品下单吧", 0);
				} else if (response.getResultCode() == 9) {
					((CartListView)getUI()).showNotice((byte) 1, "商品已下柜，暂时无法加入购物车", 0);
				} else {
					((CartListView)getUI()).showNotice((byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
				}
				break;
			case "combineOrderAddError":
				((CartListView)getUI()).showNotice((byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
				break;
		}
	}

	/**
	 * Stops at the first non-null tag with check type 1, records its index and sends one
	 * statistics event carrying its name. Null entries are skipped.
	 */
	private void selectDefaultPriceTag() {
		if (priceTags != null) {
			for (int i = 0; i < priceTags.size(); i++) {
				if (priceTags.get(i) != null) {
					if (priceTags.get(i).getCheckType() == 1) {
						defaultPriceTagPosition = i;
						CartStatistics.sendMta((BaseActivity)getUI(), "Shopcart_OrderFree", priceTags.get(i)
								.getTagName(), getUI(), "");
						if(Log.D) {
							Log.d("CombineOrderPresenter", "defaultPriceTagPosition:" + defaultPriceTagPosition);
							Log.d("CombineOrderPresenter", "getTagName : " + priceTags.get(i).getTagName());
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * position must index priceTags, or get throws. After the guards, the tapped tag becomes the
	 * only checked one, its price range becomes priceTagId and a new query runs, which raises
	 * count past 1.
	 */
	public void selectPriceTag(int position) {
			// 加载中和已选中的标签不响应事件
			if(isLoading){
				return;
			}
			if (priceTags.get(position).getCheckType() == 1) {
				return;
			}
			CartStatistics.sendMtaData((BaseActivity)getUI(), "Shopcart_OrderFreePrice", priceTags.get(position).getTagName(),
					getUI(), "", "ShopcartOrderFree_ZY");
			for (int j = 0; j < priceTags.size(); j++) {
				if (j == position) {
					priceTags.get(j).setCheckType(1);
				} else {
					priceTags.get(j).setCheckType(0);
				}
			}
			((CartListView)getUI()).hideEmpty();
			// Queries after the first send this range and an empty balance.
			priceTagId = priceTags.get(position).getPriceRange();
			queryRecommendedSkus();
	}

	/**
	 * Example: vendor price 30 with fare "99" gives totalPrice "30.00" and balance "69.00". If no
	 * shop has vender type 99, the previous values are shown again. A missing info or shop list
	 * hides the price total instead.
	 */
	private void updateCartPrice(CartResponse sResponse) {
		if (sResponse.getInfo() != null && sResponse.getInfo().getCartResponseShops() != null) {
			for (CartResponseShop s : sResponse.getInfo().getCartResponseShops()) {
				if (null == s) {
					continue;
				}
				if (s.getVenderType() == 99) {
					totalPrice = formatPrice(s.getVendorPrice());
					BigDecimal payPrice = parseDecimal(totalPrice);
					// The subtraction is done in BigDecimal and then formatted. A total above fare
					// yields a negative balance, such as "-5.00".
					balance = formatPrice(parseDecimal(fare).subtract(payPrice).doubleValue());
					break;
				}
			}

			((CartListView)getUI()).setPriceTotal(View.VISIBLE);
			((CartListView)getUI()).showDialog(totalPrice, balance);
		} else {
			((CartListView)getUI()).setPriceTotal(View.GONE);
		}
	}

	/**
	 * Calls getUI, so a UI must already be attached. A missing extra leaves its field null.
	 * parseDecimal turns null into 0.00, so balance becomes "0.00" minus the total. setSaveTotal
	 * gets the integer part of fare, so "99.9" becomes 99.
	 */
	public void initFromIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			totalPrice = bundle.getString("TOTAL_PRICE");
			fare = bundle.getString("FARE");
			skuIds = bundle.getString("SKU_IDS");
		}
		BigDecimal payPrice = parseDecimal(totalPrice);
		balance = formatPrice(parseDecimal(fare).subtract(payPrice).doubleValue());
		((CartListView)getUI()).setSaveTotal(parseDecimal(fare).intValue());
		((CartListView)getUI()).showDialog(totalPrice, balance);
		((CartListView)getUI()).showShops(recommendedSkus);
		((CartListView)getUI()).showSuits(priceTags);
		// Runs with count at 0, so this becomes the first query and sends balance.
		queryRecommendedSkus();
	}

	/**
	 * 查询推荐商品
	 */
	private void queryRecommendedSkus() {
		if(Log.D) {
			Log.d("CombineOrderPresenter", " queryRecommonProduct-->> skuId : " + skuIds);
		}
		// 增加点击计数
		count = count + 1;
		// Set before the request so taps on tags are ignored until the reply clears it.
		isLoading = true;
		((CartListView)getUI()).setCheckAll(true);
		// The first query passes balance with an empty range. Every later query passes an empty
		// balance with the chosen range. balance is always set by initFromIntent before this first
		// call.
		if (count == 1) {
			combineOrderService.getCartRecommend(skuIds, balance.toString(), "",
					2);
		} else {
			combineOrderService.getCartRecommend(skuIds, "", priceTagId, 2);
		}
	}

	/**
	 * 凑单原始数据
	 */
	public void requestVenderPrice(HttpGroup mHttpGroup, IMyActivity mActivity, ViewGroup loadingView) {
		// Passes a fixed field list and "1" to the interactor together with the caller's HTTP
		// group, activity and loading view.
		combineOrderService.syncCart(mHttpGroup, mActivity, null, "1", "num,V8888.venderPrice", loadingView);
	}

	/**
	 * 按两位小数格式化价格，失败时返回其字符串形式
	 */
	private String formatPrice(Object price) {
		// DecimalFormat.format accepts only numbers. Any other argument throws, and its toString
		// is used instead.
		String p;
		try {
			p = priceFormat.format(price);
		} catch (Exception e) {
			if(Log.V) {
				e.printStackTrace();
			}
			p = price.toString();
		}
		return p;
	}

	/**
	 * 将价格字符串转换为 BigDecimal，解析失败时返回 0.00
	 */
	private static BigDecimal parseDecimal(String price) {
		// A null argument also ends up as 0.00, because the NullPointerException is caught like a
		// parse failure. For example, "abc" gives 0.00.
		BigDecimal decimal;
		try {
			decimal = new BigDecimal(price);
		} catch (Exception e) {
			if(Log.V) {
				e.printStackTrace();
			}
			decimal = new BigDecimal("0.00");
		}
		return decimal;
	}

	public Boolean getNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(Boolean needRefresh) {
		this.needRefresh = needRefresh;
	}
}
