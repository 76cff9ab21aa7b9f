/*
 * Switches the rule fragment to its failure state by hiding the normal view and showing the fail
 * view.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class RuleLoadingRunnable implements Runnable {
	final JShopRuleFragment fragment;

	RuleLoadingRunnable(JShopRuleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.normalView.setVisibility(View.GONE);
		fragment.failView.setVisibility(View.VISIBLE);
	}
}
