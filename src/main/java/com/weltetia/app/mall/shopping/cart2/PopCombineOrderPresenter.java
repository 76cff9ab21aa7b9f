/*
 * Shows paged recommendations for one vendor and shop, fetched 20 at a time through
 * PopCombineOrderInteractor. initFromIntent reads the vendor, shop, total, FARE and SKU ids,
 * computes the balance, binds recommendedSkus to the view and requests page 1. Each non-empty
 * reply appends its items, advances pageNo and posts a PopCombineLoadMoreTask, which can fetch the
 * next page. Sync and add-to-cart replies recompute the total and balance from the shop whose
 * vender id equals venderId.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.shopping.cart.PopCombineOrderInteractor;
import com.weltetia.app.mall.shopping.model.cache.CartCache;
import com.weltetia.app.mall.shopping.model.entity.RecommendedSku;
import com.weltetia.app.mall.shopping.view.CartListView2;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public final class PopCombineOrderPresenter extends BasePresenter {
	/**
	 * Derived from the skusCount of each reply.
	 */
	public int totalPage = 0;
	/**
	 * This is the next page to request and starts at 1. It advances only when a page returns
	 * items.
	 */
	public int pageNo = 1;
	public String fare;
	/**
	 * 商家的ID
	 */
	public long venderId;
	public String totalPrice;
	public long shopId;
	/**
	 * Set by PopCombineLoadMoreTask before it requests a page. Cleared when a reply or an error
	 * arrives.
	 */
	public boolean loadingMore = false;
	public String balance;
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	private PopCombineOrderInteractor popService;
	public String skuIds;
	/**
	 * Package-private so PopCombineLoadMoreTask can compare its size with the list's last visible
	 * position.
	 */
	ArrayList<RecommendedSku> recommendedSkus = new ArrayList<RecommendedSku>();
	public boolean unusedFlag = false;

	public PopCombineOrderPresenter() {
		popService = new PopCombineOrderInteractor();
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
		if (Log.D) {
			Log.d("PopCombineOrderPresenter", " onEvent ---> getType : " + event.getType());
		}
		switch (event.getType()) {
			case "popCombineOrderSyncEnd":
				CartResponse sResponse = (CartResponse) event.getBundle().getSerializable("cartResponse");
				updateCartPrice(sResponse);
				break;
			case "popCombineOrderEnd":
				loadingMore = false;
				((CartListView2)getUI()).setCheckAllState(false);
				ArrayList<RecommendedSku> rs = (ArrayList<RecommendedSku>) event.getBundle().getSerializable("recommendedSkus");
				int rsCount = event.getBundle().getInt("skusCount", 0);
				// Ceiling division by the page size of 20. For example, 45 gives 2 remainder 5, so
				// 3 pages, while 40 gives 2 and 0 gives 0.
				totalPage = rsCount % 20 == 0 ? rsCount / 20 : rsCount / 20 + 1;
				// An empty first page shows the empty summary. An empty later page means loading
				// is finished.
				if (rs.size() == 0) {
					if (1 == pageNo) {
						((CartListView2)getUI()).updatePriceSummary(View.GONE, View.GONE, View.VISIBLE, View.GONE);
					} else {
						// Pushes pageNo past totalPage, which is the same state a fully loaded
						// list reaches.
						pageNo = totalPage + 1;
						((CartListView2)getUI()).shortToast("加载完成！");
						((CartListView2)getUI()).setSubmitEnabled(4);
					}
				} else {
					// Incremented before the comparison below. For example, with totalPage 3, page
					// 3 arriving makes pageNo 4, so the submit view gets 4, the value of
					// View.INVISIBLE.
					pageNo += 1;
					((CartListView2)getUI()).updatePriceSummary(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
					recommendedSkus.addAll(rs);
					((CartListView2)getUI()).refreshList();
					if (pageNo <= totalPage) {
						((CartListView2)getUI()).setSubmitEnabled(View.VISIBLE);
					} else {
						((CartListView2)getUI()).setSubmitEnabled(4);
					}
					if (Log.D) {
						Log.i("PopCombineOrderPresenter", "LastVisiblePosition -->"
								+ ((CartListView2)getUI()).getListView().getLastVisiblePosition());
						Log.i("PopCombineOrderPresenter", "LastVisiblePosition size -->" + recommendedSkus.size());
					}
					((CartListView2)getUI()).getListView().postDelayed(new PopCombineLoadMoreTask(this), 200);
				}
				break;
			case "popCombineOrderError":
				loadingMore = false;
				((CartListView2)getUI()).setCheckAllState(false);
				// Errors on later pages leave the existing list and summary as they are.
				if (1 == pageNo) {
					((CartListView2)getUI()).updatePriceSummary(View.GONE, View.GONE, View.GONE, View.VISIBLE);
				}
				break;
			case "popCombineOrderSyncError":
				String msg = event.getMessage();
				((CartListView2)getUI()).showToastY(msg);
				break;
			case "popCombineOrderAddEnd":
				CartResponse response = (CartResponse) event.getBundle().getSerializable("cartResponse");
				updateCartPrice(response);
				// Uses the same result codes as the add flow: 0 is success and marks the cart
				// changed, 1 is a full cart, 9 is an off-shelf item, and anything else shows a
				// generic retry tip.
				if (response.getResultCode() == 0) {
					CartCache.getInstance().cartChanged = true;
					((CartListView2)getUI()).showStatusTip((byte) 2, "加入购物车成功", 0);
				} else if (response.getResultCode() == 1) {
					((CartListView2)getUI()).showStatusTip((byte) 1, "啊哦，购物车塞满了，先把选好的商品下单吧", 0);
				} else if (response.getResultCode() == 9) {
					((CartListView2)getUI()).showStatusTip((byte) 1, "商品已下柜，暂时无法加入购物车", 0);
				} else {
					((CartListView2)getUI()).showStatusTip((byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
				}
				break;
			case "popCombineOrderAddError":
				((CartListView2)getUI()).showStatusTip((byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
				break;
		}
	}

	/**
	 * Only the shop whose vender id equals venderId is used. If none matches, the previous total
	 * and balance are shown again.
	 */
	private void updateCartPrice(CartResponse sResponse) {
		if (sResponse.getInfo() != null && sResponse.getInfo().getCartResponseShops() != null) {
			for (CartResponseShop s : sResponse.getInfo().getCartResponseShops()) {
				if (null == s) {
					continue;
				}
				if (s.getVenderId() == venderId) {
					totalPrice = formatPrice(s.getVendorPrice());
					BigDecimal payPrice = parseDecimal(totalPrice);
					balance = formatPrice(parseDecimal(fare).subtract(payPrice).doubleValue());
					break;
				}
			}

			((CartListView2)getUI()).setSelectedCount(View.VISIBLE);
			((CartListView2)getUI()).showConfirmDialog(totalPrice, balance);
		} else {
			((CartListView2)getUI()).setSelectedCount(View.GONE);
		}
	}

	/**
	 * balance is computed only when extras exist. Without extras, balance stays null, and the
	 * query then sends it as the text "null".
	 */
	public void initFromIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			totalPrice = bundle.getString("TOTAL_PRICE");
			fare = bundle.getString("FARE");
			venderId = bundle.getLong("VENDERID");
			shopId = bundle.getLong("SHOPID");
			skuIds = bundle.getString("SKU_IDS");
			BigDecimal payPrice = parseDecimal(totalPrice);
			balance = formatPrice(parseDecimal(fare).subtract(payPrice).doubleValue());
		}
		((CartListView2)getUI()).setTotalCount((int) parseDecimal(fare).doubleValue());
		((CartListView2)getUI()).showConfirmDialog(totalPrice, balance);
		((CartListView2)getUI()).showCouponList(recommendedSkus);
		queryPopRecommended();
	}

	/**
	 * 查询推荐商品
	 */
	public void queryPopRecommended() {
		((CartListView2)getUI()).setCheckAllState(pageNo == 1 ? true : false);
		// The page size of 20 must match the divisor used for totalPage. The check-all state is
		// true only while page 1 loads.
		popService.requestRecommendedSkus(skuIds, venderId, shopId, balance + "", pageNo, 20, 3);
	}

	/**
	 * 凑单原始数据
	 */
	public void requestVenderPrice(HttpGroup mHttpGroup, IMyActivity mActivity, ViewGroup loadingView) {
		// The field list is built from venderId. For example, a venderId of 123 gives
		// "num,V123.venderPrice".
		popService.syncCartNoCache(mHttpGroup, mActivity, null, "1", "num,V" + String.valueOf(venderId).trim()
				+ ".venderPrice", loadingView);
	}

	/**
	 * 按两位小数格式化价格，失败时返回其字符串形式
	 */
	private String formatPrice(Object price) {
		// Non-numeric arguments make DecimalFormat throw, and toString is used instead.
		String p;
		try {
			p = priceFormat.format(price);
		} catch (Exception e) {
			if (Log.V) {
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
		// Null or unparsable text yields 0.00, because every exception is caught.
		BigDecimal decimal;
		try {
			decimal = new BigDecimal(price);
		} catch (Exception e) {
			if (Log.V) {
				e.printStackTrace();
			}
			decimal = new BigDecimal("0.00");
		}
		return decimal;
	}
}
