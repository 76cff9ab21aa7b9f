/*
 * Handles a tap on a pickup site row. An available site is stored in the activity's result data
 * under the key "PickSite", the simple class name. The result is then set to 1001 and the activity
 * finishes. An unavailable site only shows the self_pick_disable toast.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.PickSite;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PickSiteClickListener implements View.OnClickListener
{
    final PickSiteAdapter adapter;
    final PickSite site;

    PickSiteClickListener(PickSiteAdapter adapter, PickSite site)
    {
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public final void onClick(View view)
    {
        if (site.isAvailable())
        {
            if (site != null)
            {
                adapter.mContext.getJDData().putExtra(PickSite.class.getSimpleName(), site);
                adapter.mContext.setJDResult(1001);
                adapter.mContext.finish();
            }
            return;
        }
        ToastUtils.shortToast(adapter.mContext, adapter.mContext.getResources().getString(R.string.self_pick_disable));
    }
}
