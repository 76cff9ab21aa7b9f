/*
 * Handles a tap on a service row's shop name. It first records the CommentsShare_ShopName event
 * with the vendor name. It then either opens the shop home through DeepLinkJShopHomeHelper, or
 * falls back to the activity's openServiceOrder for the same entry.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopNameClickListener implements View.OnClickListener {
    final EvaluateCenterActivity.ServiceAdapter owner;
    final ServiceEvaluate evaluate;

    ShopNameClickListener(EvaluateCenterActivity.ServiceAdapter serviceAdapter, ServiceEvaluate serviceEvaluate) {
        this.owner = serviceAdapter;
        this.evaluate = serviceEvaluate;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.onClick(this.owner.activity, "CommentsShare_ShopName", EvaluateCenterActivity.class.getName(), this.evaluate.venderName);
        // The fallback is taken when canGoToShop is false or venderId is 0 or -1.
        if (!this.evaluate.canGoToShop || this.evaluate.venderId == 0 || this.evaluate.venderId == -1) {
            this.owner.activity.openServiceOrder(this.evaluate);
            return;
        }
        long venderId = this.evaluate.venderId;
        // Example: venderId 1234 gives brand.json {"venderId":1234} and a SourceEntity whose
        // second value is "1234".
        String brandJson = "{\"venderId\":" + venderId + "}";
        Intent intent = new Intent();
        intent.putExtra("brand.json", brandJson);
        intent.putExtra("source", new SourceEntity("EvaluateCenter_GotoShop", "" + venderId));
        DeepLinkJShopHomeHelper.gotoJShopHome(this.owner.activity, intent.getExtras());
    }
}
