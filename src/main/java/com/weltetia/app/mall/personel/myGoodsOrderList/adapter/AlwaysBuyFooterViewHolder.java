/*
 * RecyclerView holder for the always-buy footer row; it keeps only the item view, through the
 * superclass, and a reference to the owning OrderListAdapter.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A view holder to display always buy footer.
 * 
 * 
 */
final class AlwaysBuyFooterViewHolder extends RecyclerView.ViewHolder {

    final OrderListAdapter adapter;

    AlwaysBuyFooterViewHolder(OrderListAdapter orderListAdapter, View v) {
        super(v);
        this.adapter = orderListAdapter;
    }

}
