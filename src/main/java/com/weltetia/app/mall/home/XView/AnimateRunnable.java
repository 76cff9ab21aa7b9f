/*
 * Captures a text view, a layout and a showing flag at construction and, when run, passes all
 * three to the controller's setButtonParentOnMainThread, so that call can be queued as a Runnable
 * and made later.
 */
package com.weltetia.app.mall.home.XView;

import android.widget.RelativeLayout;

import com.weltetia.app.mall.home.floor.animation.DragPullPushTextView;

class AnimateRunnable implements Runnable
{
    final boolean showing;
    final ExpandXViewController homeView;
    final DragPullPushTextView textView;
    final RelativeLayout layout;

    AnimateRunnable(ExpandXViewController homeView, DragPullPushTextView textView, RelativeLayout layout, boolean showing)
    {
        this.homeView = homeView;
        this.textView = textView;
        this.layout = layout;
        this.showing = showing;
    }

    public void run()
    {
        homeView.setButtonParentOnMainThread(textView, layout, showing);
    }
}
