/*
 * Scrolls the evaluate page's content to its end; 130 is View.FOCUS_DOWN, which makes fullScroll
 * go to the bottom.
 */
package com.weltetia.app.mall.coo.comment;

final class ScrollToBottomRunnable
        implements Runnable
{
    final EvaluateActivity activity;

    ScrollToBottomRunnable(EvaluateActivity evaluateActivity)
    {
        this.activity = evaluateActivity;
    }

    @Override
    public final void run()
    {
        this.activity.contentScrollView.fullScroll(130);
    }
}
