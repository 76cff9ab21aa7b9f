/*
 * Opens the self pick date popup on click. After reporting the click, it makes sure a date list is
 * present and shows a PickDatePopup anchored at the bottom of a root view. It then sets
 * oneDialogShowed and attaches the dismiss listener that clears it. A click while the flag is set,
 * or with no date list at all, only reports the event.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.ui.view.PickDatePopup;

import java.util.ArrayList;

class SelectPaymentAndDeliveryActivity$8 implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity this$0;
    final ArrayList val$pickDateList;

    SelectPaymentAndDeliveryActivity$8(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                       ArrayList paramArrayList) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$pickDateList = paramArrayList;
    }

    public void onClick(View paramView) {
        this.this$0.onClickEvent("ShipPaytype_ShipDate");
        // A list loaded by the pick date request takes priority; the captured list is used only
        // while none is stored, and it is then kept in mPickDatesList.
        if (this.this$0.mPickDatesList == null)
            this.this$0.mPickDatesList = this.val$pickDateList;
        if ((this.this$0.mPickDatesList != null) && (!this.this$0.oneDialogShowed)) {
            PickDatePopup localPickDatePopup = new
                    PickDatePopup(this.this$0, this.this$0.mPickDatesList, "selfPick", this.this$0.getString(2131560588),
                    new SelectPaymentAndDeliveryActivity$8$1(this));
            // Gravity 80 is Gravity.BOTTOM, placed with zero offsets.
            localPickDatePopup.showAtLocation(this.this$0.findViewById(2131431716), 80, 0, 0);
            this.this$0.oneDialogShowed = true;
            localPickDatePopup.setOnDismissListener(new SelectPaymentAndDeliveryActivity$8$2(this));
        }
    }
}
