/*
 * Handles a tap on a goods item on the author page: the whole AuthorGoodEntity goes into a Bundle,
 * SingleProductDetailActivity is opened through JumpHistoryManager.jump, and a JDMtaUtils click
 * event follows. extras and shareHelper come from the host only when holder.context is a
 * FaxianAuthorPageActivity; otherwise null is passed for both.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.author;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorGoodEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final /*package*/ class GoodsItemClickListener implements View.OnClickListener {
    final AuthorGoodEntity entity;
    final GoodsItemViewHolder holder;

    /*package*/ GoodsItemClickListener(GoodsItemViewHolder holder, final AuthorGoodEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        final Bundle bundle = new Bundle();
        // The entity itself is stored rather than an id, so AuthorGoodEntity must implement
        // Serializable for putSerializable to accept it.
        bundle.putSerializable("SingleProductEntity", entity);
        Bundle extras = null;
        JumpHistoryStack shareHelper = null;
        // The host check and the tracking call use holder.context, while the jump itself uses
        // holder.itemView.getContext().
        if (holder.context instanceof FaxianAuthorPageActivity) {
            extras = ((FaxianAuthorPageActivity) holder.context).extras;
            shareHelper = ((FaxianAuthorPageActivity) holder.context).shareHelper;
        }

        JumpHistoryManager.jump(shareHelper,
                new JumpParams(FaxianAuthorPageActivity.class
                        , extras
                ),
                holder.itemView.getContext(), SingleProductDetailActivity.class, bundle);

        // For id 7 this yields "7__2", with two underscores where the article and inventory
        // listeners use three.
        String extraData = entity.id + "__2";

        JDMtaUtils.onClick(holder.context, "Discover_PublisherArticle", FaxianAuthorPageActivity.class.getSimpleName(), extraData);
    }
}
