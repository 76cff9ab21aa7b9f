package com.weltetia.common.babel.common.utils.FloatHoldonTop;

import java.util.Observable;

/**
 * 悬浮 recyclerView
 */
public final class FloatHoldonTopNotifier extends Observable {

    /**
     * 监听 recyclerViewAdapter 内的 recyclerView scroll
     * @param bottom 悬浮的 title 在父 view 底部的 offset
     * @param holdonText title 文本
     */
    public final void notifyScroll(int bottom, String holdonText) {
        // Observable.notifyObservers does nothing unless setChanged was called first.
        this.setChanged();
        // Observers run synchronously on the caller's thread, which for the decoration is the draw
        // pass.
        this.notifyObservers(new FloatEvent(EventType.TYPE_HOLDON, bottom, holdonText));
    }

    public static final class FloatEvent {
        public int type;
        public float offset;
        public Object payload;

        private FloatEvent(int type, float offset) {
            this.type = type;
            this.offset = offset;
        }

        public FloatEvent(int type, float offset, Object payload) {
            this(type, offset);
            this.payload = payload;
        }
    }

    public static final class EventType {
        /** 悬浮 View 监听的事件 */
        public static final int TYPE_HOLDON = 1;

        //扩展时，还要加入 TYPES 数组
        private static final int[] TYPES = new int[]{ TYPE_HOLDON };

        protected EventType() {
        }
    }


}
