/*
 * Item click handler for the sold-out product grid. It opens the detail page of the tapped product
 * from productList, then sends a tracking event tagged with a "1_" prefix and that product's id.
 */
package com.weltetia.app.mall.miaosha;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SoldOutItemClickListener implements AdapterView.OnItemClickListener {
    final MiaoShaSoldOutActivity activity;

    SoldOutItemClickListener(MiaoShaSoldOutActivity miaoShaSoldOutActivity) {
        this.activity = miaoShaSoldOutActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past the size of productList are ignored, so a click on a row with no
        // product behind it cannot throw.
        if (position < this.activity.productList.size()) {
            Product product = (Product) this.activity.productList.get(position);
            SourceEntity sourceEntity = new SourceEntity("indexMiaoShaArea", product.getSourceValue());
            Bundle bundle = new Bundle();
            if (this.activity.product != null && this.activity.product.getId() != null) {
                bundle.putLong("id", this.activity.product.getId());
                bundle.putString("csku", this.activity.product.getId().toString());
                bundle.putString("title", this.activity.product.getName());
                bundle.putString("image", this.activity.product.getImageUrl());
            }
            // Navigation passes the tapped product's id, name and source entity.
            ProductNavigator.navigate(this.activity.activity, product.getId(), product.getName(), sourceEntity);
            try {
                // Throwable is caught so a tracking failure cannot stop the navigation already
                // started.
                JDMtaUtils.sendCommonData(this.activity.getThisActivity(), "MoreDiscount_RobbedOutProduct", "1_" + product.getId().toString(), "", this.activity, "", PDHelper.getPDClassName(), "", "MoreDiscount_Main", null);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }
}
