/*
 * Confirm handler for EditJDCardActivity that logs how many cards are selected and puts the
 * current order and the resetPassword flag into a result Intent. It then sets the activity's
 * result with its own resultCode and finishes the activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.view.View;

class EditJDCardConfirmListener implements View.OnClickListener {
    final EditJDCardActivity editActivity;

    EditJDCardConfirmListener(EditJDCardActivity activity) {
        this.editActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedCount is sent as text in the event parameters.
        this.editActivity.onClickEventWithPageId("UseJDCard_UsableCard_Confirm",
                "" + this.editActivity.selectedCount, "", "NeworderJDCardECardInformation");
        Intent data = new Intent();
        data.putExtra("ExtraNewCurrentOrder", this.editActivity.currentOrder);
        this.editActivity.setResult(this.editActivity.resultCode, data);
        data.putExtra("isReSetPassWord", this.editActivity.resetPassword);
        this.editActivity.finish();

    }


}
