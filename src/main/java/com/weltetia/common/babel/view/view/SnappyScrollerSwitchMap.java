/*
 * Maps each SnapPreference constant's ordinal to a fixed number from 1 to 4, so a lookup by
 * ordinal does not depend on declaration order.
 */
package com.weltetia.common.babel.view.view;

/**
 * SnappySmoothScroller.SnapPreference 的序号映射
 */
class SnappyScrollerSwitchMap {
    /**
     * The array is sized from the constants present at run time; slots not assigned below stay 0.
     */
    static final int[] SNAP_TYPE_MAP = new int[SnappySmoothScroller.SnapPreference.values().length];

    static {
        // Catching NoSuchFieldError means a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            SNAP_TYPE_MAP[SnappySmoothScroller.SnapPreference.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SNAP_TYPE_MAP[SnappySmoothScroller.SnapPreference.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SNAP_TYPE_MAP[SnappySmoothScroller.SnapPreference.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SNAP_TYPE_MAP[SnappySmoothScroller.SnapPreference.VISIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
