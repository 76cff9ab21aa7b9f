/*
 * Opens the evaluate page for the tapped service entry's order, passing 1 as the third argument,
 * after recording a click event.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ServiceCommentClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceEvaluate service;

    ServiceCommentClickListener(ServiceAdapter adapter, ServiceEvaluate service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Both the event and the navigation are skipped unless CommonUtil reports that the click
        // may be handled now.
        if (CommonUtil.getInstance().isCanClick()) {
            JDMtaUtils.onClick(adapter.mActivity, "CommentsShare_SuccessCommentService", adapter.mActivity.getClass()
                    .getName());
            EvaluateApi.getInstance().openEvaluate(adapter.mActivity, service.orderId, 1);
        }
    }
}
