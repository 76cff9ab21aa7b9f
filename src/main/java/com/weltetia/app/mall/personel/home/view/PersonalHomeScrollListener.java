/*
 * Scroll listener for PersonalHomeRecyclerview. After each scroll step it records whether the last
 * item is visible, and it fires the view's last-item callback when scrolling stops. It also relays
 * every event to an optional external listener.
 */
package com.weltetia.app.mall.personel.home.view;

import android.support.v7.widget.RecyclerView;

final class PersonalHomeScrollListener extends RecyclerView.OnScrollListener {

    final PersonalHomeRecyclerview recyclerView;

    PersonalHomeScrollListener(PersonalHomeRecyclerview recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        // The callback fires only on the change to SCROLL_STATE_IDLE, using the flag that
        // onScrolled set, so it does not run on every scroll frame.
        if (recyclerView.mOnLastItemVisibleListener != null && newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.mLastItemVisible) {
            recyclerView.mOnLastItemVisibleListener.onLastItemVisible();
        }
        if (recyclerView.externalScrollListener != null) {
            recyclerView.externalScrollListener.onScrollStateChanged(rv, newState);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The prefix this. is needed here because the parameter recyclerView hides the field of
        // the same name.
        this.recyclerView.mLastItemVisible = PersonalHomeRecyclerview.isLastItemVisible(this.recyclerView);
        if (this.recyclerView.externalScrollListener != null) {
            this.recyclerView.externalScrollListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
