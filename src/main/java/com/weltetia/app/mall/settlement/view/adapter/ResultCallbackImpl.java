/*
 * Receives the outcome of the ShipmentModifyTask started from a pickup site's map icon. On code 2
 * it posts a ShowDetailsRunnable with the returned pickup details to the adapter's activity, and
 * that runnable opens the details dialog.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import com.weltetia.app.mall.settlement.ShipmentModifyTask;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.corelib.utils.Log;

final class ResultCallbackImpl
    implements ShipmentModifyTask.ShipmentInfoListener
{
    final PickSiteAdapter adapter;

    ResultCallbackImpl(PickSiteAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(NewShipmentInfo shipmentInfo, int resultCode, boolean flag)
    {
        if (Log.D)
            Log.d(PickSiteAdapter.TAG, " 获取地址信息 -->> resultCode = " + resultCode);
        // Only code 2 is acted on; any other code is just logged in debug builds.
        switch (resultCode)
        {
        case 2:
            SelfPickDetails details = shipmentInfo.getmSelfPickDetails();
            // The mContext check matters because createDetailsDialog throws for a null context.
            if ((adapter.mContext != null) && (details != null))
                adapter.mContext.post(new ShowDetailsRunnable(adapter, details));
            break;
        default:
            break;
        }
    }
}
