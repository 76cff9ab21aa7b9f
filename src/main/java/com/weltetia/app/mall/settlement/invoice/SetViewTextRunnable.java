/*
 * Runnable that puts the given text on the view when it is a TextView or Button and ignores any
 * other view; FormHelper.setViewText posts it through the activity.
 */
package com.weltetia.app.mall.settlement.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class SetViewTextRunnable implements Runnable {
    final View view;
    final String text;

    SetViewTextRunnable(View view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else if (view instanceof Button) {
            ((Button) view).setText(text);
        }
    }
}
