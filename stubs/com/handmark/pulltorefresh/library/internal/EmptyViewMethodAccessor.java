/*
 * Stand-in for the pull-to-refresh library's EmptyViewMethodAccessor
 * (com.handmark.pulltorefresh.library.internal), which is not served by any registry.
 */
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

/**
 * Lets a wrapped list route setEmptyView to its wrapper while the wrapper still reaches the
 * list's own setEmptyView.
 */
public interface EmptyViewMethodAccessor {

    void setEmptyViewInternal(View emptyView);

    void setEmptyView(View emptyView);
}
