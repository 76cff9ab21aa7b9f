/*
 * Uses onAnimationStart, so the overlay appears as soon as expansion begins;
 * CollapseAnimatorListener hides it only after collapsing ends.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.view.View;

/**
 * 展开简历通栏时显示其下的悬浮层，点悬浮层即收起。
 */
final class ExpandAnimatorListener extends AnimatorListenerAdapter {
	final IntelligentAssistantActivity activity;

	ExpandAnimatorListener(IntelligentAssistantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		activity.assistantInfoSupernatant.setVisibility(View.VISIBLE);
	}
}
