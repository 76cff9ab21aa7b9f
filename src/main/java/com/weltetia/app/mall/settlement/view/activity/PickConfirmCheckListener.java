package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PickConfirmCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SelfMapActivity.PickSiteInfoWindowAdapter.MarkerInfo holder;
    final SelfMapActivity.PickSiteInfoWindowAdapter adapter;

    PickConfirmCheckListener(SelfMapActivity.PickSiteInfoWindowAdapter markerInfoAdapter,
                             SelfMapActivity.PickSiteInfoWindowAdapter.MarkerInfo pickSiteItem) {
        adapter = markerInfoAdapter;
        holder = pickSiteItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The disabled check reads the pick site id from the check box's tag. For a disabled site, it
        // shows a toast and unchecks the box. setChecked(false) calls this listener again, which
        // stops because the state no longer changes.
        if (adapter.activity.isDisabledPickSite(((SelfPickDetails) ((SelfMapActivity.PickSiteInfoWindowAdapter.InfoWindowHolder) holder.infoWindowHolder)
                .selectCheckBox.getTag()).getPickSiteId())) {
            ToastUtils.shortToast(adapter.activity,
                    adapter.activity.getResources().getString(R.string.self_pick_disable));
            buttonView.setChecked(false);
        } else if (buttonView.isChecked()) {
            // Returns the SelfPickDetails stored as the check box's tag, closes the map screen,
            // then logs the click.
            adapter.activity.returnPickDetails((SelfPickDetails) ((SelfMapActivity.PickSiteInfoWindowAdapter.InfoWindowHolder) holder.infoWindowHolder).selectCheckBox.getTag());
            adapter.activity.finish();
            adapter.activity
                    .onClickEventWithPageId("ShipPaytype_MapConfirm", "NeworderSelfPickAddressList");
        }
    }
}
