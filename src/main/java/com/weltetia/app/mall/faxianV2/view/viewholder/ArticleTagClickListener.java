/*
 * Opens the article category for a tapped tag by looking its text up in the owner's name-to-type
 * map. It then reports the click with the type's id and testId joined by an underscore.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;

import com.weltetia.app.mall.faxianV2.navigation.FaxianIntentHelper;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.widget.TagGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ArticleTagClickListener implements TagGroup.TagClickListener {
    final ArticleTagItem owner;
    final Context context;

    ArticleTagClickListener(ArticleTagItem owner,
                            Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onTagClick(String text) {
        if(text != null){
            // Null text or a name missing from the map does nothing; if two types share a name,
            // the map holds whichever was bound last.
            if (owner.articleTypes.containsKey(text)) {
                FaxianEntity.ArticleType type = owner.articleTypes.get(text);
                FaxianIntentHelper.openArticleCategory(context, type.id);

                JDMtaUtils.onClick(context, "Discover_ArticleClassification", owner.wrapBundle.pageName, String.format("%d_%s", type.id, type.testId));
            }
        }
    }
}
