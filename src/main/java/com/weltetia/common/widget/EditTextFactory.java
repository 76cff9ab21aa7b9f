/*
 * Builds the EditText that a ViewSwitcher inside NumTextSwitch displays, styled as a borderless,
 * centred, single-line numeric field. makeView stores each new field in numTextSwitch.editText, so
 * that reference always points at the most recently built view.
 */
package com.weltetia.common.widget;

import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

class EditTextFactory implements ViewSwitcher.ViewFactory {
    final NumTextSwitch numTextSwitch;

    EditTextFactory(NumTextSwitch numTextSwitch) {
        this.numTextSwitch = numTextSwitch;
    }

    @Override // android.widget.ViewSwitcher.ViewFactory
    public View makeView() {
        // ViewSwitcher.setFactory asks for two children, so after setup editText refers to the
        // second one made, not the first.
        this.numTextSwitch.editText = new EditText(this.numTextSwitch.context);
        // Only digits are typed, centred.
        this.numTextSwitch.editText.setGravity(Gravity.CENTER);
        this.numTextSwitch.editText.setTextColor(Color.parseColor("#555555"));
        this.numTextSwitch.editText.setSingleLine(true);
        this.numTextSwitch.editText.setTextSize(14.0f);
        // Dropping the background removes the platform's default field styling. Padding is zeroed
        // as well so the digits fill the switcher cell.
        this.numTextSwitch.editText.setBackgroundDrawable(null);
        this.numTextSwitch.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.numTextSwitch.editText.setPadding(0, 0, 0, 0);
        // Fills the switcher both ways.
        FrameLayout.LayoutParams ms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.numTextSwitch.editText.setLayoutParams(ms);
        // Focus is enabled on the NumTextSwitch itself rather than on the EditText, so the
        // switcher can receive focus from touch.
        this.numTextSwitch.setFocusable(true);
        this.numTextSwitch.setFocusableInTouchMode(true);
        return this.numTextSwitch.editText;
    }
}
