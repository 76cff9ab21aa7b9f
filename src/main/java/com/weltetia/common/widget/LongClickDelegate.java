/*
 * Forwards long clicks to the bar's longClickListener and returns its result, which tells Android
 * whether the event was consumed.
 */
package com.weltetia.common.widget;

import android.view.View;

class LongClickDelegate implements View.OnLongClickListener {
    final NavigationBar2 navigationBar;

    LongClickDelegate(NavigationBar2 navigationBar2) {
        this.navigationBar = navigationBar2;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        if (this.navigationBar.longClickListener != null) {
            return this.navigationBar.longClickListener.onLongClick(v);
        }
        // With no listener set, returning false leaves the long click unconsumed.
        return false;
    }
}
