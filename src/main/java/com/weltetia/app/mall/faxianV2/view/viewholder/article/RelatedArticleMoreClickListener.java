/*
 * Handles a tap on the link for more related articles. It starts MainFrameActivity with two
 * navigation extras, then reports the click with the article context.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RelatedArticleMoreClickListener implements View.OnClickListener {

    final RelatedArticleHolder holder;
    final View view;
    RelatedArticleMoreClickListener(RelatedArticleHolder holder, View view){

        this.holder = holder;
        // This stored view, not the clicked one, supplies the context both for starting the
        // activity and for the cast.
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Both extras are 2 and are passed unchanged. startActivity runs before the report, so a
        // failing cast afterwards does not undo the navigation.
        view.getContext().startActivity(new Intent(view.getContext(), MainFrameActivity.class).
                putExtra("com.360buy:navigationId", 2).putExtra("to", 2));

        JDMtaUtils.onClick(view.getContext(),"Discover_ContentMoreInformation","com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity","",
                           ((DiscoverArticleActivity)view.getContext()).articleId + "_" + ((DiscoverArticleActivity)view.getContext()).testId);
    }
}
