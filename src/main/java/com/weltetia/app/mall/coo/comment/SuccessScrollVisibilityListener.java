/*
 * Shows the scroll-to-top button of EvaluateSuccessActivity once the list is scrolled past its
 * first five rows, and hides it otherwise. Scroll state changes are ignored.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;
import android.widget.AbsListView;

final class SuccessScrollVisibilityListener implements AbsListView.OnScrollListener
{
    final EvaluateSuccessActivity activity;

    SuccessScrollVisibilityListener(EvaluateSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // firstVisibleItem counts from 0, so the button appears when the row at index 5 is on top.
        // At index 4 it stays hidden.
        if (firstVisibleItem > 4)
        {
            activity.scrollTopButton.setVisibility(View.VISIBLE);

        }
        else
        {
            activity.scrollTopButton.setVisibility(View.GONE);
        }
    }
}
