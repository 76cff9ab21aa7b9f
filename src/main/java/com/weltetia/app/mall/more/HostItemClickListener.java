/*
 * Per-row click handler in the host list. It copies the row checkbox state into the HostModel
 * stored under key as its use-beta-host flag, then refreshes the list and saves the host
 * configuration.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.jdsdk.config.HostConfig;

/**
 * 描述：item选择事件
 */
final class HostItemClickListener implements View.OnClickListener {
    final HostSelectActivity.HostListAdapter adapter;
    final String key;
    final HostSelectActivity.HostItemHolder holder;

    HostItemClickListener(HostSelectActivity.HostListAdapter adapter, String key,
                          HostSelectActivity.HostItemHolder holder) {
        this.adapter = adapter;
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        HostConfig.HostModel hostModel = adapter.activity.hostModels.get(key);
        // A key with no model skips the update but still refreshes the list and saves.
        if (hostModel != null) {
            hostModel.setUseBetaHost(holder.checkBox.isChecked());
        }
        adapter.activity.adapter.notifyDataSetChanged();
        HostConfig.getInstance().saveHostConfigToSP();
    }
}
