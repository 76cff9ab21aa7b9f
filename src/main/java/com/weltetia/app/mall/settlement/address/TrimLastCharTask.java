/*
 * Runnable that replaces an EditText's content with the given text minus its last character, then
 * puts the cursor at the end. The text must be non-empty, which trimLastChar checks before
 * posting.
 */
package com.weltetia.app.mall.settlement.address;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

final class TrimLastCharTask implements Runnable {
    final EditText editText;
    final CharSequence charSequence;

    TrimLastCharTask(EditText editText, CharSequence charSequence) {
        this.editText = editText;
        this.charSequence = charSequence;
    }

    @Override
    public final void run() {
        this.editText.setText(this.charSequence.subSequence(0, this.charSequence.length() - 1));
        Editable editable = this.editText.getText();
        Selection.setSelection(editable, editable.length());
    }
}
