/*
 * Long-press handler for list items: only a view whose function_id tag equals
 * "qingchubendihuancun" opens the clear-cache dialog, yet true is returned for every item, so each
 * long press counts as handled.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;

class TagLongClickListener implements AdapterView.OnItemLongClickListener {

    final MoreSettingActivity activity;

    TagLongClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if ("qingchubendihuancun".equals(view.getTag(R.id.function_id))) {
            activity.showClearCacheDialog(view);
        }
        return true;
    }
}
