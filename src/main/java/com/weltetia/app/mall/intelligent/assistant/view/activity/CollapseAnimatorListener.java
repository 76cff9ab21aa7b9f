/*
 * Runs when the collapse animation ends: hides the overlay first, then handles the ranking request
 * and the adopt guide in that order.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.view.View;

/**
 * 简历通栏收起后去掉悬浮层；若是为看排行榜而收起，则显示排行榜蒙层；若在领养中，则显示领养指引。
 */
final class CollapseAnimatorListener extends AnimatorListenerAdapter {
	final IntelligentAssistantActivity activity;

	CollapseAnimatorListener(IntelligentAssistantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		activity.assistantInfoSupernatant.setVisibility(View.GONE);
		if (activity.isRankingExpanded) {
			// Cleared before showing the overlay, so one collapse shows it once.
			activity.isRankingExpanded = false;
			activity.showRankingOverlay();
		}
		// The null check inflates the stub only once; a ViewStub cannot be inflated twice.
		if (activity.adoptInProgress && activity.adoptResultView == null) {
			activity.adoptResultView = activity.adoptGuideStub.inflate();
		}
	}
}
