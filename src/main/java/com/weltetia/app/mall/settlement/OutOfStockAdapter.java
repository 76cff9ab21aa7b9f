/*
 * Binds the out-of-stock commodity rows built by SettlementDialog.createNoStockAdapter, mapping
 * each item's imageUrl, name and num keys onto the row's image, name and price views, and logs
 * each bound position in debug builds.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class OutOfStockAdapter extends MySimpleAdapter {

    final SettlementDialog outer;

    OutOfStockAdapter(SettlementDialog settlementDialog, IMyActivity activity, List data, int resource,
                      String from[], int ids[]) {
        // The superclass always gets the no-stock item layout, whatever resource value is passed
        // in.
        super(activity, data, R.layout.fill_order_no_stock_item, from, ids);
        outer = settlementDialog;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (Log.D){
            Log.d(outer.TAG, "position -->> " + position);
        }
        return view;
    }
}
