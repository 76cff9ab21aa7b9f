/*
 * Item modifier that RecommendHandler passes to the selected tab's loader to apply a like reply to
 * one Article in its data.
 */
package com.weltetia.app.mall.select;

import android.os.Message;

import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class LikeResultCallback implements NextPageLoader.ItemModifier {
    final RecommendHandler handler;
    final Message message;

    LikeResultCallback(RecommendHandler recommendHandler, Message message) {
        this.handler = recommendHandler;
        this.message = message;
    }

    @Override
    public final void modify(ArrayList<Object> arrayList) {
        // arg1 is the item position, arg2 the new like count
        Article article = (Article) arrayList.get(message.arg1);
        // Each field is written only when it differs from the reply.
        if (article.hasLiked.intValue() != 1) {
            article.hasLiked = Integer.valueOf(1);
        }
        if (article.likeCnt.intValue() != message.arg2) {
            article.likeCnt = Integer.valueOf(message.arg2);
        }
        try {
            // Only a what of 0 sends the analytics event, tagged with the item id and position,
            // e.g. "42_3" for id 42 at position 3; any exception from it is swallowed, so the item
            // update still stands.
            if (message.what == 0) {
                JDMtaUtils.sendCommonData(handler.recommendActivity, "SelectRecommend_Thumb", article.id + "_" + message.arg1, "", RecommendActivity.class.getName(), "", "", "", "XunMi_SelectRecommend", "");
            }
        } catch (Exception e) {
        }
    }
}
