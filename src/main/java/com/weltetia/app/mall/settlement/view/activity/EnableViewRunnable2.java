package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class EnableViewRunnable2 implements Runnable
{
    final View view;
    final NewJDCardClickListener owner;


    EnableViewRunnable2(NewJDCardClickListener owner, View paramView)
    {
        this.owner = owner;
        this.view = paramView;
    }

    /**
     * Restores the view disabled by NewJDCardClickListener; a null view is ignored.
     */
    public final void run()
    {
        if (this.view != null)
            this.view.setEnabled(true);
    }
}
