/*
 * Opens the similar-products page for a product entity when its view is clicked, then records a
 * click event for the adapter's page.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.view.View;

import com.weltetia.app.mall.home.floor.model.entity.HomeProductEntity;
import com.weltetia.common.deeplinkhelper.DeepLinkMyStreetHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SimilarClickListener implements View.OnClickListener {
    final MallFloorRecyclerAdapter.OneProductViewHolder holder;
    final HomeProductEntity entity;
    SimilarClickListener(MallFloorRecyclerAdapter.OneProductViewHolder holder,HomeProductEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }
    @Override
     public void onClick(View v) {
        // Without an id there is nothing to look up, so the click does nothing.
        if (this.entity != null && this.entity.getId() != null) {
            // The id is passed as a string along with price, name and image; the last argument is
            // fixed at 0.
            DeepLinkMyStreetHelper.jumpToSimilar(this.holder.adapter.mContext, String.valueOf(this.entity.getId()),this.entity.getJdPriceWithOutZero(),entity.getName(),entity.getImageUrl(),0);

                // The jump has already happened, so a failure in event reporting cannot block
                // navigation.
                try {
                    JDMtaUtils.sendCommonData(this.holder.adapter.mContext, "Home_SimilarView",
                            this.entity.getSourceValue(), "", this.holder.adapter.mPage, "", "","","Home_Main");
                } catch (Exception e) {
                    // Exceptions are printed only when debug logging is on; otherwise they are
                    // silently dropped.
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
        }
     }

 }
