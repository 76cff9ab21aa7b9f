/*
 * Handles taps on a service row's thumbnail strip by opening the service order detail for the
 * row's entry. ServiceProductClickListener does the same for the row's content area.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;

final class ServiceImagesClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceEvaluate service;

    ServiceImagesClickListener(ServiceAdapter adapter, ServiceEvaluate service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        EvaluateApi.openServiceOrderDetail(adapter.mActivity,service);
    }
}
