/*
 * Watches scrolling of the author list. It toggles the snap-to-top button, asks the presenter for
 * the next page near the end of the list, and then calls the activity's getAuthorPosition.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.worthbuy.presenter.WorthbuyPresenter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;

final class AuthorScrollListener extends RecyclerView.OnScrollListener
{
    final WorthbuyAuthorActivity activity;

    AuthorScrollListener(WorthbuyAuthorActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerview, int i)
    {
        super.onScrollStateChanged(recyclerview, i);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerview, int i, int j)
    {
        if (activity.mFooter != null && (activity.mFooter instanceof WorthbuyFooterView))
        {
            // Footer states 1 and 3 return at once, which skips both the button update and
            // getAuthorPosition.
            if (((WorthbuyFooterView)activity.mFooter).getFooterState() == 1 || ((WorthbuyFooterView)activity.mFooter).getFooterState() == 3)
                return;
            int k = ((LinearLayoutManager)recyclerview.getLayoutManager()).findLastVisibleItemPosition();
            int l = recyclerview.getAdapter().getItemCount();
            // The button shows once the last visible position reaches 8 and hides again below
            // that.
            if (k >= 8)
            {
                activity.snapToTop.setVisibility(View.VISIBLE);
            } else
            {
                activity.snapToTop.setVisibility(View.GONE);
            }
            // Paging needs a downward scroll (j > 0) and a last visible item within four of the
            // end: with 20 items, positions 16 and up trigger it.
            if (k >= l - 4 && j > 0)
               ((WorthbuyPresenter)activity.getPresenter()).showNextPage();
            
        }
        // Also reached when the footer is null or of another type, in which case only this call
        // runs.
        activity.getAuthorPosition(recyclerview);
    }
}
