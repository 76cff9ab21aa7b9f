/*
 * Click handler tied to one ServiceEvaluate entry. Each tap hands that entry to the adapter
 * activity's openServiceOrder, with no click guard, event logging or other state.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;

final class ServiceReviewClickListener implements View.OnClickListener {
    final EvaluateCenterActivity.ServiceAdapter owner;
    final ServiceEvaluate evaluate;

    ServiceReviewClickListener(EvaluateCenterActivity.ServiceAdapter serviceAdapter, ServiceEvaluate serviceEvaluate) {
        this.owner = serviceAdapter;
        this.evaluate = serviceEvaluate;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.openServiceOrder(this.evaluate);
    }
}
