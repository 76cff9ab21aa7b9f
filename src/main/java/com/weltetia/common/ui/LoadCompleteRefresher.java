package com.weltetia.common.ui;

/**
 * Repaints the listener's drawable after its new bitmap has been set.
 */
final class LoadCompleteRefresher implements Runnable
{
    final BitmapLoadListener listener;
    LoadCompleteRefresher(BitmapLoadListener listener)
    {
        this.listener = listener;
    }
    public final void run() {
        listener.drawable.invalidateSelf();
    }

}
