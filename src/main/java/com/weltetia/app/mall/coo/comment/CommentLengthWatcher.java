/*
 * Keeps a counter view showing how many characters are left in a comment box, recomputed on every
 * text change; the before and after callbacks do nothing.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class CommentLengthWatcher
        implements TextWatcher
{
    final EvaluateActivity activity;
    final TextView countView;

    CommentLengthWatcher(EvaluateActivity evaluateActivity, TextView textView)
    {
        this.activity = evaluateActivity;
        this.countView = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    /**
     * Counts the length of the whole text, not just the change: 12 characters show "38", and 55
     * show "-5", because the result is never clamped at zero.
     */
    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // show how many of the 50 characters are left
        this.countView.setText(String.valueOf(50L - text.toString().length()));
    }
}
