/*
 * Stand-in for the pull-to-refresh library's OverscrollHelper (com.handmark.pulltorefresh.library),
 * which is not served by any registry. Written from this app's calls only.
 */
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    /**
     * Called from a wrapped list's overScrollBy, which lists call only at their edges. A fling
     * that runs past an edge shows a short bounce of the header or footer that the mode allows;
     * touch scrolls are left to the pull.
     */
    public static void overScrollBy(final PullToRefreshBase<?> view, final int deltaX, final int scrollX,
                                    final int deltaY, final int scrollY, final boolean isTouchEvent) {
        final int delta, scroll;
        if (view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL) {
            delta = deltaX;
            scroll = scrollX;
        } else {
            delta = deltaY;
            scroll = scrollY;
        }
        if (isTouchEvent || view.isRefreshing()) {
            return;
        }
        final PullToRefreshBase.Mode mode = view.getMode();
        if (!mode.permitsPullToRefresh()) {
            return;
        }
        final int newScroll = scroll + delta;
        int bounce = 0;
        if (newScroll < 0 && mode.showHeaderLoadingLayout()) {
            bounce = Math.max(newScroll, -view.getHeaderLayout().getContentSize());
        } else if (newScroll > 0 && mode.showFooterLoadingLayout()) {
            bounce = Math.min(delta, view.getFooterLayout().getContentSize());
        }
        if (bounce != 0) {
            view.setState(PullToRefreshBase.State.OVERSCROLLING);
            view.setHeaderScroll(bounce);
            // RESET scrolls the header back smoothly.
            view.setState(PullToRefreshBase.State.RESET);
        }
    }
}
