/*
 * Keeps a dialog's input field and its negButton in step with the typed text. On each change it
 * shows the clear drawable at the field's right only while the text is non-empty. It enables
 * negButton only when there is text and no countdown is running, meaning either none has started
 * or the started one has finished.
 */
package com.weltetia.common.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

final class DialogInputWatcher implements TextWatcher {

    final JDDialogFactory factory;
    final Drawable drawable;
    final JDDialog dialog;

    DialogInputWatcher(JDDialogFactory dialogFactory, Drawable clearDrawable, JDDialog jddialog) {
        factory = dialogFactory;
        drawable = clearDrawable;
        dialog = jddialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        Drawable d = charsequence.length() > 0 ? drawable : null;
        // The other three compound drawables are read back and passed unchanged, so only the right
        // slot changes.
        dialog.editText.setCompoundDrawables(dialog.editText.getCompoundDrawables()[0], dialog.editText.getCompoundDrawables()[1], d,
                dialog.editText.getCompoundDrawables()[3]);
        // For example, with text present, a countdown started and not yet finished keeps the
        // button disabled.
        if (charsequence.length() > 0 && (!dialog.isStartTimeCount || dialog.isFinishTimeCount)) {
            dialog.negButton.setEnabled(true);
        } else {
            dialog.negButton.setEnabled(false);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
