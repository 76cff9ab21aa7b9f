/*
 * Draws each row of the flight order list: status, flight name, departure date and time, amount,
 * an optional pay button and an optional insurance list. Rows are read from itemList, which is the
 * same list FlightOrderNextPageLoader passes as adapter data. Each row's views are cached in an
 * OrderItemHolder kept as the row's tag. The pay button and the content area carry order values as
 * tags, which OrderPayClickListener and OrderDetailClickListener read back on click.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jdtravel.flight.Insurance;
import com.weltetia.common.jdtravel.flight.OrderInfo;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.ArrayList;
import java.util.List;

final class OrderItemAdapter extends MySimpleAdapter {
    /**
     * The loader passes the same list here and as the base data, so positions line up with the
     * base adapter's count.
     */
    final ArrayList itemList;
    final FlightOrderNextPageLoader loader;

    OrderItemAdapter(FlightOrderNextPageLoader pageLoader, IMyActivity activity, List<?> data, int resource, String[] from, int[] to, ArrayList arrayList) {
        super(activity, data, R.layout.flight_order_item, from, to);
        this.loader = pageLoader;
        this.itemList = arrayList;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row; only the holder and the contents are
        // handled here.
        convertView = super.getView(position, convertView, parent);
        FlightOrderNextPageLoader.OrderItemHolder holder = (FlightOrderNextPageLoader.OrderItemHolder) convertView.getTag();
        // A row without a holder is newly made, and recycled rows reuse their cached views.
        if (holder == null) {
            holder = new FlightOrderNextPageLoader.OrderItemHolder();
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.deleteOrderLayout = (RelativeLayout) convertView.findViewById(R.id.delete_order_rl);
            holder.flightNameView = (TextView) convertView.findViewById(R.id.tv_flight_name);
            holder.flightTimeView = (TextView) convertView.findViewById(R.id.tv_flight_time);
            holder.totalAmountView = (TextView) convertView.findViewById(R.id.tv_totalAmount);
            holder.payButton = (Button) convertView.findViewById(R.id.btn_pay);
            holder.insuranceLayout = (LinearLayout) convertView.findViewById(R.id.flight_order_insurance_layout);
            holder.insuranceInnerLayout = (LinearLayout) convertView.findViewById(R.id.flight_order_insurance_inner);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.flight_order_content_layout);
            convertView.setTag(holder);
        }
        OrderInfo info = (OrderInfo) this.itemList.get(position);
        holder.statusView.setText(info.orderStatusText);
        holder.flightNameView.setText(info.orderGoods);
        StringBuilder builder = new StringBuilder();
        builder.append("起飞时间：");
        builder.append(info.flightDate).append(" ");
        String time = info.flightTime;
        // an eight-character time carries seconds; show hours and minutes only
        if (!TextUtils.isEmpty(time) && time.length() == 8) {
            // For example, 08:30:00 becomes 08:30, while a five-character 08:30 is shown
            // unchanged.
            time = time.substring(0, time.length() - 3);
        }
        builder.append(time);
        holder.flightTimeView.setText(builder);
        builder = new StringBuilder();
        builder.append(info.orderMoney);
        holder.totalAmountView.setText(builder);
        // The pay button shows only for payment method "1" with order status 1; every other order
        // hides it.
        if ("1".equals(info.paymentMethod) && 1 == info.orderStatus) {
            holder.payButton.setVisibility(View.VISIBLE);
        } else {
            holder.payButton.setVisibility(View.GONE);
        }
        // Tags and the listener are set on every bind, shown or not, so a recycled row never keeps
        // the previous order's values.
        holder.payButton.setTag(R.id.tag_order_code, String.valueOf(info.orderCode));
        holder.payButton.setTag(R.id.tag_business_type, info.businessType);
        holder.payButton.setTag(R.id.tag_order_money, String.valueOf(info.orderMoney));
        holder.payButton.setOnClickListener(new OrderPayClickListener(this));
        // A null or empty insurance list hides the section.
        if (info.getInsureList() == null || info.getInsureList().size() <= 0) {
            holder.insuranceLayout.setVisibility(View.GONE);
        } else {
            // Removes lines left from the order this recycled row showed before.
            holder.insuranceInnerLayout.removeAllViews();
            for (int j = 0; j < info.getInsureList().size(); j++) {
                Insurance insurance = (Insurance) info.getInsureList().get(j);
                // A null entry ends the loop, so with entries [A, null, B] only A is drawn.
                if (insurance == null) {
                    break;
                }
                // Each line reads as name, ¥ price, x count, then 份; for example, price 20 and
                // count 2 give name：¥20x2份.
                View itemView = LinearLayout.inflate(this.loader.mActivity, R.layout.flight_order_insurance_item, null);
                StringBuilder tips = new StringBuilder();
                tips.append(insurance.name).append("：¥").append(insurance.price);
                tips.append("x").append(insurance.count);
                tips.append("份");
                ((TextView) itemView.findViewById(R.id.insurance_text)).setText(tips);
                holder.insuranceInnerLayout.addView(itemView);
            }
            holder.insuranceLayout.setVisibility(View.VISIBLE);
        }
        // The content area gets only the code and the business type, which is all the detail
        // listener reads.
        holder.contentLayout.setTag(R.id.tag_order_code, String.valueOf(info.orderCode));
        holder.contentLayout.setTag(R.id.tag_business_type, info.businessType);
        holder.contentLayout.setOnClickListener(new OrderDetailClickListener(this));
        return convertView;
    }
}
