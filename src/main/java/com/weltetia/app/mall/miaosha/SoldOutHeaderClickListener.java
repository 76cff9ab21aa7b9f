/*
 * Click handler for the header product on the sold-out page. It opens that product's detail page,
 * passing its id, name, image and tracking fields in a Bundle, then sends a tracking event. It
 * does nothing while the activity has no product or the product has no id.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SoldOutHeaderClickListener implements View.OnClickListener {
    final MiaoShaSoldOutActivity activity;

    SoldOutHeaderClickListener(MiaoShaSoldOutActivity miaoShaSoldOutActivity) {
        this.activity = miaoShaSoldOutActivity;
    }

    public final void onClick(View view) {
        if (this.activity.product != null && this.activity.product.getId() != null) {
            // getId is checked for null above, before it is unboxed here and used below.
            long l = this.activity.product.getId();
            SourceEntity sourceEntity = new SourceEntity("indexMiaoShaArea", this.activity.product.getSourceValue());
            Bundle bundle = new Bundle();
            bundle.putLong("id", l);
            bundle.putString("expid", this.activity.product.getExpid());
            bundle.putString("index", this.activity.product.getIndex());
            bundle.putString("rid", this.activity.product.getRid());
            bundle.putString("csku", this.activity.product.getId().toString());
            bundle.putString("title", this.activity.product.getName());
            bundle.putString("image", this.activity.product.getImageUrl());
            ProductNavigator.navigate((Context) this.activity.getThisActivity(), bundle, sourceEntity);
            try {
                // The "0_" prefix marks the header product, while the grid listener sends "1_".
                // Throwable is caught so tracking cannot disturb the navigation already started.
                JDMtaUtils.sendCommonData(this.activity.getThisActivity(), "MoreDiscount_RobbedOutProduct", "0_" + this.activity.product.getId().toString(), "", this.activity, "", PDHelper.getPDClassName(), "", "MoreDiscount_Main", null);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }
}
