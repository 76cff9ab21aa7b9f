/*
 * Relays a tap on a similar-number row to the adapter's listener, reading the row's position from
 * the holder when the tap happens rather than when the row was bound.
 */
package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

/**
 * A row of SimilarNumberRecyclerAdapter: a tap hands its contact to the adapter's listener.
 */
final class ContactItemClickListener implements View.OnClickListener {
    final SimilarNumberRecyclerAdapter adapter;
    final SimilarNumberRecyclerAdapter.NumberViewHolder holder;

    ContactItemClickListener(SimilarNumberRecyclerAdapter adapter, SimilarNumberRecyclerAdapter.NumberViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // Skips the tap when no listener is set, or the position is -1 (row not bound) or past the
        // end of the contact list.
        if (adapter.listener != null && position >= 0 && position < adapter.contactList.size()) {
            adapter.listener.onContactClick(adapter.contactList.get(position));
        }
    }
}
