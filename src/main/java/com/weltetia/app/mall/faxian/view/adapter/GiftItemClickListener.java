/*
 * Forwards a tap on a gift item to the gift adapter's listener. The callback takes no argument, so
 * the stored position is not passed on.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.view.View;

final class GiftItemClickListener implements View.OnClickListener {
    final FaxianGiftSelectionRecyclerAdapter adapter;
    final FaxianGiftSelectionRecyclerAdapter.GiftViewHolder holder;
    final int position;

    GiftItemClickListener(FaxianGiftSelectionRecyclerAdapter fa, FaxianGiftSelectionRecyclerAdapter.GiftViewHolder viewHolder, int p) {
        adapter = fa;
        holder = viewHolder;
        position = p;
    }

    @Override
    public final void onClick(View v) {
        View itemView = holder.itemView;
        // The adapter's clickListener is used without a null check. It is non-null when attached,
        // because the adapter only creates this listener when one is set.
        adapter.clickListener.onItemClick();
    }
}
