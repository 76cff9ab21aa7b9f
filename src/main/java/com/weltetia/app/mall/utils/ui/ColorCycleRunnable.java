/*
 * Steps a TwinkledTextView through its colour array, one colour per run, and reposts itself after
 * the view's duration until a required field is null.
 */
package com.weltetia.app.mall.utils.ui;

final class ColorCycleRunnable implements Runnable
{
    final TwinkledTextView view;

    ColorCycleRunnable(TwinkledTextView view)
    {
        this.view = view;
    }
    
    @Override
    public final void run()
    {
        if (view.colors != null && view.mRunnable != null && view.mHandler != null)
        {
            // Wraps round: with 3 colours, index 2 becomes 0.
            view.index = (++view.index) % view.colors.length;
            view.setTextColor(view.colors[view.index]);
            view.mHandler.postDelayed(view.mRunnable, view.duration);
        }
        else
        {
            view.stopTwinkle();
        }
    }
}
