/*
 * Fills the logistics trace list from a JSON array of messages. It looks up the list view and
 * nudges the scroll container. An empty or null array hides the logistics section. Otherwise the
 * messages are parsed into orderProducts and shown through a DeliverManClickAdapter.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.common.ui.JDListView;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

final class TraceListRunnable implements Runnable {
    final JSONArrayPoxy traceArray;
    final LogisticsOrderDetail orderDetail;

    TraceListRunnable(LogisticsOrderDetail logisticsOrderDetail, JSONArrayPoxy traceArray) {
        this.orderDetail = logisticsOrderDetail;
        this.traceArray = traceArray;
    }

    @Override
    public final void run() {
        this.orderDetail.listView = (JDListView) this.orderDetail.findViewById(R.id.trace_msg_list);
        // Scrolls down by 20 pixels, whether or not there are any messages.
        this.orderDetail.scrollContainer.smoothScrollBy(0, 20);
        if (this.traceArray == null || this.traceArray.length() == 0) {
            this.orderDetail.logisticsInfoLayout.setVisibility(View.GONE);
        } else {
            this.orderDetail.logisticsInfoLayout.setVisibility(View.VISIBLE);
            // Parses with the keys "message" and "crateTime" exactly as written.
            this.orderDetail.orderProducts = OrderHelper.parseMessages(this.traceArray, "message", "crateTime");
            // The adapter is created only on the first run that has messages, and it takes the
            // courierInfo that exists at that moment. Later runs reuse it and set it on the list
            // again.
            if (this.orderDetail.trackAdapter == null) {
                this.orderDetail.trackAdapter = new DeliverManClickAdapter(this, this.orderDetail, this.orderDetail.orderProducts, this.orderDetail.courierInfo);
            }
            this.orderDetail.listView.setAdapter(this.orderDetail.trackAdapter);
        }
    }
}
