package com.weltetia.common.babel.view.view;

/**
 * SnappySmoothScroller.SnapType 的序号映射
 */
class SnappyScrollerSwitchMap {
    /**
     * Maps each SnapType ordinal to a fixed case number from 1 to 4. Any ordinal not listed stays
     * 0.
     */
    static final int[] SNAP_TYPE_MAP = new int[SnappySmoothScroller.SnapType.values().length];

    static {
        // Each constant is caught separately, so a missing one leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            SNAP_TYPE_MAP[SnappySmoothScroller.SnapType.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SNAP_TYPE_MAP[SnappySmoothScroller.SnapType.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SNAP_TYPE_MAP[SnappySmoothScroller.SnapType.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SNAP_TYPE_MAP[SnappySmoothScroller.SnapType.VISIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
