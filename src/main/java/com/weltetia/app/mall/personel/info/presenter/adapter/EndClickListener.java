/*
 * Forwards a click on the end item of a horizontal info row to OnInfoItemClickListener.onEndClick,
 * with the row's data list and the holder's position.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.common.entity.personal.HomeConfig;

import java.util.List;

/**
 * 补充信息横排末尾一项：交给 OnInfoItemClickListener.onEndClick
 */
final class EndClickListener implements View.OnClickListener {

    final RecyclerView.ViewHolder holder;
    final InfoHorAdapter.OnInfoItemClickListener listener;
    final List<HomeConfig> data;

    EndClickListener(RecyclerView.ViewHolder holder, InfoHorAdapter.OnInfoItemClickListener listener, List<HomeConfig> data) {
        this.holder = holder;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position is read at click time, not when the listener is made, so it follows
            // later inserts and removals; it is passed on without a -1 check.
            listener.onEndClick(v, data, holder.getAdapterPosition());
        }
    }
}
