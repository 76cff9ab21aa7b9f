/*
 * Consumes every long click on adapter items in EvaluateEditActivity without acting on it.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;
import android.widget.AdapterView;

final class IgnoreLongClickListener implements AdapterView.OnItemLongClickListener
{
    final EvaluateEditActivity activity;

    IgnoreLongClickListener(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Returning true marks the long click as handled, so the item click that would otherwise
        // follow it is not delivered.
        return true;
    }
}
