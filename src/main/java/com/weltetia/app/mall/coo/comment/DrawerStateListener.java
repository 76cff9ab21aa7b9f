/*
 * Logs every drawer event under EvaluateEditActivity.TAG and ties the drawer's lock mode to its
 * state. The drawer is unlocked while open, so it can be swiped shut. Once shut, it is locked
 * closed, so a swipe cannot reopen it.
 */
package com.weltetia.app.mall.coo.comment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class DrawerStateListener implements DrawerLayout.DrawerListener
{
    final EvaluateEditActivity activity;

    DrawerStateListener(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset)
    {
        Log.d(EvaluateEditActivity.TAG, "onDrawerSlide");
    }

    @Override
    public final void onDrawerOpened(View drawerView)
    {
        Log.d(EvaluateEditActivity.TAG, "onDrawerOpened");
        activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public final void onDrawerClosed(View drawerView)
    {
        Log.d(EvaluateEditActivity.TAG, "onDrawerClosed");
        // LOCK_MODE_LOCKED_CLOSED blocks opening by gesture, so the next opening has to come from
        // code that opens the drawer directly.
        activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public final void onDrawerStateChanged(int newState)
    {
        Log.d(EvaluateEditActivity.TAG, "onDrawerStateChanged");
    }
}
