/*
 * Creates a JDBaseLoadingView for every mode, passing this object's scroll scale, so
 * createLoadingView never returns null here.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.content.Context;

/**
 * 默认的加载视图：头部和尾部都使用JDBaseLoadingView
 */
public class DefaultLoadingLayouts extends LoadingLayouts {

	@Override
	public BaseLoadingView createLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode mode) {
		return new JDBaseLoadingView(context, mode, getScrollScale());
	}
}
