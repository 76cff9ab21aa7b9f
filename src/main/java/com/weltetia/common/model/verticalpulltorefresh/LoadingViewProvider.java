/*
 * Moves the pull ratio behind getPullRatio and the scroll scale behind the mutable scrollOffset
 * field.
 */
package com.weltetia.common.model.verticalpulltorefresh;

/**
 * 下拉刷新加载视图的提供者：拉动比例、刷新时的头部高度和可拉出的高度
 */
public abstract class LoadingViewProvider extends LoadingLayouts {

	/** 加载视图的滚动比例 */
	protected float scrollOffset = 1.0f;

	/** 手指移动距离与头部滚动距离之比 */
	public float getPullRatio() {
		// Calls super.getPullScale, not the override below, so the two cannot recurse into each
		// other; the default stays 2.5.
		return super.getPullScale();
	}

	@Override
	public float getPullScale() {
		return getPullRatio();
	}

	@Override
	public float getScrollScale() {
		return scrollOffset;
	}

	/** 头部显示背景图时的高度 */
	public abstract float getAnimHeaderSize();

	/** 拉出超过该高度松开即进入下一层 */
	public abstract float getPullHeight();

	@Override
	public int getReleaseHeaderThreshold() {
		return (int) getPullHeight();
	}
}
