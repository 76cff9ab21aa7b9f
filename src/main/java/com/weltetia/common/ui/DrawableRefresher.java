package com.weltetia.common.ui;

/**
 * Runnable posted by AsyncBitmapDrawable.onSuccess that invalidates the drawable, so it redraws
 * with the newly stored bitmap.
 */
final class DrawableRefresher implements Runnable
{
    final AsyncBitmapDrawable drawable;
    DrawableRefresher(AsyncBitmapDrawable drawable)
    {
        this.drawable = drawable;
    }
    public final void run() {
        drawable.invalidateSelf();
    }
}
