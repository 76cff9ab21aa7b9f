package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class HideProgressOnceRunnable implements Runnable
{
    final EvaluateEditActivity activity;

    HideProgressOnceRunnable(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Same effect as EditHideProgressRunnable: hides otherContentLayout and frees its space.
        activity.otherContentLayout.setVisibility(View.GONE);
    }
}
