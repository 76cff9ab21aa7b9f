/*
 * Decides on each scroll whether the floating back-to-top button shows, and asks for the next page
 * when the list nears its end. Its state lives in fragment fields. scrollPosition sums dy while it
 * is non-negative. scrollTargetIndex records a first-visible position once that sum passes twice
 * the list height. scrollHandled remembers the last visibility, so setFloatButtonVisible runs only
 * on a change. Once ModuleItemSelectListener sets scrollPosition to -1, only the first visible
 * item decides. Paging fires when the last visible item is within four of the end, for example
 * item 46 of 50.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.common.babel.presenter.BabelPagePresenter;
import com.weltetia.common.babel.view.view.BabelFooterView;

class ModuleScrollListener extends RecyclerView.OnScrollListener {
    final BabelModuleFragment fragment;

    ModuleScrollListener(BabelModuleFragment parent) {
        super();
        fragment = parent;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.showEmpty();
        boolean beyondGiven = false;
        try {
            if (fragment.scrollPosition >= 0) {
                fragment.scrollPosition += dy;
                // Example: with a list 1000 px high, the button appears once the summed dy exceeds
                // 2000.
                beyondGiven = recyclerView.getHeight() > 0 && fragment.scrollPosition > recyclerView.getHeight() * 2;
                if (beyondGiven && fragment.scrollTargetIndex < 0) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // The first visible item at that moment becomes the later threshold; positions
                    // 0 to 2 fall back to 10.
                    fragment.scrollTargetIndex = (position > 2 ? position : 10);
                }
            } else {
                // The button shows once the first visible item passes scrollTargetIndex, or passes
                // 10 if none was recorded; a target of 5 shows it from item 6.
                beyondGiven = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > (fragment.scrollTargetIndex > 0 ? fragment.scrollTargetIndex : 10);
            }
        } catch (Throwable e) {
        }
        // A failure above, such as a layout manager that is not linear, is swallowed and leaves
        // beyondGiven at its last assigned value.
        if (beyondGiven != fragment.scrollHandled) {
            fragment.scrollHandled = beyondGiven;
            fragment.setFloatButtonVisible(fragment.scrollHandled);
        }

        // Load the next page when close to the end, unless the footer shows an error or empty state
        if (((BabelPagePresenter) fragment.getPresenter()).hasSecondTab() &&
                fragment.mFooter != null &&
                fragment.mFooter instanceof BabelFooterView &&
                ((BabelFooterView) fragment.mFooter).getFooterState() != 1 &&
                ((BabelFooterView) fragment.mFooter).getFooterState() != 2 &&
                ((BabelFooterView) fragment.mFooter).getFooterState() != 3 &&
                ((BabelFooterView) fragment.mFooter).getFooterState() != 4 &&
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= (recyclerView.getAdapter().getItemCount() - 4)) {
            ((BabelPagePresenter) fragment.getPresenter()).loadNextPage();
        }
    }

    /**
     * Scroll state changes are ignored; all work happens in onScrolled.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {

    }
}
