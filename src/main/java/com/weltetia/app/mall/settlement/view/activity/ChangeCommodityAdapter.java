/*
 * List adapter for changed commodities on the order page. MySimpleAdapter builds each row, and the
 * left label is then styled per item. Items that carry a mark are drawn by MarkViewHelper using
 * the label and two image views. Items without a mark get a fixed colored background and the
 * change text.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.common.entity.ChangeCommodity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.List;

class ChangeCommodityAdapter extends MySimpleAdapter {
    final NewFillOrderActivity activity;

    ChangeCommodityAdapter(NewFillOrderActivity activity2, IMyActivity iMyActivity, List list, int i, String[] strArr, int[] iArr) {
        super(iMyActivity, list, i, strArr, iArr);
        activity = activity2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (Log.D) {
            Log.d(NewFillOrderActivity.TAG, "position -->> " + position);
        }
        TextView textView = (TextView) view.findViewById(R.id.fill_order_product_left_tv);
        // Any failure, such as an item that is not a ChangeCommodity, is printed, and the row is
        // returned as the base adapter built it, possibly partly styled.
        try {
            ChangeCommodity changeCommodity = (ChangeCommodity) getItem(position);
            if (changeCommodity.mark != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.fill_order_no_stock_item_no_stock);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.fill_order_no_stock_item_img);
                // Uses the no-round variant, while OrderCommodityAdapter calls applyMarkDefault.
                MarkViewHelper.getInstance().applyMarkNoRound(changeCommodity.mark, textView, imageView, imageView2);
            } else {
                textView.setBackgroundColor(activity.getResources().getColor(R.color.c_F15353));
                textView.setText(activity.getResources().getString(R.string.fill_order_big_item_change_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
