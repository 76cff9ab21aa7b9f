/*
 * Event subscriber that reacts to a failed category load by putting the activity's content view
 * into its error state, with a handler that retries the load.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;

final class ArticleCategoryLoadFailedListener implements LocalEventBus.EventSubscriber {
    final FxArticleCategoryActivity activity;

    ArticleCategoryLoadFailedListener( FxArticleCategoryActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onEvent( Object event ) {
        // Skip the view update once the activity is finishing.
        if ( activity.isFinishing() ) {
            return;
        }

        activity.contentView.showError( null, 0, new ArticleCategoryRetryClickListener( this ) );
    }
}
