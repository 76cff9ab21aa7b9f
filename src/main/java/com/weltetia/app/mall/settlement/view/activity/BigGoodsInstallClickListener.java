/*
 * Opens the installation-time dialog for a bulky-goods promise. It chooses a starting date index
 * and has the activity's mDeliveryInfoNew convert the promise into picker models. It stores them
 * in activity.bigGoodsInstallTimePickerModelList, where the selection callback reads them. It then
 * shows the dialog with a listener that reaches the activity through this object.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.DeliveryTimeDialog;
import com.weltetia.common.entity.DeliveryInfoNew;

class BigGoodsInstallClickListener implements View.OnClickListener {

    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfoNew.BigItemPromise bigItemPromise;

    BigGoodsInstallClickListener(SelectPaymentAndDeliveryActivity activity, DeliveryInfoNew.BigItemPromise bigItemPromise) {
        this.activity = activity;
        this.bigItemPromise = bigItemPromise;
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        // -1 means no date is recorded yet. The start then comes from getInstallIndex on the BZD
        // entry, or else the JZD entry, each used only if it is both supported and selected;
        // otherwise it stays 0.
        if (activity.mRecordBigGoodsData.getSelectedDateIndex() == -1) {
            if (bigItemPromise.getBigItemBZD() != null && bigItemPromise.getBigItemBZD().support && bigItemPromise.getBigItemBZD().selected) {
                position = activity.getInstallIndex(bigItemPromise.getBigItemBZD());
            } else if (bigItemPromise.getBigItemJZD() != null && bigItemPromise.getBigItemJZD().support && bigItemPromise.getBigItemJZD().selected) {
                position = activity.getInstallIndex(bigItemPromise.getBigItemJZD());
            }
        } else {
            // Example: with three install dates a recorded index of 2 is used, while an index of 3
            // leaves position at 0.
            if (activity.mRecordBigGoodsData.getSelectedDateIndex() >= 0 && activity.mRecordBigGoodsData.getSelectedDateIndex() < bigItemPromise.getBigItemInstallDatesList().size()) {
                position = activity.mRecordBigGoodsData.getSelectedDateIndex();
            }
        }


        activity.bigGoodsInstallTimePickerModelList = activity.mDeliveryInfoNew.convertBigInstallTimeToModel(position, activity.mRecordBigGoodsData.getSelectedInstallIndex(), bigItemPromise);
        // A null or empty result makes the click do nothing.
        if (activity.bigGoodsInstallTimePickerModelList != null && activity.bigGoodsInstallTimePickerModelList.size() > 0) {
            DeliveryTimeDialog deliveryTimeDialog = new DeliveryTimeDialog(activity, activity.bigGoodsInstallTimePickerModelList, activity.getResources().getString(R.string.big_good_install_title), new BigGoodsInstallTimeSelectedListener(this));
            deliveryTimeDialog.show(activity.mMainLayout);
        }
    }

}
