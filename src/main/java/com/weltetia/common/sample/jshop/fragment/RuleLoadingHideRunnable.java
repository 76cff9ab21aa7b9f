/*
 * Switches the rule fragment to its failure state by hiding the normal content view and showing
 * the failure view.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class RuleLoadingHideRunnable implements Runnable {

    final JShopRuleFragment fragment;

    RuleLoadingHideRunnable(JShopRuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.normalView.setVisibility(View.GONE);
        fragment.failView.setVisibility(View.VISIBLE);
    }

}
