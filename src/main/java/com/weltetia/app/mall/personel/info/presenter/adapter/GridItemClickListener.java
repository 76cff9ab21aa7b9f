/*
 * Forwards a click on a popup grid cell to OnGridItemClickListener, with the data list and the
 * cell's current adapter position.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.view.View;

import com.weltetia.common.entity.personal.HomeConfig;

import java.util.List;

/**
 * 弹窗格子的点击：交给 OnGridItemClickListener，带上当前位置
 */
final class GridItemClickListener implements View.OnClickListener {

    final PopupGridAdapter.InfoGridHolder holder;
    final PopupGridAdapter.OnGridItemClickListener listener;
    final List<HomeConfig> data;

    GridItemClickListener(PopupGridAdapter.InfoGridHolder holder, PopupGridAdapter.OnGridItemClickListener listener,
                          List<HomeConfig> data) {
        this.holder = holder;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // A position of -1 means the holder is bound to no item, for example while it is being
        // removed, so such clicks are dropped.
        if (listener != null && holder.getAdapterPosition() != -1) {
            listener.onGridItemClick(v, data, holder.getAdapterPosition());
        }
    }
}
