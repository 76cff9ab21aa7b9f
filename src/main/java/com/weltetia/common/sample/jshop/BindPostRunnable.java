package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.PrizeItem;

/**
 * The special-price prize's check button opens the ware's detail, as a tap on the row does.
 */
class BindPostRunnable implements View.OnClickListener {

    final SpecialPriceAdapter adapter;
    final PrizeItem item;

    BindPostRunnable(SpecialPriceAdapter adapter, PrizeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openWareDetail(item);
    }
}
