/*
 * Jumps the author list back to its first item and hides the snap-to-top button, which the scroll
 * listener shows again once the list moves far enough down.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

final class AuthorScrollTopClickListener implements View.OnClickListener
{
    final WorthbuyAuthorActivity activity;

    AuthorScrollTopClickListener(WorthbuyAuthorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.recyclerView.scrollToPosition(0);
        activity.snapToTop.setVisibility(View.GONE);
    }
}
