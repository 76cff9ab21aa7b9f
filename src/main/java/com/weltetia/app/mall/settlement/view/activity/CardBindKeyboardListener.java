/*
 * Clears the card-bind screen's tip each time the card number watcher reformats the input, so an
 * old tip goes away as soon as the number changes.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.utils.CardNumberFormatWatcher;

final class CardBindKeyboardListener implements CardNumberFormatWatcher.TextFormatListener {
    final JDCardBindActivity activity;

    CardBindKeyboardListener(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextFormatted() {
        activity.clearTips();
    }
}
