/*
 * List adapter for items whose stock changed. The parent adapter binds each row from the given
 * keys and view ids into the fill_order_big_change_stock_item layout. Then every row gets a
 * visible left label colored with c_F15353 that shows the change text.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class StockChangeAdapter extends MySimpleAdapter {
    final /* synthetic */ NewFillOrderActivity activity;

    StockChangeAdapter(NewFillOrderActivity activity, IMyActivity iMyActivity, List list, int i, String[] strArr, int[] iArr) {
        super(iMyActivity, list, R.layout.fill_order_big_change_stock_item, strArr, iArr);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        if (Log.D) {
            Log.d(NewFillOrderActivity.TAG, "position -->> " + position);
        }
        // The label is set on every call, so recycled rows always show it too.
        View view1 = view.findViewById(R.id.fill_order_product_left);
        view1.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view1.findViewById(R.id.fill_order_product_left_tv);
        view1.setBackgroundColor(activity.getResources().getColor(R.color.c_F15353));
        textView.setText(activity.getResources().getString(R.string.fill_order_big_item_change_text));
        return view;
    }
}
