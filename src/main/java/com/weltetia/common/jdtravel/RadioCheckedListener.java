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
        // The checked button's label text becomes sex, so the value is whatever that radio button
        // displays.
        this.activity.sex = ((RadioButton) this.activity.findViewById(i)).getText().toString();
    }
}
