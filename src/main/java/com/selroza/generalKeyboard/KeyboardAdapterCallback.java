/*
 * Passes the adapter's key and header events to the GeneralKeyboard. Each handler either calls a
 * keyboard method or reports a ButtonType, with the current page's mode, to mFuncKeyCallback. The
 * current page is keyboardList at currentPageIndex, read again on every event, so the report
 * follows the page shown at that moment.
 */
package com.selroza.generalKeyboard;

import android.view.View;

class KeyboardAdapterCallback implements KeyboardAdapter.AdapterCallback {

    final GeneralKeyboard keyboard;

    KeyboardAdapterCallback(GeneralKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onHideClick(View view) {
        // mCallback is optional here; the keyboard is hidden whether or not one is set.
        if (keyboard.mCallback != null) {
            keyboard.mCallback.onHide();
        }
        keyboard.hide();
    }

    @Override
    public void onDelClick() {
        // The shown input and the header are cleared first, so both of the following branches
        // start from an empty value.
        keyboard.clearShownInput();
        //清空控件数据
        keyboard.adapter.refreshTopInputView("", keyboard.keyboardList.get(keyboard.currentPageIndex).ismIsPlainText());
        //基础模式下通知输入已清空
        GeneralKeyboard.KeyboardMode mode = keyboard.keyboardList.get(keyboard.currentPageIndex).getmMode();
        // In a base mode, the keyboard stays and mCallback hears of an empty value with delete
        // type 0; any other mode resets the keyboard instead.
        if (keyboard.containsCurrentMode(mode, keyboard.baseModes)) {
            if (keyboard.mCallback != null) {
                keyboard.mCallback.onInputDelete("", 0);
            }
        } else {
            keyboard.resetKeyboard();//否则重置键盘
        }
    }

    @Override
    public void onFinishClick(View view) {
        keyboard.clickFinish();
    }

    @Override
    public void onCloseClick(View view) {
        // The keyboard is hidden before CLOSE is reported, so the callback runs with the keyboard
        // already hidden.
        keyboard.hide();
        //点击取消隐藏密码键盘
        keyboard.mFuncKeyCallback.onButtonClick(keyboard.keyboardList.get(keyboard.currentPageIndex).getmMode(), GeneralKeyboard.ButtonType.CLOSE, "00000");
    }

    @Override
    public void onBackClick(View view) {
        // Back always returns to page 0 and is reported as BACK.
        keyboard.turnToPosition(0, GeneralKeyboard.ButtonType.BACK);
    }

    @Override
    public String onXKeyClick(View view) {
        // Returns whatever string the keyboard's key handler returns, unchanged.
        return keyboard.clickXKey(view);
    }

    @Override
    public String onDelKeyClick(View view) {
        return keyboard.clickDelKey();
    }

    @Override
    public void onEyeClick(View view) {
        keyboard.clickEye(view);
    }

    @Override
    public void onCountDownClick(View view) {
        keyboard.mFuncKeyCallback.onButtonClick(keyboard.keyboardList.get(keyboard.currentPageIndex).getmMode(), GeneralKeyboard.ButtonType.GET_VERIFY_CODE, "00000");
    }

    @Override
    public void onForgetClick(View view) {
        keyboard.mFuncKeyCallback.onButtonClick(keyboard.keyboardList.get(keyboard.currentPageIndex).getmMode(), GeneralKeyboard.ButtonType.HELP_CODE, "00000");
    }

    @Override
    public String onNumberKeyClick(View view) {
        return keyboard.clickNumberKey(view);
    }
}
