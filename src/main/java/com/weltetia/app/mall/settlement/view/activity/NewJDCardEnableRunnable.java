/*
 * Posted with a delay by NewJDCardClickListener, it re-enables the view that listener disabled; a
 * null view is skipped.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class NewJDCardEnableRunnable implements Runnable
{
    final View view;
    final NewJDCardClickListener owner;


    NewJDCardEnableRunnable(NewJDCardClickListener owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    public final void run()
    {
        if (this.view != null)
            this.view.setEnabled(true);
    }
}
