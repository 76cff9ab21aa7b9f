/*
 * Forwards a click on an item of a horizontal info row to OnInfoItemClickListener.onItemClick,
 * with the data list and the item's current adapter position.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.common.entity.personal.HomeConfig;

import java.util.List;

/**
 * 补充信息横排的一项：交给 OnInfoItemClickListener，带上当前位置
 */
final class ItemClickListener implements View.OnClickListener {

    final RecyclerView.ViewHolder holder;
    final InfoHorAdapter.OnInfoItemClickListener listener;
    final List<HomeConfig> data;

    ItemClickListener(RecyclerView.ViewHolder holder, InfoHorAdapter.OnInfoItemClickListener listener, List<HomeConfig> data) {
        this.holder = holder;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Clicks on a holder with no adapter position (-1) are dropped; the position is read at
        // click time, so it follows changes to the list.
        if (listener != null && holder.getAdapterPosition() != -1) {
            listener.onItemClick(v, data, holder.getAdapterPosition());
        }
    }
}
