/*
 * Looks up the clicked row's item through the adapter view and, for config items only, hands it to
 * HomeJumpHelper with index 2.
 */
package com.weltetia.app.mall.more;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * A row opens what its config points at.
 */
final class ConfigItemClickListener implements AdapterView.OnItemClickListener {
    final MoreActivity activity;

    ConfigItemClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any item that is not a HomeConfig, null included, is ignored and the click does nothing.
        if (item instanceof HomeConfig) {
            HomeJumpHelper.handleHomeConfigWithIndex(activity, (HomeConfig) item, 2);
        }
    }
}
