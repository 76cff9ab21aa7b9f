/*
 * Opens the product detail screen when a goods row on the author page is tapped, then records the
 * click. The whole goods entity is passed as a Serializable extra to SingleProductDetailActivity
 * through JumpControllerRegistry.jump, with the author page as the return route.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.author;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorGoodEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 作者详情页商品条目点击监听
 */
class GoodsClickListener implements View.OnClickListener{
    final GoodsItemViewHolder holder;
    final AuthorGoodEntity entity;

    GoodsClickListener(GoodsItemViewHolder h, AuthorGoodEntity e) {
        holder = h;
        entity = e;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // The target screen receives the full entity object rather than just an id, so
        // AuthorGoodEntity must stay Serializable.
        b.putSerializable("SingleProductEntity", entity);
        JumpHistoryController jumpHistoryController = null;
        Bundle extras = null;
        // The host check reads holder.context, while the jump below uses the item view's context,
        // so both must be the same activity for the route to be recorded.
        if(holder.context instanceof FaxianAuthorPageActivity){
            extras = ((FaxianAuthorPageActivity) holder.context).extras;
            jumpHistoryController = ((FaxianAuthorPageActivity) holder.context).routeHandle;
        }
        JumpControllerRegistry.jump(jumpHistoryController,new RouteParams(FaxianAuthorPageActivity.class,extras),holder.itemView.getContext(), SingleProductDetailActivity.class,b);
        StringBuffer p=new StringBuffer();
        // For example, goods id 7 gives the label "7___2".
        p.append(entity.id).append("___2");
        JDMtaUtils.onClick(holder.context, "Discover_PublisherArticle", FaxianAuthorPageActivity.class.getSimpleName(),p.toString());
    }
}
