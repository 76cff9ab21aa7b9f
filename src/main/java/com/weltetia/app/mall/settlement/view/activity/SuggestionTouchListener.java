package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.utils.JdOnTouchListener;

/**
 * A tap on the address list gives it the focus.
 */
final class SuggestionTouchListener extends JdOnTouchListener {
    final LocationPickerActivity activity;

    SuggestionTouchListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void performAction(View view) {
        if (view != null) {
            view.requestFocus();
        }
    }
}
