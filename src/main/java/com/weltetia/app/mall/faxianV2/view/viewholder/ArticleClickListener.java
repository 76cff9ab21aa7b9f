/*
 * Opens the article screen for the bound article when a row is tapped, then records the click. The
 * item's data and position are read when the tap happens, not when the listener is made.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.navigation.FaxianIntentHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ArticleClickListener implements View.OnClickListener {
    final ArticleListItem owner;
    final Context context;

    ArticleClickListener(ArticleListItem owner,Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        FaxianIntentHelper.openDiscoverArticle(context, String.valueOf(((ArticleEntity) owner.data).articleId), ((ArticleEntity) owner.data).testId);
        // The event id falls back to "Discover_Article" when the bundle has none. The label is srv
        // and the position after headers, so srv "a" at position 5 with 2 headers gives "a_3".
        JDMtaUtils.onClick(context,owner.wrapBundle.event_id == null? "Discover_Article" :owner.wrapBundle.event_id,owner.wrapBundle.pageName, String.format("%s_%d",((ArticleEntity) owner.data).srv,(owner.position-owner.headerCount)));
    }
}
