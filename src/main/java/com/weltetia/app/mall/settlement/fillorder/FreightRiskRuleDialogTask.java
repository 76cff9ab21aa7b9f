/*
 * Runs on the handler thread once the use-rule request has ended. It parses the
 * "freightRiskUseRule" object in the response into dialog list entries and, when parsing yields a
 * list, shows a dialog titled with the change-service description and a single acknowledge button.
 * A JSONException while reading the response is printed, and no dialog appears.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

import org.json.JSONException;

class FreightRiskRuleDialogTask implements Runnable {
    final FreightRiskRuleListener listener;
    final HttpResponse response;

    FreightRiskRuleDialogTask(FreightRiskRuleListener listener, HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        List<ListDialogEntity> entities;
        try {
            // A JSONException thrown here or while parsing skips the strings and the dialog and
            // goes straight to the catch.
            entities = SettlementTextHelper.parseContentList(response.getJSONObject().getJSONObject("freightRiskUseRule"));
            String title = listener.freightRiskView.getResources().getString(R.string.change_service_description);
            String messContent = listener.freightRiskView.getResources().getString(R.string.i_know);
            // A null list means there is nothing to show, so the dialog is skipped without any
            // message.
            if (entities != null) {
                JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(listener.freightRiskView.context, title, entities, messContent);
                // Tapping outside the dialog dismisses it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
