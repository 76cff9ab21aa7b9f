package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;

/** The receive switch: keeps its state, and the category filter shows only while it is on. */
final class ReceiveCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MessageSettingActivity activity;

    ReceiveCheckedListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CommonUtil.putBooleanToPreference(activity.getString(R.string.msg_auto_update_switch_key), isChecked);
        activity.categoryFilterLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
