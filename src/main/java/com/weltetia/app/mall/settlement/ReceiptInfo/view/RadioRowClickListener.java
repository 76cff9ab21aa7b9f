/*
 * Click handler for a radio row: reads the row's position from the view tag stored under
 * R.id.radio_item_row, checks that position in the container, and logs a click event.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RadioRowClickListener implements View.OnClickListener {
    final RadioButtonRowContainer container;

    RadioRowClickListener(RadioButtonRowContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        int clickPosition = (Integer) v.getTag(R.id.radio_item_row);
        container.setChecked(clickPosition);
        JDMtaUtils.onClickWithPageId(container.mContext, "Invoice_Checkinfo", this.getClass().getSimpleName(), "NeworderInvoiceInformation");
    }
}
