/*
 * Forwards a tap on an entry item to the entry adapter's item listener, passing the position fixed
 * when the listener was made.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.view.View;

final class EntryItemClickListener implements View.OnClickListener {
    final FaxianEntryRecyclerAdapter adapter;
    final FaxianEntryRecyclerAdapter.EntryViewHolder holder;
    final int position;

    EntryItemClickListener(FaxianEntryRecyclerAdapter fa, FaxianEntryRecyclerAdapter.EntryViewHolder viewHolder, int p) {
        adapter = fa;
        holder = viewHolder;
        position = p;
    }

    @Override
    public final void onClick(View v) {
        View itemView = holder.itemView;
        // The position passed is the one captured at bind time. The adapter's clickListener is
        // used without a null check.
        adapter.clickListener.onItemClick(position);
    }
}
