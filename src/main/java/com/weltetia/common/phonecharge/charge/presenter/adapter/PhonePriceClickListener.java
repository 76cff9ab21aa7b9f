package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

import com.weltetia.common.phonecharge.charge.engin.entity.PczPriceList;

/**
 * A phone cell of NineGridAdapter: the custom cell of a carrier that takes custom amounts asks for
 * the amount; any other cell becomes the chosen one and is handed to the listener.
 */
final class PhonePriceClickListener implements View.OnClickListener {
    final NineGridAdapter adapter;
    final PczPriceList.SkuListEntity entity;
    final int position;

    PhonePriceClickListener(NineGridAdapter adapter, PczPriceList.SkuListEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    public void onClick(View view) {
        if (adapter.listener == null) {
            return;
        }
        if (entity != null && entity.custom && adapter.customProvider) {
            adapter.listener.onCustomClick(entity, 0, position);
            return;
        }
        if (entity != null) {
            adapter.selectedPhonePosition = position;
            adapter.notifyDataSetChanged();
        }
        adapter.listener.onPhonePriceClick(entity, position);
    }
}
