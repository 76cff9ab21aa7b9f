package com.jd.droidlib.util.ui;

import android.content.Context;

/**
 * Makes the dialogs of the screens of one context.
 */
public class AbstractDialogFactory {
    protected final Context ctx;

    public AbstractDialogFactory(Context ctx) {
        this.ctx = ctx;
    }
}
