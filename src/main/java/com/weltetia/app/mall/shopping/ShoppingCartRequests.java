/*
 * Static builders for cart network requests: each method turns cart items, packs or
 * extended-warranty entries into JSON params and sends them under a function id. Most item
 * operations build a CartRequestOperate and go through the inherited helpers operationParams,
 * sendOperation and sendCartRequest, with a CartHttpCacheUtil attached to the CartRequest. The
 * balance, config, warranty-info and gift-removal calls instead build an HttpSetting directly and
 * add it to the activity's getHttpGroupaAsynPool(). The out-of-stock helpers match OrderCommodity
 * ids from an order page against the CartResponseInfo to pick what to uncheck or remove, and they
 * send nothing when nothing matches.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartRequestOperate;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.yanbao.YanBaoDot;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CartHttpCacheUtil;
import com.weltetia.common.utils.JDGetWayQueueHttpSetting;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ShoppingCartRequests extends ShoppingBaseController {
	/**
	 * Queues balanceBeans on the cart host with the base params from getCartRequestParam(null),
	 * notifying the user and showing progress in rootLayout; activity is dereferenced, so it must
	 * be non-null.
	 */
	public static void requestBalanceBeans(final BaseActivity activity, ViewGroup rootLayout, HttpGroup.OnCommonListener listener) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("balanceBeans");
		JSONObject jsonObject = getCartRequestParam(null);
		httpSetting.setJsonParams(jsonObject);
		httpSetting.setListener(listener);
		httpSetting.setHost(Configuration.getCartHost());
		httpSetting.setNotifyUser(true);
		httpSetting.setProgressBarRootLayout(rootLayout);
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * cartuuid and type are always sent, and configIds only when non-empty; a JSONException is
	 * printed and the partly filled JSON is still sent.
	 */
	public static void requestCartConfig(IMyActivity activity,
										 int type, String configIds, boolean needEffect,
										 boolean needNotifyUser, HttpGroup.OnAllListener listener) {
		JSONObject json = new JSONObject();
		try {
			json.put("cartuuid", StatisticsReportUtil.readCartUUID());
			json.put("type", type);
			if(!TextUtils.isEmpty(configIds)) {
				json.put("configIds", configIds);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("cartConfig");
		httpSetting.setHost(Configuration.getCartHost());
		httpSetting.setJsonParams(json);
		httpSetting.setNotifyUser(needNotifyUser);
		// needEffect maps to effect 1 or 0.
		if(needEffect) {
			httpSetting.setEffect(1);
		} else {
			httpSetting.setEffect(0);
		}
		httpSetting.setListener(listener);
		// With a null activity the setting is built but never queued.
		if(null != activity) {
			activity.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	/**
	 * 取整个购物车（cart），先给缓存再给网络结果；排队时取消交给 cancelListener
	 */
	public static void syncCartWithCache(CartHttpCacheUtil cacheUtil, HttpGroup group, IMyActivity activity, CartRequest request,
										 ShoppingHttpListener listener, JDGetWayQueueHttpSetting.OnQueueCancelListener cancelListener) {
		// No takeCouponPlan is passed, so only the operate params are sent.
		syncCartWithCacheNew(activity, cacheUtil, "cart", group, request, listener, cancelListener, null);
	}

	/**
	 * 同 syncCartWithCache，接口名由调用方给出（如换购 cartReplace）；takeCouponPlan 不为空时随请求带上
	 */
	public static void syncCartWithCacheNew(IMyActivity activity, CartHttpCacheUtil cacheUtil, String functionId, HttpGroup group,
											CartRequest request, ShoppingHttpListener listener,
											JDGetWayQueueHttpSetting.OnQueueCancelListener cancelListener, String takeCouponPlan) {
		// Params come from the request's own operate; a JSONException when adding takeCouponPlan
		// is printed and the request still goes out without it.
		JSONObject params = operationParams(request.getOperate());
		if (!TextUtils.isEmpty(takeCouponPlan)) {
			try {
				params.put("takeCouponPlan", takeCouponPlan);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The cancel listener is set on the passed cacheUtil before it is attached to the request,
		// so a later call with the same cacheUtil replaces it.
		cacheUtil.cancleListener = cancelListener;
		request.setModelGroupUtil(cacheUtil);
		sendCartRequest(group, activity, functionId, params, request, listener, request.getLoadingViewRoot());
	}

	/**
	 * 延保信息（cartYb）：应答的 yanBaoInfo、descUrl 交给 listener
	 */
	public static void getCartYB(IMyActivity activity, CartRequest request, HttpGroup.CustomOnAllListener listener) {
		// Sent silently, with effect 0 and no user notification; it uses the request's operate
		// params but attaches no cache util.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("cartYb");
		httpSetting.setHost(Configuration.getCartHost());
		httpSetting.setJsonParams(operationParams(request.getOperate()));
		httpSetting.setEffect(0);
		httpSetting.setNotifyUser(false);
		httpSetting.setListener(listener);
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	public static void selectOneProductOrPack(CartHttpCacheUtil cacheUtil, IMyActivity activity, CartSkuSummary sku, CartPackSummary pack,
											  ShoppingListener listener, ViewGroup loadingRoot) {
		// operate() lists sku only when pack is null, so passing both checks the pack alone.
		sendOperation(cacheUtil, activity, "cartCheck", operate(sku, pack, "cartCheck"), listener, loadingRoot);
	}

	public static void unSelectOneProductOrPack(CartHttpCacheUtil cacheUtil, IMyActivity activity, CartSkuSummary sku, CartPackSummary pack,
												ShoppingListener listener, ViewGroup loadingRoot) {
		// Same selection rule as selectOneProductOrPack, with cartUnCheck as both the function id
		// and the operation.
		sendOperation(cacheUtil, activity, "cartUnCheck", operate(sku, pack, "cartUnCheck"), listener, loadingRoot);
	}

	/**
	 * 改数量（cartChange）：每件商品、套装带新的数量；select 表示改完后是否选中
	 */
	public static void editProductOrPackList(CartHttpCacheUtil cacheUtil, IMyActivity activity, ArrayList<CartSkuSummary> skus,
											 ArrayList<CartPackSummary> packs, ShoppingListener listener, boolean select, ViewGroup loadingRoot) {
		// The operation name is change while the function id is cartChange; select is added on top
		// of the operate params.
		CartRequestOperate operate = new CartRequestOperate(skus, packs, "change");
		JSONObject params = operationParams(operate);
		try {
			// A JSONException here is printed and the request is sent without select.
			params.put("select", select);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CartRequest request = new CartRequest(operate);
		request.setModelGroupUtil(cacheUtil);
		sendCartRequest(null, activity, "cartChange", params, request, new ShoppingHttpListener(listener), loadingRoot);
	}

	/**
	 * 删除套装里的一件赠品：只带这件商品的套装
	 */
	public static void deleteOneGiftFormPack(CartHttpCacheUtil cacheUtil, IMyActivity activity, CartSkuSummary gift, CartPackSummary pack,
											 ShoppingListener listener, ViewGroup loadingRoot) {
		// The new summary copies the pack's id, num and sType and holds only the gift, so only
		// that gift is listed under the pack; e.g. pack P with three items yields P with one.
		CartPackSummary onlyGift = new CartPackSummary(pack.getPackId(), pack.getNum(), pack.getsType());
		onlyGift.addSku(gift);
		sendOperation(cacheUtil, activity, "cartRemove", operate(null, onlyGift, "remove"), listener, loadingRoot);
	}

	public static void deleteOnePack(CartHttpCacheUtil cacheUtil, IMyActivity activity, CartPackSummary pack, ShoppingListener listener, ViewGroup loadingRoot) {
		// sku is null, so the operate carries an empty sku list and the whole pack.
		sendOperation(cacheUtil, activity, "cartRemove", operate(null, pack, "remove"), listener, loadingRoot);
	}

	public static void deleteOneProduct(CartHttpCacheUtil cacheUtil, IMyActivity activity, CartSkuSummary sku, ShoppingListener listener, ViewGroup loadingRoot) {
		// pack is null, so the operate carries a one-item sku list.
		sendOperation(cacheUtil, activity, "cartRemove", operate(sku, null, "remove"), listener, loadingRoot);
	}

	public static void deleteProductOrPackList(CartHttpCacheUtil cacheUtil, IMyActivity activity, ArrayList<CartSkuSummary> skus,
											   ArrayList<CartPackSummary> packs, ShoppingListener listener, ViewGroup loadingRoot) {
		// The lists go in as given; empty lists are not checked here, unlike the out-of-stock
		// helpers.
		sendOperation(cacheUtil, activity, "cartRemove", new CartRequestOperate(skus, packs, "remove"), listener, loadingRoot);
	}

	/**
	 * 全选（cartCheck，不带商品即为整个购物车）
	 */
	public static void selectAll(CartHttpCacheUtil cacheUtil, IMyActivity activity, ShoppingListener listener, ViewGroup loadingRoot) {
		sendOperation(cacheUtil, activity, "cartCheck", new CartRequestOperate("cartCheck"), listener, loadingRoot);
	}

	public static void unSelectAll(CartHttpCacheUtil cacheUtil, IMyActivity activity, ShoppingListener listener, ViewGroup loadingRoot) {
		// An operate with no items, mirroring selectAll.
		sendOperation(cacheUtil, activity, "cartUnCheck", new CartRequestOperate("cartUnCheck"), listener, loadingRoot);
	}

	/**
	 * 给商品加延保（cartAddYb）：yanBaos [{skuId, ybId, num, suitId}]
	 */
	public static void addYanBao(CartHttpCacheUtil cacheUtil, IMyActivity activity, ArrayList<YanBaoDot> yanBaoDots, ShoppingMultiListener listener) {
		// Each YanBaoDot becomes one entry through yanBaoJson; a JSONException leaves the loop
		// early, so yanBaos may then be missing from params entirely.
		JSONObject params = getCartRequestParam(null);
		JSONArray yanBaos = new JSONArray();
		try {
			for (YanBaoDot dot : yanBaoDots) {
				yanBaos.put(yanBaoJson(dot.skuId, dot.id, dot.num, dot.suitId));
			}
			params.put("yanBaos", yanBaos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CartRequest request = new CartRequest();
		request.setModelGroupUtil(cacheUtil);
		// The CartRequest carries only the cache util, and null is passed as the loading root.
		sendCartRequest(null, activity, "cartAddYb", params, request, new ShoppingHttpListener(listener), null);
	}

	/**
	 * 去掉商品的延保（cartRemoveYb）；yanbaoIsSuit 为 1 时延保属于套装 yanbaoSuitId
	 */
	public static void deleteNewYb(CartHttpCacheUtil cacheUtil, IMyActivity activity, ShoppingMultiListener listener, String skuId,
								   String yanbaoSuitId, int yanbaoIsSuit) {
		JSONObject params = getCartRequestParam(null);
		try {
			// The entry has only skuId and, when yanbaoIsSuit is 1, suitId; ybId is null, so
			// yanBaoJson omits both ybId and num.
			params.put("yanBaos", new JSONArray().put(yanBaoJson(skuId, null, 0, yanbaoIsSuit == 1 ? yanbaoSuitId : null)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CartRequest request = new CartRequest();
		request.setModelGroupUtil(cacheUtil);
		sendCartRequest(null, activity, "cartRemoveYb", params, request, new ShoppingHttpListener(listener), null);
	}

	/**
	 * ybId and num are written together only when ybId is non-null, and suitId only when it is
	 * non-empty; e.g. ("s1", "y2", 3, null) gives {"skuId":"s1","ybId":"y2","num":3}.
	 */
	private static JSONObject yanBaoJson(String skuId, String ybId, int num, String suitId) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("skuId", skuId);
		if (ybId != null) {
			json.put("ybId", ybId);
			json.put("num", num);
		}
		if (!TextUtils.isEmpty(suitId)) {
			json.put("suitId", suitId);
		}
		return json;
	}

	/**
	 * 填写订单页移出无货商品：取消勾选购物车里这些无货主商品（单品本身；套装里的商品取消整个套装）
	 */
	public static void unSelectOneProductOrPack(IMyActivity activity, CartResponseInfo cart, ArrayList<OrderCommodity> noStock,
												ShoppingListener listener) {
		ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
		ArrayList<CartPackSummary> packs = new ArrayList<CartPackSummary>();
		// The loops run once per commodity, and the contains() checks keep each sku and each suit
		// only once even when several commodities match it.
		for (OrderCommodity commodity : noStock) {
			for (CartResponseSku sku : cart.getSkus()) {
				if (TextUtils.equals(sku.getSkuId(), commodity.getId()) && !skus.contains(sku)) {
					skus.add(sku);
				}
			}
			for (CartResponseSuit suit : cart.getSuits()) {
				// A suit is added once if any of its items matches; items that are not
				// CartSkuSummary are skipped.
				for (Object sku : suit.getSkus()) {
					if (sku instanceof CartSkuSummary && TextUtils.equals(((CartSkuSummary) sku).getSkuId(), commodity.getId())
							&& !packs.contains(suit)) {
						packs.add(suit);
					}
				}
			}
		}
		// 不带商品的 cartUnCheck 是整个购物车，找不到时不发
		if (!skus.isEmpty() || !packs.isEmpty()) {
			sendOperation(null, activity, "cartUnCheck", new CartRequestOperate(skus, packs, "cartUnCheck"), listener, null);
		}
	}

	/**
	 * 填写订单页移出无货商品：从购物车删掉其中无货的赠品、附件（单品的随单品带上，套装的放在只带这件赠品的套装里）
	 */
	public static void deleteSelectOneProductGiftOrPackGifts(IMyActivity activity, CartResponseInfo cart, ArrayList<OrderCommodity> noStock,
															 ShoppingListener listener) {
		// Unlike the uncheck helper, gifts are matched through the ids from noStockGiftIds, not
		// through the commodities' own ids.
		ArrayList<String> giftIds = noStockGiftIds(noStock);
		ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
		ArrayList<CartPackSummary> packs = new ArrayList<CartPackSummary>();
		for (CartResponseSku sku : cart.getSkus()) {
			// Must-gifts and affixes are searched together; the copy keeps addAll from changing
			// the list that getMustGifts returned.
			ArrayList<CartResponseGift> gifts = new ArrayList<CartResponseGift>(sku.getMustGifts());
			gifts.addAll(sku.getAffixes());
			for (CartResponseGift gift : gifts) {
				// There is no contains() check here, so the same gift id under two skus adds both
				// gift entries.
				if (giftIds.contains(gift.getSkuId())) {
					skus.add(gift);
				}
			}
		}
		for (CartResponseSuit suit : cart.getSuits()) {
			for (CartResponseGift gift : suit.getGifts()) {
				if (giftIds.contains(gift.getSkuId())) {
					// Each matching gift gets its own single-gift pack, so two matching gifts in
					// one suit give two packs with the same packId.
					CartPackSummary onlyGift = new CartPackSummary(suit.getPackId(), suit.getNum(), suit.getsType());
					onlyGift.addSku(gift);
					packs.add(onlyGift);
				}
			}
		}
		if (!skus.isEmpty() || !packs.isEmpty()) {
			sendOperation(null, activity, "cartRemove", new CartRequestOperate(skus, packs, "remove"), listener, null);
		}
	}

	/**
	 * 一键购（不经购物车）时移出无货的赠品、附件：removeGifts，主商品为所购商品
	 */
	public static void deleteEsaySelectOneProductGiftOrPackGifts(IMyActivity activity, String easyBuySkuId, ArrayList<OrderCommodity> noStock,
																 ShoppingListener listener) {
		ArrayList<String> giftIds = noStockGiftIds(noStock);
		// Nothing is sent when no gift qualifies.
		if (giftIds.isEmpty()) {
			return;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("mainSku", easyBuySkuId);
			// The params start from a bare JSONObject without the base cart params; giftSkus joins
			// the ids with commas, e.g. [g1, g2] gives g1,g2.
			params.put("giftSkus", TextUtils.join(",", giftIds));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId("removeGifts");
		setting.setJsonParams(params);
		// This call uses getNgwHost rather than getCartHost, with effect 1 and user notification.
		setting.setHost(Configuration.getNgwHost());
		setting.setNotifyUser(true);
		setting.setEffect(1);
		setting.setListener(new ShoppingHttpListener(listener));
		activity.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * 无货的赠品、附件：各商品下无货的赠品（type 2），以及本身无货的非主商品（type 2 或 16）
	 */
	private static ArrayList<String> noStockGiftIds(ArrayList<OrderCommodity> noStock) {
		ArrayList<String> ids = new ArrayList<String>();
		for (OrderCommodity commodity : noStock) {
			for (OrderCommodityGift gift : commodity.getGifts()) {
				// Duplicate ids are kept, so a gift missing under two commodities appears twice.
				if (gift.getType() == 2 && gift.isNoStock()) {
					ids.add(gift.getId());
				}
			}
			if (!commodity.isMainSku && commodity.isNoStock() && (commodity.getType() == 2 || commodity.getType() == 16)) {
				ids.add(commodity.getId());
			}
		}
		return ids;
	}

	private static CartRequestOperate operate(CartSkuSummary sku, CartPackSummary pack, String operation) {
		ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
		// The sku is used only when pack is null; with both null the operate holds an empty list
		// and a null pack.
		if (sku != null && pack == null) {
			skus.add(sku);
		}
		return new CartRequestOperate(skus, pack, operation);
	}
}
