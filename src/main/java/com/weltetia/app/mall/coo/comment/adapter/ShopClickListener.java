/*
 * Handles taps on a service row's vendor header. It always logs an event with the vendor name
 * first. It then opens the vendor's shop home when the entry allows it, and the service order
 * detail otherwise.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceEvaluate service;

    ShopClickListener(ServiceAdapter adapter, ServiceEvaluate service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(adapter.mActivity, "CommentsShare_ShopName", adapter.mActivity.getClass().getName(), service.venderName);
        // This is the same test ServiceAdapter uses to pick the header icon. For venderId 1234,
        // the extra is {"venderId":1234} and the source entity carries "1234". The Intent only
        // serves to build the Bundle that is passed on.
        if (service.canGoToShop && service.venderId != 0 && service.venderId != -1) {

            final long storeId = service.venderId;

            StringBuilder sb = new StringBuilder();
            sb.append("{\"venderId\":");
            sb.append(storeId);
            sb.append("}");

            Intent intent = new Intent();

            intent.putExtra("brand.json", sb.toString());

            intent.putExtra("source", new SourceEntity("EvaluateCenter_GotoShop", storeId+""));
            DeepLinkJShopHomeHelper.gotoJShopHome(adapter.mActivity, intent.getExtras());
        } else {
            EvaluateApi.openServiceOrderDetail(adapter.mActivity, service);
        }
    }
}
