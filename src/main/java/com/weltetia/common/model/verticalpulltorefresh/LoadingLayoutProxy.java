/*
 * Adds getHeaderHeight, which equals getHeaderSize: zero until a header view is set.
 */
package com.weltetia.common.model.verticalpulltorefresh;

/**
 * 默认加载视图，另给出头部完整显示时的高度（手动刷新时列表停在该位置）
 */
public class LoadingLayoutProxy extends DefaultLoadingLayouts {

	public int getHeaderHeight() {
		return getHeaderSize();
	}
}
