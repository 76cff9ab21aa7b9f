/*
 * Share button of the inventory activity. It looks up the fragment in the content container, and
 * only if that is an InventoryFragment with a non-empty shareUrl does it build a ShareInfo with a
 * fixed title and summary, open the share panel and record the click.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.view.fragemnt.InventoryFragment;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Shares the list with the link its latest page brought; nothing happens before one arrived.
 */
class ShareClickListener implements View.OnClickListener {
    final InventoryActivity activity;

    ShareClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fragment is looked up on each click, so a replaced fragment is picked up; null or
        // another fragment type fails the instanceof check.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.inventory_fragment_content);
        if (fragment instanceof InventoryFragment && !TextUtils.isEmpty(((InventoryFragment) fragment).shareUrl)) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle("清单");
            shareInfo.setSummary("网罗超值好货");
            shareInfo.setUrl(((InventoryFragment) fragment).shareUrl);
            ShareUtil.panel(activity, shareInfo);
            // The click is tracked only when the panel was actually opened.
            JDMtaUtils.onClick(activity, "Discover_ListShare", InventoryActivity.class.getName());
        }
    }
}
