/*
 * View holder for one payment row. It looks up every child view once, when the holder is built, so
 * that PaymentAdapter's bind methods can set text, images, visibility and sizes without repeated
 * searches. The fields are public because the adapter writes to them directly.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ui.HorizontalListView;

public class PaymentHolder extends RecyclerView.ViewHolder {
    public View lineTop;
    public TextView nameView;
    public SimpleDraweeView iconView;
    public TextView descView;
    public SimpleDraweeView infoIcon;
    public CheckBox radioButton;
    public View bottomLine;
    public TextView lastUseView;
    public TextView mTitle;
    /**
     * In mixed mode this horizontal list shows the product strip; the adapter also changes the row
     * height around it.
     */
    public HorizontalListView skuListView;
    public RelativeLayout headerLayout;

    public PaymentHolder(View view) {
        super(view);
        lineTop = view.findViewById(R.id.payment_item_line);
        bottomLine = view.findViewById(R.id.payment_item_bottomline);
        nameView = (TextView) view.findViewById(R.id.payment_item_name);
        descView = (TextView) view.findViewById(R.id.payment_item_des);
        lastUseView = (TextView) view.findViewById(R.id.payment_item_lastuse);
        iconView = (SimpleDraweeView) view.findViewById(R.id.payment_item_icon);
        infoIcon = (SimpleDraweeView) view.findViewById(R.id.payment_item_info);
        radioButton = (CheckBox) view.findViewById(R.id.payment_item_radiobutton);
        mTitle = (TextView) view.findViewById(R.id.payment_item_title);
        skuListView = (HorizontalListView) view.findViewById(R.id.payment_item_listview);
        headerLayout = (RelativeLayout) view.findViewById(R.id.payment_item_header);
    }
}
