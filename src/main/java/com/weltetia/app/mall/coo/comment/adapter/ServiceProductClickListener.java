/*
 * Handles taps on a service row's content area by opening the service order detail for the row's
 * entry. This is the same target as the thumbnail strip and as a shop header that cannot open a
 * shop.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;

final class ServiceProductClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceEvaluate service;

    ServiceProductClickListener(ServiceAdapter adapter, ServiceEvaluate service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        EvaluateApi.openServiceOrderDetail(adapter.mActivity, service);
    }
}
