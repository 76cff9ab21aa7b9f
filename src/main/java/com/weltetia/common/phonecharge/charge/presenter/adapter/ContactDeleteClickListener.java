package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

/**
 * The delete icon of a row of SimilarNumberRecyclerAdapter: tells the adapter's listener which
 * number to drop from the history.
 */
final class ContactDeleteClickListener implements View.OnClickListener {
    final SimilarNumberRecyclerAdapter adapter;
    final int position;

    ContactDeleteClickListener(SimilarNumberRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onDeleteClick(position);
        }
    }
}
