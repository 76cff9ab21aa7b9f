/*
 * Empties a dialog's input field when a touch is released over the field's right compound
 * drawable, the clear icon that DialogInputWatcher shows while text is present.
 */
package com.weltetia.common.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸清空弹框输入框的内容
 */
final class DialogClearTouchListener implements android.view.View.OnTouchListener {

    final JDDialogFactory factory;
    final JDDialog dialog;

    DialogClearTouchListener(JDDialogFactory dialogFactory, JDDialog jddialog) {
        factory = dialogFactory;
        dialog = jddialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // The text clears when the finger lifts.
        if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            if (dialog.editText.getCompoundDrawables()[2] != null) {
                // The hit band lies between the total right padding edge and the plain right
                // padding edge. For example, width 300, total right padding 60 and right padding
                // 10 give 240 < x < 290.
                boolean isContains = motionevent.getX() > dialog.editText.getWidth() - dialog.editText.getTotalPaddingRight();
                isContains &= motionevent.getX() < dialog.editText.getWidth() - dialog.editText.getPaddingRight();
                if (isContains) {
                    dialog.editText.setText("");
                }
            }
        }
        // Returning false lets the field still handle every touch itself.
        return false;
    }
}
