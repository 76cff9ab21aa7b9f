package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class HideProgressRunnable2 implements Runnable
{
    final EvaluateEditActivity activity;

    HideProgressRunnable2(EvaluateEditActivity activity)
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
