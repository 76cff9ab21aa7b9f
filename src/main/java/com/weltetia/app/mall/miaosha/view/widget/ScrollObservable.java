/*
 * Broadcasts scroll updates to registered observers, sending either a ScrollState snapshot or the
 * Integer 0 for a reset.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import java.util.Observable;

public final class ScrollObservable extends Observable {
    public final void notifyScrollState(ScrollState scrollState) {
        // java.util.Observable skips notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(scrollState);
    }

    public final void notifyReset(int scrollState) {

        setChanged();
        // The payload is always 0, whatever scrollState holds.
        notifyObservers(Integer.valueOf(0));
    }

    public static final class ScrollState {
        public int firstVisibleItem;
        public int visibleItemCount;
        public int totalItemCount;
        public int lastVisiblePosition;
        public int top;
    }
}
