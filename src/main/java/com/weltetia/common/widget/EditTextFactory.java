package com.weltetia.common.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

/**
 * Builds the numeric EditText shown by the NumTextSwitch.
 */
class EditTextFactory implements ViewSwitcher.ViewFactory {
    final NumTextSwitch numTextSwitch;

    EditTextFactory(NumTextSwitch numTextSwitch) {
        this.numTextSwitch = numTextSwitch;
    }

    @Override // android.widget.ViewSwitcher.ViewFactory
    public View makeView() {
        // Each call replaces numTextSwitch.editText; a ViewSwitcher asks for two views, so the
        // field ends up holding the last one made.
        this.numTextSwitch.editText = new EditText(this.numTextSwitch.context);
        // 17 is Gravity.CENTER and input type 2 is TYPE_CLASS_NUMBER, so only digits are typed,
        // centred.
        this.numTextSwitch.editText.setGravity(17);
        this.numTextSwitch.editText.setTextColor(Color.parseColor("#555555"));
        this.numTextSwitch.editText.setSingleLine(true);
        this.numTextSwitch.editText.setTextSize(14.0f);
        // No background, so no default frame or underline is drawn.
        this.numTextSwitch.editText.setBackgroundDrawable(null);
        this.numTextSwitch.editText.setInputType(2);
        this.numTextSwitch.editText.setPadding(0, 0, 0, 0);
        // -1 is MATCH_PARENT, filling the switcher both ways.
        FrameLayout.LayoutParams ms = new FrameLayout.LayoutParams(-1, -1);
        this.numTextSwitch.editText.setLayoutParams(ms);
        this.numTextSwitch.setFocusable(true);
        this.numTextSwitch.setFocusableInTouchMode(true);
        return this.numTextSwitch.editText;
    }
}
