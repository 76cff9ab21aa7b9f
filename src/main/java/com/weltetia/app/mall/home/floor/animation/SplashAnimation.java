/*
 * Adds a sub-priority, preload waiting and a splash flag to FloorAnimation.
 */
package com.weltetia.app.mall.home.floor.animation;

public interface SplashAnimation extends FloorAnimation {

	int getSubPriority();

	/**
	 * 是否需要等待预加载完成
	 */
	boolean isNeedWait();


	boolean isSplashAnimation();

}
