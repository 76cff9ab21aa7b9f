/*
 * Fills the order tracking section of CheckMyOrderDetail. It shows the first product's payment
 * type and carrier. It then adds one inflated row per orderListArray entry to the trace_list
 * container, or a single placeholder text when there are no entries.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class OrderTraceRunnable implements Runnable {
    final CheckMyOrderDetail detail;

    OrderTraceRunnable(CheckMyOrderDetail detail) {
        this.detail = detail;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String paymentType = "";
        String carrier = "";
        // traceView is looked up here and written back to the detail object before any rows are
        // added.
        this.detail.traceView = (ViewGroup) this.detail.findViewById(R.id.trace_list);
        if (this.detail.productArray != null && this.detail.productArray.length() != 0) {
            // If reading the first product fails, fields not yet reached keep "", and whatever was
            // already read is shown.
            try {
                JSONObjectProxy firstProduct = this.detail.productArray.getJSONObjectOrNull(0);
                carrier = firstProduct.getStringOrNull("carrier");
                paymentType = firstProduct.getStringOrNull("paymentType");
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.detail.transportStyleView.setText(paymentType);
            this.detail.transportPersonView.setText(carrier);
        }
        if (this.detail.orderListArray != null && this.detail.orderListArray.length() != 0) {
            int length = this.detail.orderListArray.length();
            for (int i = 0; i < length; i++) {
                View itemView = ImageUtil.inflate(R.layout.my_order_trace_item, null);
                // A row whose data fails to bind is still added; the failure is printed only when
                // verbose logging is on.
                try {
                    this.detail.setTraceItem(itemView, this.detail.orderListArray.getJSONObject(i));
                } catch (Exception e) {
                    if (Log.V) {
                        e.printStackTrace();
                        Log.v(this.detail.TAG, "trace item JSONException");
                    }
                }
                // Rows are inserted at index i, so they keep orderListArray's order.
                this.detail.traceView.addView(itemView, i);
                // the last item has no connecting line below it
                if (i == length - 1) {
                    itemView.findViewById(R.id.position_line).setVisibility(View.GONE);
                }
            }
            // The return skips the placeholder text that is used when there are no trace entries.
            return;
        }
        TextView textView = new TextView(this.detail.getBaseContext());
        // setPadding takes pixels: 20 on the left and 10 on the other sides.
        textView.setPadding(20, 10, 10, 10);
        textView.setText(R.string.no_trace_info_data);
        textView.setTextColor(-16777216);
        this.detail.traceView.addView(textView);
        this.detail.traceView.setClickable(false);
    }
}
