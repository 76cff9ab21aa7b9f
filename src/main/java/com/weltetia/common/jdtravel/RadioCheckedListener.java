package com.weltetia.common.jdtravel;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final IntFlightAddBoarderActivity activity;

    RadioCheckedListener(IntFlightAddBoarderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked button's label text becomes sexKey, so each label must be a key of the
        // screen's map ("男" or "女").
        this.activity.sexKey = ((RadioButton) this.activity.findViewById(i)).getText().toString();
    }
}
