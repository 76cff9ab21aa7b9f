/*
 * Click handler bound to one ServiceEvaluate row of EvaluateCenterActivity's service list. Each
 * tap passes that captured entry to the activity's openServiceOrder, with no click guard and no
 * event logging.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;

final class ServiceDetailClickListener implements View.OnClickListener {
    final EvaluateCenterActivity.ServiceAdapter owner;
    final ServiceEvaluate evaluate;

    ServiceDetailClickListener(EvaluateCenterActivity.ServiceAdapter serviceAdapter, ServiceEvaluate serviceEvaluate) {
        this.owner = serviceAdapter;
        this.evaluate = serviceEvaluate;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.openServiceOrder(this.evaluate);
    }
}
