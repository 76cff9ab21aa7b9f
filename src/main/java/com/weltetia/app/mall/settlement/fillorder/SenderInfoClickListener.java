/*
 * Handles clicks on the sender address and sender info views of an AddressSectionView. For gift
 * orders it first requires the receiver's name and mobile. It then asks the part to edit the
 * sender, or to select one when the order's address list is empty, both with request code 11101.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class SenderInfoClickListener implements View.OnClickListener {
    final AddressSectionView part;

    SenderInfoClickListener(AddressSectionView part) {
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        // 礼品购订单：收件人信息没有填写时提示
        if (part.giftbuy) {
            // A missing view counts as empty text, so a gift order with either view absent always
            // shows the toast and stops.
            String name = part.receiverNameView != null ? part.receiverNameView.getText().toString() : "";
            String mobile = part.receiverMobileView != null ? part.receiverMobileView.getText().toString() : "";
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(name)) {
                ToastUtils.shortToast(R.string.receiver_info_is_empty);
                return;
            }
        }
        switch (v.getId()) {
            case R.id.layout_sender_address_ll:
                // A non-empty address list leads to edit; an empty one leads to select.
                if (part.order.getAddreList().size() != 0) {
                    part.sendEditAction(11101);
                    break;
                }
                part.sendSelectAction(11101);
                break;
            case R.id.layout_sender_info:
                part.sendEditAction(11101);
                break;
            default:
                break;
        }
    }
}
