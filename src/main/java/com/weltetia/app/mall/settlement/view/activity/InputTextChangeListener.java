/*
 * Bridges the card input watcher to the bind activity. Each text change calls onCardInputChanged,
 * so the activity reacts to every edit.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.utils.JDCardInputTextWatcher;

/**
 * Notifies the activity when the card input text changes
 */
class InputTextChangeListener implements JDCardInputTextWatcher.OnTextChangeListener {

    final JDCardBindActivity activity;

    InputTextChangeListener(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange() {
        activity.onCardInputChanged();
    }
}
