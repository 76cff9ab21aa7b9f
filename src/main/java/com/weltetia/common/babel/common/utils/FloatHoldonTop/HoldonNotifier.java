/*
 * Observable that carries draw-over results from the decoration to registered observers as
 * HoldonEvent objects.
 */
package com.weltetia.common.babel.common.utils.FloatHoldonTop;

import java.util.Observable;

public class HoldonNotifier extends Observable {
    public static enum HoldonEventType {
        ONDRAWOVER;
    }

    public void notifyDrawOver(int top, int firstViewGroupId, int secondViewGroupId, int pushedViewGroupId, int lastVisibleViewGroupId) {
        // Without setChanged, Observable.notifyObservers informs no observer.
        this.setChanged();
        // The top value becomes the event offset. The pushed and last-visible ids go into arg and
        // arg2, and the first and second group ids are boxed into firstArg and secondArg.
        this.notifyObservers(new HoldonEvent(HoldonEventType.ONDRAWOVER, top, pushedViewGroupId, lastVisibleViewGroupId, firstViewGroupId, secondViewGroupId));
    }

    public static class HoldonEvent {
        public HoldonEventType type;
        public float offset;
        public Object firstArg;
        public Object secondArg;
        public int arg;
        public int arg2;

        public HoldonEvent(HoldonEventType type, float offset) {
            this.type = type;
            this.offset = offset;
        }

        public HoldonEvent(HoldonEventType type, float offset, int pushedViewGroupId, int lastVisibleViewGroupId, Object firstViewGroupId, Object secondViewGroupId) {
            this(type, offset);
            this.arg = pushedViewGroupId;
            this.arg2 = lastVisibleViewGroupId;
            this.firstArg = firstViewGroupId;
            this.secondArg = secondViewGroupId;
        }
    }
}
