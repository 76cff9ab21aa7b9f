/*
 * Handles clicks on an insurance item's help icon. It reads the item index that
 * InsuranceListRenderer stored in the view tag and shows that item's intro in the activity's
 * message dialog, titled with the insurance intro string.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;

final class InsuranceHelpClickListener2 implements View.OnClickListener {
    final InsuranceListRenderer renderer;

    InsuranceHelpClickListener2(InsuranceListRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onClick(View v) {
        // This index matches the item's position in FlightDetailData2's selected items at the time
        // the rows were built.
        int insuranceIdx = (Integer) v.getTag();
        if (FlightDetailData2.getSelectedItems().get(insuranceIdx) != null && !TextUtils.isEmpty(FlightDetailData2.getSelectedItems().get(insuranceIdx).intro)) {
            // "&nbsp;" sequences become line breaks. Nothing is shown when the item is null or its
            // intro is empty.
            this.renderer.listener.activity.showMessageDialog(this.renderer.listener.activity.getResources().getString(R.string.jdtravel_insurance_intro), FlightDetailData2.getSelectedItems().get(insuranceIdx).intro.replace("&nbsp;", "\n"));
        }
    }
}
