/*
 * A trace-message list adapter that marks one row with the deliveryman's picture. The constructor
 * finds that row once: the first message that OrderHelper.isDeliveryContact accepts, searched only
 * when deliveryman info with a staff number exists. getView then shows the picture only on that
 * row.
 */
package com.weltetia.app.mall.personel.logistics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.MessageAdapter;
import com.weltetia.common.entity.DiliverManInfo;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public class DeliverManAdapter extends MessageAdapter {
    /**
     * Index of the marked row; -1 means no row is marked, either because there is no staff number
     * or because no message matched.
     */
    private int deliverPosition = -1;
    DiliverManInfo deliverMan;

    public DeliverManAdapter(Context context, ArrayList<ShipmentTrace> arrayList, DiliverManInfo diliverManInfo) {
        super(context, arrayList);
        this.deliverMan = diliverManInfo;
        // Remember the first trace message that refers to the deliveryman
        if (this.deliverMan != null && !TextUtils.isEmpty(this.deliverMan.getStaffNo())) {
            int i = 0;
            while (true) {
                if (i < arrayList.size()) {
                    if (OrderHelper.isDeliveryContact(getContext(), arrayList.get(i).message)) {
                        this.deliverPosition = i;
                        // Stops at the first match, so when messages 2 and 5 both match, only row
                        // 2 is marked.
                        return;
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = super.getView(i, view, viewGroup);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.message_deliver_image);
        // The image view is reused across rows, so it is set to GONE on every unmarked row;
        // otherwise a recycled view could keep the picture.
        if (this.deliverPosition == -1 || i != this.deliverPosition) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Without a picture URL, the fixed resource URI is shown in its place.
            if (this.deliverMan == null || TextUtils.isEmpty(this.deliverMan.getPicUrl())) {
                JDImageUtils.displayImage("res:///2130838989", imageView);
            } else {
                JDImageUtils.displayImage(this.deliverMan.getPicUrl(), imageView);
            }
        }
        return itemView;
    }
}
