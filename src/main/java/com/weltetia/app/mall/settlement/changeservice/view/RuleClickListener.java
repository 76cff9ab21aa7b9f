/*
 * Logs the rule-introduction click, then asks the activity's presenter to fetch the rules, which
 * later arrive through showRules.
 */
package com.weltetia.app.mall.settlement.changeservice.view;

import android.view.View;

import com.weltetia.app.mall.settlement.changeservice.presenter.ChangeServicePresenter;

class RuleClickListener implements View.OnClickListener {
    final ChangeServiceActivity activity;

    RuleClickListener(ChangeServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onClickEventWithPageId("Neworder_CustomerServiceIntroduction", "Neworder_ChooseCustomerService");
        // getPresenter must return a ChangeServicePresenter, or this cast throws
        // ClassCastException.
        ChangeServicePresenter presenter = (ChangeServicePresenter) this.activity.getPresenter();
        presenter.requestChangeServiceRule();
    }
}
