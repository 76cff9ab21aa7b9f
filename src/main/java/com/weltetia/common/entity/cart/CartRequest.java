/*
 * Holds one cart request: the operation to send plus flags and view and cache helpers, set through
 * setters before the request is handed on. isEffect and isNotify start true and noResponse starts
 * false, so a request built with only an operation shows the loading effect and error prompts and
 * expects its response handled.
 */
package com.weltetia.common.entity.cart;

import android.widget.RelativeLayout;

import com.weltetia.common.utils.CartHttpCacheUtil;

/**
 * 交给购物车请求引擎的一次请求：操作内容，以及是否显示加载效果（isEffect）、是否提示错误（isNotify）、
 * 是否不处理应答（noResponse）、加载框挂在哪个布局上、缓存工具。
 */
public class CartRequest {
	/**
	 * Public as well as settable, so callers may read or write it directly.
	 */
	public boolean isEffect = true;
	public boolean isNotify = true;
	private boolean noResponse;
	private CartRequestOperate operate;
	private RelativeLayout loadingViewRoot;
	private CartHttpCacheUtil modelGroupUtil;

	public CartRequest() {
	}

	public CartRequest(CartRequestOperate operate) {
		this.operate = operate;
	}

	public CartRequestOperate getOperate() {
		return operate;
	}

	public void setEffect(boolean isEffect) {
		this.isEffect = isEffect;
	}

	public void setNotify(boolean isNotify) {
		this.isNotify = isNotify;
	}

	public boolean isNoResponse() {
		return noResponse;
	}

	public void setNoResponse(boolean noResponse) {
		this.noResponse = noResponse;
	}

	public RelativeLayout getLoadingViewRoot() {
		return loadingViewRoot;
	}

	public void setLoadingViewRoot(RelativeLayout loadingViewRoot) {
		this.loadingViewRoot = loadingViewRoot;
	}

	public CartHttpCacheUtil getModelGroupUtil() {
		return modelGroupUtil;
	}

	public void setModelGroupUtil(CartHttpCacheUtil modelGroupUtil) {
		this.modelGroupUtil = modelGroupUtil;
	}
}
