/*
 * Handler bound to the main looper that keeps the product fragment, so work posted through it runs
 * on the UI thread.
 */
package com.weltetia.app.mall.productdetail.fragment;

import android.os.Handler;
import android.os.Looper;

/**
 * 商品页的主线程 Handler
 */
final class PDInfoHandler extends Handler {

	final PDInfoFragment fragment;

	PDInfoHandler(PDInfoFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}
}
