/*
 * Back button handler for the image viewer: a click ends the viewer through finishWithResult, the
 * same exit the close button and the last-page removal use.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class CooImageBackClickListener implements View.OnClickListener
{
    final CooImageActivity activity;

    CooImageBackClickListener(CooImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finishWithResult();
    }
}
