/*
 * Turns a finished price-protection response into a list dialog, run through the activity's post
 * by PriceProtectListener. It reads the priceProtectMes object, turns it into dialog entries with
 * SettlementTextHelper and shows them with a fixed title and one confirm button. A null response
 * object or an empty entry list shows nothing. Any exception is logged at debug level instead of
 * being thrown.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

class PriceProtectDialogRunnable implements Runnable {
    final PriceProtectListener priceProtectListener;
    final HttpResponse httpResponse;

    PriceProtectDialogRunnable(PriceProtectListener priceProtectListener, HttpResponse httpResponse) {
        this.priceProtectListener = priceProtectListener;
        this.httpResponse = httpResponse;
    }

    @Override
    public void run() {
        try {

            JSONObjectProxy result = httpResponse.getJSONObject();
            if (result == null) {//返回值为空
                return;
            }

            JSONObjectProxy priceProtectMesProxy = result.getJSONObject("priceProtectMes");
            String title = priceProtectListener.part.context.getString(R.string.jdprice_protect_info_dialog_title);
            String confirm = priceProtectListener.part.context.getString(R.string.i_know);

            // A null or empty list returns before any dialog is created.
            List<ListDialogEntity> entityList = SettlementTextHelper.parseContentList(priceProtectMesProxy);
            if (entityList == null || entityList.isEmpty()) {
                return;
            }

            JDListDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(priceProtectListener.part.context, title, entityList, confirm);
            // Lets a touch outside the dialog close it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            if (Log.D) {
                Log.d("SequenceExecutor", "showJDPriceProtectInfo.Exception-->" + e.getMessage());
            }
        }
    }
}
