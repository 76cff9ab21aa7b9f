/*
 * Forwards a click on a card of a horizontal RecyclerView list to the page's OnCardClickListener,
 * with the card's current adapter position.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.view.View;

/**
 * 横向档案列表中一张卡片的点击：把卡片的位置交给页面
 */
final class CardClickListener implements View.OnClickListener {
    final BaseCardHorAdapter.BaseCardHolder holder;
    final BaseCardHorAdapter adapter;
    final BaseCardHorAdapter.OnCardClickListener listener;

    CardClickListener(BaseCardHorAdapter.BaseCardHolder holder, BaseCardHorAdapter adapter,
                      BaseCardHorAdapter.OnCardClickListener listener) {
        this.holder = holder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition is -1 when the holder is bound to no item, and the size check drops a
        // position past the adapter's current items.
        if (listener != null && position >= 0 && position < adapter.getItemCount()) {
            listener.onItemClick(v, position);
        }
    }
}
