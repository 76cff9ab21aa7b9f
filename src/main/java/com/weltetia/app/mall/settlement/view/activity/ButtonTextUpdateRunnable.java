/*
 * Runnable that sets new labels on up to two buttons. Each button is handled on its own and is
 * changed only when the button is non-null and its text is non-empty, so a null or empty text
 * leaves the current label as it is.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.widget.Button;

class ButtonTextUpdateRunnable implements Runnable{

    final NewFillOrderActivity activity;
    final Button firstButton;
    final String firstText;
    final Button secondButton;
    final String secondText;

    ButtonTextUpdateRunnable(NewFillOrderActivity act, Button b1, String t1, Button b2, String t2) {
        activity = act;
        firstButton = b1;
        firstText = t1;
        secondButton = b2;
        secondText = t2;
    }

    @Override
    public void run() {
        if (this.firstButton != null && !TextUtils.isEmpty(this.firstText)) {
            this.firstButton.setText(this.firstText);
        }
        if (this.secondButton != null && !TextUtils.isEmpty(this.secondText)) {
            this.secondButton.setText(this.secondText);
        }
    }
}
