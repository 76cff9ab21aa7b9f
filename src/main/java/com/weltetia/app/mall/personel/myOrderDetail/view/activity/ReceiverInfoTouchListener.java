/*
 * On any touch on the receiver-name or mobile field of the modify screen, empties that field if
 * the activity's stored value for it is non-empty and fails the CommonUtil check. The method
 * returns false, so the EditText still handles the touch normally.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;

final class ReceiverInfoTouchListener implements View.OnTouchListener {
    final OrderModifyActivity activity;

    ReceiverInfoTouchListener(OrderModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Clear invalid input when the user touches the field again
        switch (v.getId()) {
            case R.id.order_modify_receiver_name:
                // The check reads the stored activity field, not the text currently in the
                // EditText, and an empty value is never cleared.
                if (!TextUtils.isEmpty(activity.receiverName)) {
                    if (!CommonUtil.checkUsername(activity.receiverName)) {
                        activity.receiverNameEdit.setText("");
                    }
                }
                break;
            case R.id.order_modify_receiver_mobile:
                if (!TextUtils.isEmpty(activity.sMobile)) {
                    if (!CommonUtil.checkPhone(activity.sMobile)) {
                        activity.receiverMobileEdit.setText("");
                    }
                }
                break;
            default:
                break;
        }

        // Because the event is not consumed, the field can still take focus and move the cursor;
        // this runs for every motion event of a tap.
        return false;
    }

}
