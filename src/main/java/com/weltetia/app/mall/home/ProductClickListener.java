package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click handler for a product cell that chooses a source entity from how the activity was opened,
 * sends a tracking event with the product id and opens the product detail page. A null product
 * makes the click do nothing.
 */
class ProductClickListener implements View.OnClickListener {
    final /* synthetic */ FloorProductListActivity activity;
    final /* synthetic */ Product product;

    ProductClickListener(FloorProductListActivity floorProductListActivity, Product product) {
        this.activity = floorProductListActivity;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SourceEntity sourceEntity = null;
        if (this.product != null) {
            // A sourceType of 1 takes priority and reuses the activity's own source entity
            // whatever fromPage says. For example, sourceType 1 with fromPage "home" still uses
            // mSourceEntity.
            if (this.activity.sourceType == 1) {
                sourceEntity = this.activity.mSourceEntity;
            } else if (this.activity.fromPage.equals("home")) {
                sourceEntity = new SourceEntity("promotionProductListFromHome", this.activity.activityId);
            } else if (this.activity.fromPage.equals("category")) {
                sourceEntity = new SourceEntity("promotionProductListFromCategory", this.activity.activityId);
            } else if (this.activity.fromPage.equals("salse")) {
                sourceEntity = new SourceEntity("promotionProductListFromSlideScreen", this.activity.activityId);
            } else if ("m_destination".equals(this.activity.fromPage)) {
                sourceEntity = new SourceEntity("m_destination_page", this.activity.destinationValue);
            } else if (this.activity.fromPage.equals("floor")) {
                if (this.activity.sourceValue == null) {
                    // A null sourceValue is stored back as an empty string, so the floor entity is
                    // given an empty value and not null.
                    this.activity.sourceValue = "";
                }
                if (Log.D) {
                    Log.d("PromotionProductListActivity", "setOnItemClick() sourceValue : " + this.activity.sourceValue);
                }
                // When no fromPage branch matches, sourceEntity stays null and the detail page is
                // opened without one.
                sourceEntity = new SourceEntity("home_floor", this.activity.sourceValue);
            }
            try {
                // The product id is turned into a string by concatenation; a tracking failure is
                // caught so the navigation below always runs.
                JDMtaUtils.sendCommonData(this.activity, "Activity_Productid", "" + this.product.getId(), "", this.activity, "", PDHelper.getPDClassName(), "");
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            ProductNavigator.startProductDetail(this.activity, this.product.getId(), null, sourceEntity);
        }
    }
}
