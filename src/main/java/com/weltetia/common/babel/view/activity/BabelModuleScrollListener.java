/*
 * Pages a BabelModuleFragment's list forward while the user scrolls near its end, but only when
 * the presenter reports a second tab.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.common.babel.view.view.BabelFooterView;

final class BabelModuleScrollListener extends RecyclerView.OnScrollListener{
    final BabelModuleFragment fragment;

    BabelModuleScrollListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.getPresenter().hasSecondTab2()) {
            if(fragment.mFooter != null && fragment.mFooter instanceof BabelFooterView){
                // Paging is skipped while the footer is in state 1, 2, 3 or 4, or when mFooter is
                // not a BabelFooterView.
                if(((BabelFooterView) fragment.mFooter).getFooterState() != 1
                        && ((BabelFooterView) fragment.mFooter).getFooterState() != 2
                        && ((BabelFooterView) fragment.mFooter).getFooterState() != 3
                        && ((BabelFooterView) fragment.mFooter).getFooterState() != 4){
                    // The layout manager must be a LinearLayoutManager or a subclass such as
                    // GridLayoutManager, or this cast throws.
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Loads when one of the last four items is visible: with 30 items, any last
                    // visible position of 26 or more triggers showNextPage.
                    if (lastVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 4) {
                        fragment.getPresenter().showNextPage();
                    }
                }
            }
        }
    }

    /**
     * Scroll state changes are ignored; all paging is decided in onScrolled.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
