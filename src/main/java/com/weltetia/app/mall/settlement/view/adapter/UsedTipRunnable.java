/*
 * Sets a pickup row's used tip when run from the activity's posted queue. The tip is shown with
 * its text only when the site is marked used and its tip is non-empty; otherwise the view is
 * hidden with GONE. Visibility is set on both paths, so a reused row never keeps an earlier site's
 * tip.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.weltetia.common.entity.PickSite;

final class UsedTipRunnable
    implements Runnable
{
    final PickSiteAdapter adapter;
    final PickSite site;
    final TextView tipView;

    UsedTipRunnable(PickSiteAdapter adapter, PickSite site, TextView tipView)
    {
        this.adapter = adapter;
        this.site = site;
        this.tipView = tipView;
    }

    @Override
    public final void run()
    {
        if ((site.isUsed()) && (!TextUtils.isEmpty(site.getShowUsedTip())))
        {
            tipView.setText(site.getShowUsedTip());
            tipView.setVisibility(0);
            return;
        }
        tipView.setVisibility(8);
    }
}
