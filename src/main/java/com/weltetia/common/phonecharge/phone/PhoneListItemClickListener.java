/*
 * Fills the number field from a tapped history entry, then closes the list.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择历史号码（"号码|名称"）填入输入框
 */
final class PhoneListItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneFlowChargeFragment fragment;

    PhoneListItemClickListener(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The item is passed on as its toString text. A null item fills nothing, but the list
        // below still closes.
        if (item != null) {
            fragment.fillPhoneFromHistory(item.toString());
        }
        fragment.hidePhoneList();
    }
}
