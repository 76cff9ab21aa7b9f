/*
 * Handles a tap on an advertisement floor: if the ad has a jump target, it logs a click event when
 * the jump params parse as JSON, and then executes the jump.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleAdEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ArticleAdClickListener implements View.OnClickListener {
    final ArticleAdvertisementImgHolder holder;
    final IFloorEntity floorEntity;

    ArticleAdClickListener(ArticleAdvertisementImgHolder articleAdvertisementImgHolder, IFloorEntity iFloorEntity) {
        this.holder = articleAdvertisementImgHolder;
        this.floorEntity = iFloorEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (((ArticleAdEntity) this.floorEntity).jump != null) {
            if (!TextUtils.isEmpty(((ArticleAdEntity) this.floorEntity).jump.getParams())) {
                try {
                    // Parsing only checks the params and the result is discarded; a JSONException
                    // skips the tracking call but not the jump below.
                    new JSONObject(((ArticleAdEntity) this.floorEntity).jump.getParams().toString());
                    // The value is authorId plus the "url" param, joined by "_". The page
                    // parameter is articleId_testId read from the item's context, which must be a
                    // DiscoverArticleActivity.
                    JDMtaUtils.onClick(view.getContext(), "Discover_PicUrl", DiscoverArticleActivity.class.getName(), ((ArticleAdEntity) this.floorEntity).authorId + "_" + ((ArticleAdEntity) this.floorEntity).jump.getParamValue("url"), ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached whether the params were empty, valid or invalid.
            JumpUtil.execJump(this.holder.itemView.getContext(), ((ArticleAdEntity) this.floorEntity).jump, 4);
        }
    }
}
