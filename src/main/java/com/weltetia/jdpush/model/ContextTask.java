/*
 * Task carrying an Android Context along with its action code, both fixed at construction.
 */
package com.weltetia.jdpush.model;

import android.content.Context;

public class ContextTask extends Task {
    private Context context;

    public ContextTask(int action, Context context) {
        super(action);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
