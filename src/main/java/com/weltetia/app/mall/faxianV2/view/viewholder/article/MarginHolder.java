/*
 * Turns a margin floor in the article list into a spacer row: bindData reads the entity's margin
 * and resizes this holder's item view to a full-width gap of that height, scaled from a 720-wide
 * design value.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleMarginEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MarginHolder extends ArticleBaseHolder {

    public MarginHolder(View itemView, String catId) {
        super(itemView, catId);
    }

    @Override
    public void bindData(IFloorEntity floorEntity) {
        ArticleMarginEntity entity = (ArticleMarginEntity) floorEntity;

        int margin = entity.margin;

        // The layout params are replaced on every bind, so a recycled holder always takes the
        // height of the entity it now shows.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(margin)));
    }
}
