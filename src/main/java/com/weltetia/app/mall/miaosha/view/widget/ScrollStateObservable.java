/*
 * Observable that broadcasts either a ScrollOffset or a boxed Integer position to its observers.
 * Each publish calls setChanged first, because notifyObservers does nothing without it.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import java.util.Observable;

public class ScrollStateObservable extends Observable {

    public void publishScrollOffset(ScrollOffset scrollOffset) {
        setChanged();
        notifyObservers(scrollOffset);
    }


    public void publishPosition(int position) {
        setChanged();
        notifyObservers(Integer.valueOf(position));
    }

    public static class ScrollOffset {

        /**
         * A plain mutable holder; every observer receives the same instance that was published.
         */
        public int top, bottom, left, right, height;

    }

}
