/*
 * Binds FlowOrder items to rows of the flow order list for FlowOrderPageLoader. Each row shows the
 * order id, name, price and phone number. It also gets one action button whose label and listener
 * depend on orderStatus. Row clicks open the order detail through FlowOrderDetailClickListener.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.FlowOrder;
import com.weltetia.common.phonecharge.phone.DesCipher;
import com.weltetia.common.utils.MySimpleAdapter;

import java.text.DecimalFormat;
import java.util.List;

class FlowOrderAdapter extends MySimpleAdapter
{
    /**
     * The page loader, through which listeners reach the list activity and its payback URL.
     */
    final FlowOrderPageLoader owner;
    
    /**
     * The row layout is fixed to lib_phone_flow_list_item, and the empty key and id arrays leave
     * all binding to getView.
     */
    FlowOrderAdapter(FlowOrderPageLoader flowpageloader, IMyActivity imyactivity, List list, int i, String as[], int ai[])
    {
        super(imyactivity, list, R.layout.lib_phone_flow_list_item, as, ai);
        owner = flowpageloader;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // The base adapter may hand back a recycled row, so every view used below is reset or set
        // again.
        View view1 = super.getView(i, view, viewgroup);
        TextView view_order_id_content = (TextView)view1.findViewById(R.id.item_order_id_content);
        TextView view_order_status = (TextView)view1.findViewById(R.id.item_order_status);
        TextView view_order_name = (TextView)view1.findViewById(R.id.item_order_name);
        TextView view_order_phone = (TextView)view1.findViewById(R.id.item_order_phone);
        TextView view_order_money_content = (TextView)view1.findViewById(R.id.item_order_money_content);
        Button view_order_btn = (Button)view1.findViewById(R.id.item_order_btn);
        ImageView view_order_complete_icon = (ImageView)view1.findViewById(R.id.item_order_complete_icon);
        // Hides the button, status and completed icon first, so a recycled row never shows
        // controls left over from another order.
        view_order_btn.setVisibility(View.GONE);
        view_order_status.setVisibility(View.GONE);
        view_order_complete_icon.setVisibility(View.GONE);
        FlowOrder flowOrder = (FlowOrder)getItem(i);
        if(flowOrder != null)
        {
            view_order_id_content.setText((new StringBuilder()).append("").append(flowOrder.orderId).toString());
            view_order_status.setText(flowOrder.orderStatusName);
            view_order_name.setText(flowOrder.skuName);
            // Two fixed decimals, e.g. onlinePay 12.5 is shown as "12.50"; this same format object
            // goes to PayButtonClickListener so the paid price matches the shown one.
            DecimalFormat decimalformat = new DecimalFormat("0.00");
            view_order_money_content.setText((new StringBuilder()).append("\245").append(decimalformat.format(flowOrder.onlinePay)).toString());
            // Status 1 shows a pay button and the status text; only here is the decrypted phone
            // number shown in full rather than passed through encodeAccount.
            if(flowOrder.orderStatus == 1)
            {
            	view_order_btn.setText("去支付");
                view_order_phone.setText(DesCipher.decrypt(flowOrder.mobile, "YOUR_KEY"));
                view_order_btn.setVisibility(View.VISIBLE);
                view_order_status.setVisibility(View.VISIBLE);
                view_order_complete_icon.setVisibility(View.GONE);
                view_order_btn.setOnClickListener(new PayButtonClickListener(this, flowOrder, decimalformat));
            } else
            if(flowOrder.orderStatus == 4)
            {
                view_order_phone.setText(ChargeRequestUtils.encodeAccount(DesCipher.decrypt(flowOrder.mobile, "YOUR_KEY")));
				view_order_btn.setText("再次购买");
                view_order_btn.setVisibility(View.VISIBLE);
                view_order_status.setVisibility(View.GONE);
                view_order_complete_icon.setVisibility(View.VISIBLE);
                view_order_btn.setOnClickListener(new FlowOrderRebuyListener(this, flowOrder));
            } else
            {
                view_order_phone.setText(ChargeRequestUtils.encodeAccount(DesCipher.decrypt(flowOrder.mobile, "YOUR_KEY")));
				view_order_btn.setText("再次购买");
                view_order_btn.setVisibility(View.VISIBLE);
                view_order_status.setVisibility(View.VISIBLE);
                view_order_complete_icon.setVisibility(View.GONE);
                view_order_btn.setOnClickListener(new FlowOrderBuyAgainListener(this, flowOrder));
            }
        }
        // The row click listener is set even when the item is null, so it receives whatever
        // getItem returned.
        view1.setOnClickListener(new FlowOrderDetailClickListener(this, flowOrder));
        return view1;
    }
}
