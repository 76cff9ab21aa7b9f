/*
 * Handles a tap on the shop's new products entry. It logs an analytics event first, then shows a
 * toast when newNum is "0" and otherwise opens the new products page with type "new", the shop id
 * and the source entity.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ShopNewProductClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;
    ShopNewProductClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        JDMtaUtils.sendCommonData(activity, "ShopDetail_ProductNew", "", "", activity, activity.mShopId, "JshopTopicWareActivity", "", "Shop_ShopDetail", activity.mShopId);
        // A null newNum is not equal to "0", so it navigates.
        if("0".equals(activity.newNum)){
            ToastUtils.showToastInCenter(activity.getApplicationContext(), (byte) 1, activity.getString(R.string.jshop_no_product_toast), 0);
        }else{
            Intent intent = new Intent();
            intent.putExtra("type","new");
            intent.putExtra("shopId",activity.mShopId);
            Bundle bundle = new Bundle();
            // sourceEntity is put in as Serializable and merged with the extras above, so one
            // bundle holds all three keys.
            bundle.putSerializable("source",activity.sourceEntity);
            intent.putExtras(bundle);
            DeepLinkJShopHomeHelper.gotoJShopNew(activity, intent.getExtras());


        }
    }
}
