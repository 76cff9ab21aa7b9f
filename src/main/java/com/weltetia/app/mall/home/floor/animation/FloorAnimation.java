/*
 * Contract offered to whatever schedules floor animations. It covers priority and exclusivity,
 * listener registration, start, pause and stop, visibility and extra start checks, and the floor
 * position, model id and type it reports.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.Animator;

/**
 * 楼层动画接口
 *
 */
public interface FloorAnimation {
	/**
	 * 动画优先级
	 */
	int getPriority();

	/**
	 * 给动画增加监听器
	 */
	void addAnimatorListener(Animator.AnimatorListener listener);

	/**
	 * 启动
	 */
	void startPlay();

	/**
	 * 暂停
	 */

	void pause();
	/**
	 * 停止
	 */
	void stopPlay();

	/**
	 * 是否独占
	 */
	boolean isDictator();

	boolean isInDisplayArea(int left,int top);

	/**
	 * 是否满足开启动画的其他附加条件
	 */
	boolean isMatchOtherStartCondition();

	int getFloorPos();

	String getModelId();

	public AnimationBinder.AnimationType getType();
}
