/*
 * Reports a FINISH press for the current page's mode to the function-key callback. It then empties
 * the top input view, using that page's plain-text flag, and clears the shown input.
 */
package com.selroza.generalKeyboard;

class FinishRunnable implements Runnable {
    final GeneralKeyboard keyboard;

    FinishRunnable(GeneralKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        keyboard.mFuncKeyCallback.onButtonClick(keyboard.keyboardList.get(keyboard.currentPageIndex).getmMode(), GeneralKeyboard.ButtonType.FINISH, "00000");
        //清空控件数据
        keyboard.adapter.refreshTopInputView("", keyboard.keyboardList.get(keyboard.currentPageIndex).ismIsPlainText());
        keyboard.clearShownInput();
    }
}
