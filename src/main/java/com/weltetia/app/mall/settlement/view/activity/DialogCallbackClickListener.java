/*
 * Click handler for a dialog option that closes the dialog and then reports its fixed index to an
 * optional IndexCallback.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.IndexCallback;
import com.weltetia.common.ui.JDDialog;

final class DialogCallbackClickListener implements View.OnClickListener
{

    final NewFillOrderActivity activity;

    final JDDialog dialog;

    final IndexCallback callback;

    final int index;

    DialogCallbackClickListener(NewFillOrderActivity activity, JDDialog dialog,
            IndexCallback callback, int index)
    {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onClick(View v)
    {
        // The dialog is dismissed before the callback runs, so onIndexSelected sees it already
        // closed; with a null callback the click only dismisses.
        dialog.dismiss();
        if (callback != null)
        {
            callback.onIndexSelected(index);
        }
    }

}
