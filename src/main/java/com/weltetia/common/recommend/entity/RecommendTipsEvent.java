package com.weltetia.common.recommend.entity;

/**
 * 推荐提示事件：isClick 为点击，否则 mKey 记录提示的来源（0 首页曝光，1 首页提示条滑动）。
 */
public class RecommendTipsEvent {
	public boolean isClick;
	public int mKey;

	public RecommendTipsEvent(boolean isClick, int key) {
		this.isClick = isClick;
		this.mKey = key;
	}
}
