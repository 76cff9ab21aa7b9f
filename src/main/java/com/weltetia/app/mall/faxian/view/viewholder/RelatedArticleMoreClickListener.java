/*
 * Starts the main frame activity with the navigationId and "to" extras both set to 2, then logs a
 * click on the more-information link.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RelatedArticleMoreClickListener implements View.OnClickListener {
    final RelatedArticleHolder holder;
    /**
     * This captured view's context is used for both the launch and the logging, not the clicked
     * view passed to onClick.
     */
    final View view;

    RelatedArticleMoreClickListener(RelatedArticleHolder relatedArticleHolder, View view) {
        this.holder = relatedArticleHolder;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.view.getContext().startActivity(new Intent(this.view.getContext(), MainFrameActivity.class).putExtra("com.360buy:navigationId", 2).putExtra("to", 2));
        // Requires the captured view's context to be a DiscoverArticleActivity. The activity has
        // already been started before this cast runs.
        JDMtaUtils.onClick(this.view.getContext(), "Discover_ContentMoreInformation", DiscoverArticleActivity.class.getName(), "", ((DiscoverArticleActivity) this.view.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.view.getContext()).testId);
    }
}
