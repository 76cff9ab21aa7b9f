/*
 * Passes the tapped row of the sex list straight to PersonalInfoSecActivity.updateUserInfo, with
 * no confirmation step.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.personel.info.view.activity.PersonalInfoSecActivity;

/**
 *
 * 功    能：选择性别事件回调
 *
 */
final class SexItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalSelectActivity activity;

    SexItemClickListener(PersonalSelectActivity personalSelectActivity) {
        activity = personalSelectActivity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position becomes the value as a decimal string, so row 1 sends "1" and the list
        // order fixes each value; only the second argument is set.
        PersonalInfoSecActivity.updateUserInfo(activity, null, (new StringBuilder()).append("").append(position).toString(), null);
    }
}
