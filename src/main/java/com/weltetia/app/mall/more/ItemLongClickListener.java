/*
 * Long-press handler for the settings list: only the row tagged "qingchubendihuancun" under
 * R.id.function_id opens the force-clear-cache dialog. It returns true for every row, marking
 * every long press as handled.
 */
package com.weltetia.app.mall.more;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MoreSettingActivity activity;

    ItemLongClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        if ("qingchubendihuancun".equals(view.getTag(R.id.function_id))) {
            MoreSettingActivity.showForceClearCacheDialog(activity, view);
        }
        return true;
    }
}
