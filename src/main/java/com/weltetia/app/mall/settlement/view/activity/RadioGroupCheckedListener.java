/*
 * Handles payment choices in a radio group whose tag is a RadioGroupTag. When the tag's isRefresh
 * flag is false, a change only sets it to true and does nothing else. Later changes store the
 * checked button's PaymentInfo in mSelectedPayment or mSelectedPayment1, chosen by the tag's
 * position. They then recompute defaultPaymentTypeID and refresh the payment view. For position 0
 * only, they also reload delivery data and log the choice.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.entity.PaymentInfo;

class RadioGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final SelectPaymentAndDeliveryActivity activity;

    RadioGroupCheckedListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tag is cast without a null check, so every group using this listener must carry a
        // RadioGroupTag.
        SelectPaymentAndDeliveryActivity.RadioGroupTag radioGroupTag = (SelectPaymentAndDeliveryActivity.RadioGroupTag) group.getTag();
        if (!radioGroupTag.isRefresh) {
            radioGroupTag.isRefresh = true;
        } else {
            int id = group.getCheckedRadioButtonId();
            // A cleared group reports -1, which finds no view, so the change is ignored.
            RadioButton checkedRadioButton = (RadioButton) activity.findViewById(id);
            if (checkedRadioButton != null) {

                if (radioGroupTag.position == 0) {
                    activity.mSelectedPayment = (PaymentInfo) checkedRadioButton.getTag();
                } else {
                    activity.mSelectedPayment1 = (PaymentInfo) checkedRadioButton.getTag();
                }

                if (checkedRadioButton.isChecked()) {
                    activity.defaultPaymentTypeID = activity.getPaymentType(radioGroupTag.position);
                    activity.refreshPaymentView(activity.defaultPaymentTypeID);
                    if (radioGroupTag.position == 0) {
                        // Delivery options are reloaded with the new payment type, and results
                        // arrive through mLoadDeliveryDataListener.
                        activity.mSelectPaymentAndDeliveryController.loadDeliveryData(activity.defaultPaymentTypeID, activity.mPaymentAndDelivery, activity.mLoadDeliveryDataListener);
                        if(activity.mSupportType == 1){
                            activity.onClickEventWithPageId("DeliveryPayType_PayType", activity.mSelectedPayment.getName(), "", "Neworder_PayAndShipWay");
                        }else{
                            activity.onClickEventWithPageId("Neworder_PayType_PayType", activity.mSelectedPayment.getName(), "", "Neworder_PayAndShipWay");
                        }
                    }
                }
            }
        }
    }
}
