/*
 * Handles a tap on this floor. It runs the entity's jumpEntity through JumpUtil.execJump, then
 * reports the click under "Discover_ContentCrowdfunding" with entity.id and the article context.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ZhongChouEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ZhongChouClickListener implements View.OnClickListener {

    final ZhongChouHolder holder;
    final ZhongChouEntity entity;
    ZhongChouClickListener(ZhongChouHolder holder,ZhongChouEntity entity){
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The jump is requested before the report. The 4 is passed unchanged, as in the ad and
        // banner listeners.
        JumpUtil.execJump(holder.itemView.getContext(), entity.jumpEntity,4);

        // This needs a DiscoverArticleActivity context to append articleId and testId, for example
        // "88_3".
        JDMtaUtils.onClick(holder.itemView.getContext(),"Discover_ContentCrowdfunding","com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity",entity.id,
                           ((DiscoverArticleActivity)holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity)holder.itemView.getContext()).testId);
    }
}
