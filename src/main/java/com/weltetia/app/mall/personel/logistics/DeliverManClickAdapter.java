/*
 * Extends DeliverManAdapter so that tapping the deliveryman picture opens the courier screen. It
 * keeps the owning TraceListRunnable so the click listener can reach LogisticsOrderDetail through
 * it.
 */
package com.weltetia.app.mall.personel.logistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.DiliverManInfo;

import java.util.ArrayList;

final class DeliverManClickAdapter extends DeliverManAdapter {
    final TraceListRunnable outer;

    DeliverManClickAdapter(TraceListRunnable traceListRunnable, Context context, ArrayList arrayList, DiliverManInfo diliverManInfo) {
        super(context, arrayList, diliverManInfo);
        this.outer = traceListRunnable;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = super.getView(i, view, viewGroup);
        // A new listener is attached on every getView call. It only receives taps on the marked
        // row, because the image is GONE everywhere else.
        itemView.findViewById(R.id.message_deliver_image).setOnClickListener(new DeliverManClickListener(this));
        return itemView;
    }
}
