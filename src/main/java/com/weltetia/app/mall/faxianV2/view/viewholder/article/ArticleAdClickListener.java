/*
 * Handles a tap on an advertisement image floor. When the entity has a jump target, the click is
 * reported only if the jump's params string parses as JSON. The jump itself then runs in every
 * case. When jump is null, the tap does nothing.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleAdEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleAdClickListener implements View.OnClickListener {

    final ArticleAdvertisementImgHolder holder;
    /**
     * The field is declared as IFloorEntity, but every use casts it to ArticleAdEntity, so the
     * holder has to pass an ArticleAdEntity.
     */
    final IFloorEntity entity;

    ArticleAdClickListener(ArticleAdvertisementImgHolder holder, IFloorEntity entity){

        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (((ArticleAdEntity)entity).jump != null) {
            if (!TextUtils.isEmpty(((ArticleAdEntity)entity).jump.params)) {
                // Parsing here only decides whether the click is reported. A malformed params
                // string throws JSONException, which is printed and skipped, and the jump below
                // still runs.
                try {
                    JSONObject object = new JSONObject(((ArticleAdEntity)entity).jump.params.toString());
                    if (object != null) {
                        // The event value joins authorId with the jump's "url" parameter, so
                        // author 7 and url x give "7_x". The cast needs a DiscoverArticleActivity
                        // context.
                        JDMtaUtils.onClick(v.getContext(), "Discover_PicUrl", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity", ((ArticleAdEntity)entity).authorId + "_" + ((ArticleAdEntity)entity).jump.getParamValue("url"),
                                ((DiscoverArticleActivity) holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) holder.itemView.getContext()).testId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This runs whether params was empty, unparsable or reported. The constant 4 is passed
            // to JumpUtil.execJump unchanged.
            JumpUtil.execJump(holder.itemView.getContext(), ((ArticleAdEntity)entity).jump, 4);
        }
    }
}
