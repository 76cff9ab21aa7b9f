/*
 * On click, reads the entity the item holds at that moment and opens its discover article with its
 * id and testId. It then reports the click with the holder's event id and page name.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.RecommendEntity;
import com.weltetia.app.mall.faxianV2.navigation.FaxianIntentHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click on a recommend item's title or info bar: opens its detail page and reports the click.
 */
class RecommendItemClickListener implements View.OnClickListener {
    final RecommendItemViewHolder owner;

    RecommendItemClickListener(RecommendItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        RecommendEntity entity = (RecommendEntity) owner.getData();
        FaxianIntentHelper.openDiscoverArticle(v.getContext(), entity.id, entity.testId);
        // The click parameter joins the entity id and the row position with an underscore; for
        // example, id "123" at position 4 gives "123_4".
        JDMtaUtils.onClick(v.getContext(), owner.getWrapBundle().event_id, owner.getWrapBundle().pageName,
                String.format("%s_%d", entity.id, owner.position));
    }
}
