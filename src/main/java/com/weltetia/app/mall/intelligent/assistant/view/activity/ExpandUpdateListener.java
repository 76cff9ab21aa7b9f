/*
 * Each expand frame writes the animator's Integer value into the same layout params object
 * CollapseUpdateListener uses, then reapplies it so the new height lays out.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.animation.ValueAnimator;

/**
 * 简历通栏展开动画的每一帧：通栏高度取动画当前值。
 */
final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final IntelligentAssistantActivity activity;

	ExpandUpdateListener(IntelligentAssistantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		activity.assistantInfoLayoutParams.height = (Integer) animation.getAnimatedValue();
		activity.assistantInfoScroll.setLayoutParams(activity.assistantInfoLayoutParams);
	}
}
