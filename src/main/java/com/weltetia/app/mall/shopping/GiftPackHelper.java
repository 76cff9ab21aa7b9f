/*
 * Sends one cart request that adds or removes a pack's gifts as a batch. Both public methods pass
 * a function id and an operation to sendGifts. sendGifts puts the gifts into the given pack and
 * wraps the pack in an operate with an empty SKU list. It then sends the operate through the base
 * controller's sendCartRequest, with the caller's listener wrapped in a ShoppingHttpListener.
 */
package com.weltetia.app.mall.shopping;

import android.view.ViewGroup;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartRequestOperate;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CartHttpCacheUtil;

import java.util.ArrayList;

/**
 * 满赠套装里的赠品：整批加入（cartAdd，操作 "2"）或整批删除（cartRemove）；赠品放在所给套装里随请求带上
 */
public class GiftPackHelper extends ShoppingBaseController {

	/**
	 * Adds gifts with function id cartAdd and operation "2". The list is typed to CartSkuSummary,
	 * so every entry is taken.
	 */
	public static void batchAddGiftToPack(CartHttpCacheUtil cacheUtil, IMyActivity activity, ArrayList<? extends CartSkuSummary> gifts,
										  CartPackSummary pack, ShoppingListener listener, ViewGroup loadingRoot, boolean isNotify) {
		sendGifts(cacheUtil, activity, "cartAdd", "2", gifts, pack, listener, loadingRoot, isNotify);
	}

	/**
	 * Removes gifts with cartRemove and operation "remove". The list is untyped, so entries that
	 * are not CartSkuSummary are passed over.
	 */
	public static void batchDeleteGiftToPack(CartHttpCacheUtil cacheUtil, IMyActivity activity, ArrayList<?> gifts,
											 CartPackSummary pack, ShoppingListener listener, ViewGroup loadingRoot, boolean isNotify) {
		sendGifts(cacheUtil, activity, "cartRemove", "remove", gifts, pack, listener, loadingRoot, isNotify);
	}

	private static void sendGifts(CartHttpCacheUtil cacheUtil, IMyActivity activity, String functionId, String operation,
								  ArrayList<?> gifts, CartPackSummary pack, ShoppingListener listener, ViewGroup loadingRoot, boolean isNotify) {
		// Gifts are added to the caller's own pack object, which keeps them after the call. An
		// empty list sends the pack unchanged, and a null list throws in this loop.
		for (Object gift : gifts) {
			if (gift instanceof CartSkuSummary) {
				pack.addSku((CartSkuSummary) gift);
			}
		}
		// The separate SKU list is empty, so every gift travels inside the pack.
		CartRequestOperate operate = new CartRequestOperate(new ArrayList<CartSkuSummary>(), pack, operation);
		CartRequest request = new CartRequest(operate);
		// The cache util and notify flag are set on the request before it is handed to
		// sendCartRequest.
		request.setModelGroupUtil(cacheUtil);
		request.setNotify(isNotify);
		sendCartRequest(null, activity, functionId, operationParams(operate), request, new ShoppingHttpListener(listener), loadingRoot);
	}
}
