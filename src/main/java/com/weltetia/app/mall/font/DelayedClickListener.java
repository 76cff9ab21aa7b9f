/*
 * Throttles the button that reloads the font list: each tap disables the button, calls
 * requestFontList, then posts a ClickableResetRunnable with 1000 so the button is enabled again
 * later.
 */
package com.weltetia.app.mall.font;

import android.view.View;
import android.widget.Button;

class DelayedClickListener implements View.OnClickListener {
    final FontSettingActivity activity;
    final Button button;

    DelayedClickListener(FontSettingActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.setClickable(false);
        activity.requestFontList();
        activity.post(new ClickableResetRunnable(this), 1000);
    }
}
