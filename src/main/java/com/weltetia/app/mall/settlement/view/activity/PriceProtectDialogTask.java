/*
 * Builds and shows the price-protection info dialog from a server reply, after
 * PriceProtectResponseListener posts this task through the activity. It reads the priceProtectMes
 * object and turns it into list entries with SettlementUtils.parseContentList. It then shows a
 * list dialog with a resource title and a single acknowledge button, which a tap outside also
 * dismisses.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

final class PriceProtectDialogTask implements Runnable {
    final PriceProtectResponseListener listener;
    
    final HttpGroup.HttpResponse response;
    
    PriceProtectDialogTask(PriceProtectResponseListener listener, HttpGroup.HttpResponse response){
        this.listener = listener;
        this.response = response;
        
    }

    @Override
    public final void run() {
        try {
            JSONObjectProxy all = response.getJSONObject();
            // A null reply body shows nothing.
            if (all != null) {
                JSONObjectProxy priceProtectJson = all.getJSONObject("priceProtectMes");
                String title = listener.activity.getResources().getString(R.string.jdprice_protect_info_dialog_title);
                String buttonTitle = listener.activity.getResources().getString(R.string.i_know);
                List<ListDialogEntity> list = SettlementUtils.parseContentList(priceProtectJson);
                // An empty parsed list shows no dialog at all.
                if(!list.isEmpty()){
                    JDListDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(listener.activity,
                            title, list, buttonTitle);
                    jdDialog.setCanceledOnTouchOutside(true);
                    jdDialog.show();
                }
            }
        } catch (Exception e) {
            // Failures are logged at debug level only and otherwise ignored.
            if (Log.D) {
                Log.d(NewFillOrderActivity.TAG, "showJDPriceProtectInfo.Exception-->" + e.getMessage());
            }
        }
    }
}
