package com.weltetia.common.listui;

/**
 * A page that refreshes itself when its tab is tapped again (drag-to-refresh started by code).
 */
public interface IDragPullRefresh {
    void dragPullRefresh();
}
