package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class EditHideProgressRunnable implements Runnable
{
    final EvaluateEditActivity activity;

    EditHideProgressRunnable(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // GONE hides otherContentLayout and also frees its layout space.
        activity.otherContentLayout.setVisibility(View.GONE);
    }
}
