/*
 * Requests details of a pickup site when its map icon is tapped. It drops taps that come too soon,
 * then runs ShipmentModifyTask with only the site id, using the adapter's shared HttpGroup and
 * callback. It also records a click event.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.view.View;

import com.weltetia.app.mall.settlement.ShipmentModifyTask;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSite;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SelfPickClickListener implements View.OnClickListener
{
    final PickSiteAdapter adapter;
    final PickSite site;

    SelfPickClickListener(PickSiteAdapter adapter, PickSite site)
    {
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public final void onClick(View view)
    {
        // Ignore repeated taps within one second
        long now = System.currentTimeMillis();
        boolean tooFast;
        // lastTimes lives on the adapter, so all rows share the one-second window, and only
        // accepted taps move it. Example: after a tap accepted at 5000 ms, a tap at 5800 is
        // dropped (800 < 1000) and one at 6000 is accepted.
        if (now - adapter.lastTimes < 1000L)
        {
            tooFast = true;
        }
        else
        {
            adapter.lastTimes = now;
            tooFast = false;
        }
        if (!tooFast)
        {
            NewShipmentInfo shipmentInfo = new NewShipmentInfo();
            shipmentInfo.setPickSiteId(site.getSiteId());
            try
            {
                // An exception while starting the task is swallowed and printed only with debug
                // logging; the click event below is still recorded.
                new ShipmentModifyTask(adapter.mHttpGroup, shipmentInfo).execute(adapter.resultCallback);
            }
            catch (Exception e)
            {
                if (Log.D)
                    e.printStackTrace();
            }
            JDMtaUtils.onClickWithPageId(adapter.mContext, "ShipPaytype_Detail", adapter.mContext.getClass().getSimpleName(), "NeworderSelfPickAddressList");
        }
    }
}
