/*
 * A lazily created process-wide singleton that holds a volatile inter-site flag and a cache of
 * XView2 overlays keyed by type. getXView creates an overlay only for the new-user coupon type,
 * and only when a current activity exists. cancel destroys an overlay and forgets it. Both overlay
 * methods are synchronized, so two threads never change the cache at once.
 */
package com.weltetia.app.mall.home.floor.common.utils;

import android.util.SparseArray;

import com.weltetia.app.mall.home.floor.ctrl.xview.XView2;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseFrameUtil;

/**
 * 首页倒计时的时钟：楼层的倒计时按当前站点走，切到全球购站点时记下站点环境
 * (InterSiteSwitchReceiver 在每次切换站点时设置)；并按类型持有首页楼层的浮层（11：新人领券）。
 */
public class CountdownTicker {

	/** 新人领券的浮层类型 */
	public static final int XVIEW_NEW_USER_COUPON = 11;

	private static CountdownTicker instance;

	/** 是否处于全球购站点 */
	private volatile boolean interSiteEnv;

	private final SparseArray<XView2> xViews = new SparseArray<XView2>();

	public static synchronized CountdownTicker getInstance() {
		if (instance == null) {
			instance = new CountdownTicker();
		}
		return instance;
	}

	public void setInterSiteEnv(boolean interSiteEnv) {
		this.interSiteEnv = interSiteEnv;
	}

	public boolean isInterSiteEnv() {
		return interSiteEnv;
	}

	/** 移除该类型的浮层 */
	public synchronized void cancel(int type) {
		XView2 xView = xViews.get(type);
		if (xView != null) {
			// The overlay is removed from the cache before it is destroyed, so a later getXView
			// builds a fresh one.
			xViews.remove(type);
			xView.destroyXView();
		}
	}

	/** 该类型的浮层，没有时在当前页面上新建；没有当前页面或类型未知时为 null */
	public synchronized XView2 getXView(int type) {
		XView2 xView = xViews.get(type);
		BaseActivity activity = BaseFrameUtil.getInstance().getCurrentMyActivity();
		// A cached overlay is returned even if the current activity has changed since it was
		// created.
		if (xView == null && activity != null && type == XVIEW_NEW_USER_COUPON) {
			xView = new XView2(activity, "homePageNewUserCoupon");
			xViews.put(type, xView);
		}
		return xView;
	}
}
