/*
 * Handles a pick-site row being checked on the map's info panel. A site the activity marks as
 * disabled shows a toast and unchecks the row. A checked row for an enabled site confirms that
 * site, closes the map activity and logs a click event.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.jdsdk.widget.ToastUtils;

class SelfPickCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SelfMapActivity.SelfMapInfoPanel panel;
    final SelfMapActivity.SelfMapInfoPanel.PickSiteRowHolder holder;

    SelfPickCheckedChangeListener(SelfMapActivity.SelfMapInfoPanel panel, SelfMapActivity.SelfMapInfoPanel.PickSiteRowHolder holder) {
        this.panel = panel;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The disabled check reads this row's site from the row view's tag, so the tag must be
        // non-null. setChecked(false) reverts the row.
        SelfPickDetails rowDetails = (SelfPickDetails) (((SelfMapActivity.SelfMapInfoPanel.PickSiteViewHolder) (holder.viewHolder)).pickSiteView.getTag());
        if (panel.activity.isDisabledPickSite(rowDetails.getPickSiteId())) {
            ToastUtils.shortToast(panel.activity, panel.activity.getResources().getString(R.string.self_pick_disable));
            buttonView.setChecked(false);
        } else {
            // Unchecking an enabled row does nothing; only a checked state confirms the site.
            if (buttonView.isChecked()) {
                SelfMapActivity.confirmPickSite(panel.activity, (SelfPickDetails) (((SelfMapActivity.SelfMapInfoPanel.PickSiteViewHolder) (holder.viewHolder)).pickSiteView.getTag()));
                // finish() only schedules the close, so the activity is still usable for the event
                // call that follows.
                panel.activity.finish();
                panel.activity.onClickEventWithPageId("ShipPaytype_MapConfirm", "NeworderSelfPickAddressList");
            }
        }
    }
}
