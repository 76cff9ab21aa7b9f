/*
 * Click handler for the evaluate action on a service row. When the CommonUtil click guard allows
 * the tap, it records the CommentsShare_ServiceEvaluation event under EvaluateCenterActivity's
 * class name and then calls access$7400 with the row's orderId. A blocked tap does neither.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ServiceEvaluateClickListener implements View.OnClickListener {
    final EvaluateCenterActivity.ServiceAdapter owner;
    final ServiceEvaluate evaluate;

    ServiceEvaluateClickListener(EvaluateCenterActivity.ServiceAdapter serviceAdapter, ServiceEvaluate serviceEvaluate) {
        this.owner = serviceAdapter;
        this.evaluate = serviceEvaluate;
    }

    @Override
    public final void onClick(View view) {
        if (CommonUtil.getInstance().isCanClick()) {
            JDMtaUtils.onClick(this.owner.activity, "CommentsShare_ServiceEvaluation", EvaluateCenterActivity.class.getName());
            EvaluateCenterActivity.access$7400(this.owner.activity, this.evaluate.orderId);
        }
    }
}
