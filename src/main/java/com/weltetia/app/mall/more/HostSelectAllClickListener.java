/*
 * Select-all handler. It applies the selectAllBox checked state as the use-beta-host flag of every
 * non-null HostModel in hostModels, then refreshes the adapter and saves the configuration once.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.jdsdk.config.HostConfig;

/**
 * 描述：全部选中/取消
 */
final class HostSelectAllClickListener implements View.OnClickListener {
    final HostSelectActivity activity;

    HostSelectAllClickListener(HostSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each key is looked up again in the map; a key that maps to null is skipped.
        for (String key : activity.hostModels.keySet()) {
            HostConfig.HostModel hostModel = activity.hostModels.get(key);
            if (hostModel != null) {
                hostModel.setUseBetaHost(activity.selectAllBox.isChecked());
            }
        }
        activity.adapter.notifyDataSetChanged();
        HostConfig.getInstance().saveHostConfigToSP();
    }
}
