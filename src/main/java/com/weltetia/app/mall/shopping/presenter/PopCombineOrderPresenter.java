/*
 * Drives the pop merchant's free-shipping top-up list. parseIntent reads total, fare, vender and
 * shop ids and SKU ids, computes balance as fare minus total, shows it and requests page 1. Pages
 * of 20 return as events: non-empty ones are appended, advance currentPage and post a
 * LoadMoreCheck; an empty first page shows the empty state and an empty later page sets
 * reachedEnd. Cart sync and add-to-cart events recompute total and balance for venderId through
 * refreshBalance.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.cart.PopCombineOrderInteractor;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.app.mall.shopping.view.CartRecommendView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public class PopCombineOrderPresenter extends BasePresenter {
	
	public String totalPrice;                        // 总价格
	public String fare;                              // 起送价格
	public String balance;                        // 差价
	public JSONArray skuIds = new JSONArray();       // 商品id列表
	public long venderId;							 // POP商家的VenderID
	public long shopId;								 // POP商家的ShopID
	public boolean hasLoaded = false;
	/**
	 * Set only when a page after the first comes back empty; nothing here resets it.
	 */
	public boolean reachedEnd = false;
	/**
	 * Advances only after a non-empty page, so an error or empty page leaves the next request on
	 * the same page number.
	 */
	public int currentPage = 1;
	/**
	 * Set by LoadMoreCheck and cleared by the end and error events; nothing in this class reads
	 * it.
	 */
	public boolean isLoadingMore = false;

	/**
	 * Package-private so LoadMoreCheck can compare its size with the list's last visible position.
	 */
	ArrayList<CartRecommend> recommendList = new ArrayList<CartRecommend>();
	/**
	 * Locale.US keeps '.' as the decimal separator on every device, so formatted prices parse back
	 * through toBigDecimal.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	private PopCombineOrderInteractor recommendModel = new PopCombineOrderInteractor();

	
	@Override
	protected IBaseUI createNullObject() {
		return newNullView();
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		this.bindView((CartRecommendView) ui);
	}

	@Override
	protected void onDetach(IBaseUI ui) {
		this.unbindView((CartRecommendView) ui);
	}

	protected CartRecommendView newNullView() {
		return null;
	}

	protected void bindView(CartRecommendView popCombineOrderView) {
	}

	protected void unbindView(CartRecommendView popCombineOrderView) {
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
			Log.d("PopCombineOrderPresenter", " onEvent ---> getType : "+event.getType());
		
		switch (event.getType()) {
		case "cartPopCombineOrderEnd":
				isLoadingMore = false;
				((CartRecommendView)getUI()).setSubmitEnabled(false);
				ArrayList<CartRecommend> skus = (ArrayList<CartRecommend>) event.getBundle().getSerializable("recommendedSkus");
				// Empty page 1 sends the empty event with "1" and shows only the third count view;
				// an empty later page ends paging and hides the header.
				if(skus.size() == 0){
					if(1 == currentPage){
						ShoppingCartUtil.sendMtaEventWithPage((BaseActivity) getUI(), "ShopcartOrderFree_POP_EmptyAuto", "1", getUI(), "", "ShopcartOrderFree_POP");
						((CartRecommendView)getUI()).showCountInfo(View.GONE, View.GONE, View.VISIBLE, View.GONE);
					}else{
						reachedEnd = true;
						((CartRecommendView)getUI()).setHeaderVisibility(View.INVISIBLE);
					}
					
					break;
				}else if(1 == currentPage){
					// A non-empty first page reports "0" on the same event.
					ShoppingCartUtil.sendMtaEventWithPage((BaseActivity) getUI(), "ShopcartOrderFree_POP_EmptyAuto", "0", getUI(), "", "ShopcartOrderFree_POP");	
				}
				// Example: page 1 returns 20 items, so currentPage becomes 2 and the list size 20
				// before the check is posted.
				currentPage++;
				((CartRecommendView)getUI()).showCountInfo(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
				recommendList.addAll(skus);
				((CartRecommendView)getUI()).hideLoading();
				((CartRecommendView)getUI()).setHeaderVisibility(View.VISIBLE);
				if (Log.D) {
					Log.i("PopCombineOrderPresenter", "LastVisiblePosition -->"
							+ ((CartRecommendView)getUI()).getListView().getLastVisiblePosition());

					Log.i("PopCombineOrderPresenter", "LastVisiblePosition size -->" + recommendList.size());
				}
				((CartRecommendView)getUI()).getListView().postDelayed(new LoadMoreCheck(this), 200);
			break;
		case  "cartPopCombineOrderError":
			isLoadingMore = false;
			((CartRecommendView)getUI()).setSubmitEnabled(false);
			// Errors after page 1 only clear the flag, keeping the list already shown.
			if(1 == currentPage){
				ShoppingCartUtil.sendMtaEventWithPage((BaseActivity) getUI(), "ShopcartOrderFree_POP_EmptyAuto", "1", getUI(), "", "ShopcartOrderFree_POP");
				((CartRecommendView)getUI()).showCountInfo(View.GONE, View.GONE, View.GONE, View.VISIBLE);
			}
			break;
		case "cartPopCombineOrderSyncEnd":
			// refreshBalance dereferences the response, so this event must carry "cartResponse".
			CartResponse response =(CartResponse) event.getBundle().getParcelable("cartResponse");
			refreshBalance(response);
			break;
		case "cartPopCombineOrderSyncError":
				String message = event.getMessage();
				((CartRecommendView)getUI()).showToastY(message);
			break;
		case "cartPopCombineOrderAddEnd":// 加车结果
			CartResponse res =(CartResponse) event.getBundle().getParcelable("cartResponse");
			String cartSourceValue = event.getBundle().getString("cartSourceValue");
			// A null add response is dropped without any message.
			if(res !=  null){
				handleAddResult(res,cartSourceValue);
			}
			break;
		case "cartPopCombineOrderAddError":// 加车失败
			((CartRecommendView)getUI()).showMessage((byte) 1,"程序员哥哥在偷懒，再点一下试试看",Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
	
	private void handleAddResult(CartResponse addCartResponse, String cartSourceValue) {
		if (addCartResponse != null) {
			// 0 reports the add, recomputes balance, sets ShopCartState.addToCart and shows the
			// server message or a default; 1 and the listed codes show an error message; 15 uses a
			// plain toast instead of the view; any other code shows nothing.
			int resultCode = addCartResponse.getResultCode();
			switch (resultCode) {
			case 0: {
				// cartSourceValue from the event bundle becomes the event parameter.
				ShoppingCartUtil.sendMtaEventWithPage((BaseActivity) getUI(), "Shopcart_OrderFreeSkuIn_POP", cartSourceValue, getUI(), "", "ShopcartOrderFree_POP");

				refreshBalance(addCartResponse);
				ShopCartState.addToCart=true;
				if (TextUtils.isEmpty(addCartResponse.getResultMsg())) {
					((CartRecommendView)getUI()).showMessage(
							(byte) 2,
							"加入购物车成功",Toast.LENGTH_SHORT);
				} else {
					((CartRecommendView)getUI()).showMessage(
							(byte) 2, addCartResponse.getResultMsg(),Toast.LENGTH_SHORT);
				}
				break;
			}
			case 1:
				if (TextUtils.isEmpty(addCartResponse.getResultMsg())) {
					((CartRecommendView)getUI()).showMessage(
							(byte) 1,
							"啊哦，购物车塞满了，先把选好的商品下单吧",Toast.LENGTH_SHORT);
				} else {
					((CartRecommendView)getUI()).showMessage(
							(byte) 1, addCartResponse.getResultMsg(),Toast.LENGTH_SHORT);
				}
				break;
			case 2:
			case 5:
			case 6:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				if (TextUtils.isEmpty(addCartResponse.getResultMsg())) {
					((CartRecommendView)getUI()).showMessage(
							(byte) 1, "程序员哥哥在偷懒，再点一下试试看",Toast.LENGTH_SHORT);
				} else {
					((CartRecommendView)getUI()).showMessage(
							(byte) 1,  addCartResponse.getResultMsg(),Toast.LENGTH_SHORT);
				}

				break;
			case 15:
				if (TextUtils.isEmpty(addCartResponse.getResultMsg())) {
					ToastUtils.shortToast("程序员哥哥在偷懒，再点一下试试看");
				} else {
					ToastUtils.shortToast(addCartResponse.getResultMsg());
				}
				break;
			default:
				break;
			}
		}

	}
	
	/**
	 * 刷新差额
	 */
	public void refreshBalance(CartResponse response){
		// Only the first shop with matching venderId counts; if none matches, the old total and
		// balance are shown again. Example: fare "99.00", vendorPrice 45.5 give "45.50" and
		// "53.50"; a price of 120 gives "-21.00".
		if (response.getInfo() != null && response.getInfo().getCartResponseShops() != null) {
			for (CartResponseShop shop : response.getInfo().getCartResponseShops()) {
				if (shop != null && shop.venderId == venderId) {
					totalPrice = formatPrice(shop.vendorPrice);
					BigDecimal bigDecimal = toBigDecimal(totalPrice);
					balance = formatPrice((toBigDecimal(fare).subtract(bigDecimal)).doubleValue());
					break;
				}
			}
			((CartRecommendView)getUI()).setFooterVisibility(View.VISIBLE);
			((CartRecommendView)getUI()).showPrice(totalPrice, balance);
		} else {
			((CartRecommendView)getUI()).setFooterVisibility(View.GONE);
		}
	}
	
	/**
	 * A missing or non-numeric FARE counts as 0.00. skuIds is appended to, never cleared, so
	 * calling this twice adds the ids twice.
	 */
	public void parseIntent(Intent intent) {
		// With no extras, only the display calls and the page-1 load run.
		Bundle data = intent.getExtras();
		if (data != null) {
			totalPrice = data.getString("TOTAL_PRICE");
			fare = data.getString("FARE");
			venderId = data.getLong("VENDERID");
			shopId = data.getLong("SHOPID");
			
			BigDecimal bigDecimal = toBigDecimal(totalPrice);
			// Example: TOTAL_PRICE "30", FARE "49" give balance "19.00"; a missing total also
			// counts as 0.
			balance = formatPrice((toBigDecimal(fare).subtract(bigDecimal)).doubleValue());

			if (data.getString("SKU_IDS") != null) {
				// Pieces are added untrimmed, and an empty SKU_IDS string still yields one empty
				// id.
				String[] skuStrs = data.getString("SKU_IDS").split(",");
				if (skuStrs != null && skuStrs.length > 0) {
					for (int index = 0; index < skuStrs.length; index++) {
						skuIds.put(skuStrs[index]);
					}
				}
			}
		}
		((CartRecommendView)getUI()).setProgressVisibility((int) toBigDecimal(fare).doubleValue());
		((CartRecommendView)getUI()).showPrice(totalPrice, balance);
		((CartRecommendView)getUI()).showRecommend(recommendList);
		// On a new presenter currentPage is 1, so this fetches the first page.
		loadRecommendPage();
	}
	
	
	public boolean isReachedEnd() {
		return reachedEnd;
	}
	
	public void loadRecommendPage() {
		((CartRecommendView)getUI()).setSubmitEnabled(1==currentPage);
		// Balance goes as a string, 20 is the page size, and currentPage picks the page.
		recommendModel.queryPopRecommend(skuIds, venderId, shopId,
				balance + "", currentPage, 20,Integer.valueOf(8));
	}
	
	public void requestVenderPrice(HttpGroup httpGroup,IMyActivity activity,ViewGroup container){
		// Example: venderId 123 builds "num,V123.venderPrice".
		recommendModel.syncPopCart(httpGroup,activity,null, "1", "num,V" + String.valueOf(venderId).trim() + ".venderPrice",container);
	}
	
	//计算结果格式化
	private String formatPrice(Object totalPrice) {
		String formatedPrice = "";
		try{
			formatedPrice = priceFormat.format(totalPrice);
		}catch(Exception e){
			if (Log.V)
				e.printStackTrace();
			formatedPrice=totalPrice.toString();
		}
		return formatedPrice;
	}
	
	/**
	 * Null or non-numeric input, including the NullPointerException that new BigDecimal throws on
	 * null, gives 0.00.
	 */
	private BigDecimal toBigDecimal(String value){
		BigDecimal bigDecimal;
		try {
			bigDecimal = new BigDecimal(value);
		} catch (Exception e) {
			if (Log.V) {
				e.printStackTrace();
			}
			bigDecimal = new BigDecimal("0.00");
		}
		return bigDecimal;
	}
}
