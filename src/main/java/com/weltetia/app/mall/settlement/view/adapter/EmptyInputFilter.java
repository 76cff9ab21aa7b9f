/*
 * An InputFilter that holds a text view's content fixed; it is used on the address view of the
 * pickup details dialog.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.text.InputFilter;
import android.text.Spanned;

// Rejects any new input while keeping the existing text
final class EmptyInputFilter
    implements InputFilter
{
    final PickSiteAdapter adapter;

    EmptyInputFilter(PickSiteAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // An empty source is a deletion; returning the replaced slice of dest puts it back, so
        // deletions are undone as well.
        if (source.length() <= 0)
        {
            return dest.subSequence(dstart, dend);
        }
        return "";
    }
}
