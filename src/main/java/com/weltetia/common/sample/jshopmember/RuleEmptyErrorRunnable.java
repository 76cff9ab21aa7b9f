/*
 * Shows the rule page's no-data state. It builds a tip view with a null click listener, sets the
 * no-data and hint texts and a retry button label, then shows the tip view and hides the rule
 * list.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;

class RuleEmptyErrorRunnable implements Runnable {
    final JshopMemberRuleActivity ruleActivity;

    RuleEmptyErrorRunnable(JshopMemberRuleActivity ruleActivity) {
        this.ruleActivity = ruleActivity;
    }


    @Override
    public void run() {
        // Created lazily on first use and stored on the rule activity, so later runs reuse the
        // same controller.
        if (ruleActivity.errorViewHelper == null) {
            ruleActivity.errorViewHelper = new ErrorViewController(ruleActivity, ruleActivity.errorContainer);
        }
        ruleActivity.mErrorView = ruleActivity.errorViewHelper.createTipView(null);
        ruleActivity.errorViewHelper.setTipText(ruleActivity.getString(R.string.jshop_no_data), ruleActivity.getString(R.string.jshop_member_other), "");
        ruleActivity.errorViewHelper.setButtonText(ruleActivity
                .getString(R.string.jshop_retry_button));
        ruleActivity.mErrorView.setVisibility(View.VISIBLE);
        ruleActivity.mListView.setVisibility(View.GONE);
    }
}
