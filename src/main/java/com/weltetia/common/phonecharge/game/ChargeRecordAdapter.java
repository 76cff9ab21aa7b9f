/*
 * List adapter for game charge order records: each row comes from MySimpleAdapter and is then
 * filled from the GameOrder at that position. A row shows title, logo, order id, status text or a
 * completion image, a formatted price and time, and a button whose text comes from
 * GameChargeDetailActivity.getPayButtonText. That text decides whether a tap goes to
 * GameOrderPayClickListener or BuyAgainClickListener2. The listeners receive this adapter, so they
 * can reach the host loader and owner activity kept in its fields.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class ChargeRecordAdapter extends MySimpleAdapter {

    final GameOrderListPageLoader host;
    final IMyActivity activity;

    // the item layout is always lib_game_charge_record_item; the resource argument is not used
    ChargeRecordAdapter(GameOrderListPageLoader pageLoader, IMyActivity context, List data, int resource, String[] from, int[] to, IMyActivity ownerActivity)
    {
        super(context, data, R.layout.lib_game_charge_record_item, from, to);
        host = pageLoader;
        activity = ownerActivity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // super.getView supplies the row, possibly reusing convertView; the layout must contain
        // every id looked up below, or the setText calls on a missing view fail.
        View itemView = super.getView(position, convertView, parent);
        TextView realPriceText = (TextView)itemView.findViewById(R.id.lib_game_charge_item_real_price);
        TextView timeText = (TextView)itemView.findViewById(R.id.lib_game_charge_item_time);
        TextView statusText = (TextView)itemView.findViewById(R.id.lib_game_charge_order_status);
        ImageView completeImage = (ImageView)itemView.findViewById(R.id.complete);
        TextView orderIdText = (TextView)itemView.findViewById(R.id.lib_game_charge_confirm_game);
        TextView chargeButton = (TextView)itemView.findViewById(R.id.charge_btn);
        ImageView logoImage = (ImageView)itemView.findViewById(R.id.lib_game_charge_item_img);
        TextView nameText = (TextView)itemView.findViewById(R.id.lib_game_charge_item_name);
        GameOrder order = (GameOrder)getItem(position);
        // A null item leaves the row as the superclass returned it, and no listeners are set here.
        if (order != null)
        {
            nameText.setText(order.title);
            JDImageUtils.displayImage(order.logo, logoImage);
            orderIdText.setText(String.valueOf(order.orderId));
            statusText.setText(order.orderStatusStr);
            // The literal is compared against the status, so a null orderStatusStr takes the else
            // branch; a match hides the text (GONE, 8) and shows the completion image (VISIBLE,
            // 0), anything else does the reverse.
            if ("\u4EA4\u6613\u5B8C\u6210".equals(order.orderStatusStr))
            {
                statusText.setVisibility(8);
                completeImage.setVisibility(0);
            } else
            {
                statusText.setVisibility(0);
                completeImage.setVisibility(8);
            }
            // order.orgin is converted to a string, formatted by PhoneChargeUtils.formatFenToYuan
            // and prefixed with the currency sign.
            realPriceText.setText((new StringBuilder("\u00a5")).append(PhoneChargeUtils.formatFenToYuan(String.valueOf(order.orgin))).toString());
            timeText.setText(PhoneChargeUtils.formatTimestamp(order.created));
            // The button text is derived from the numeric orderStatus, while the status label
            // above uses orderStatusStr.
            chargeButton.setText(GameChargeDetailActivity.getPayButtonText(order.orderStatus));
            chargeButton.setVisibility(View.VISIBLE);
            // The button's current text picks the listener: the escaped pay text selects
            // GameOrderPayClickListener, any other text BuyAgainClickListener2. Both branches set
            // a listener, so a reused row does not keep the previous order's handler.
            if (chargeButton.getText().equals("\u53BB\u652F\u4ED8"))
            {
                chargeButton.setOnClickListener(new GameOrderPayClickListener(this, order));
            } else
            {
                chargeButton.setOnClickListener(new BuyAgainClickListener2(this, order));
            }
            // Taps on the rest of the row go to OrderDetailClickListener2 with the same order.
            itemView.setOnClickListener(new OrderDetailClickListener2(this, order));
        }
        return itemView;
    }
}
