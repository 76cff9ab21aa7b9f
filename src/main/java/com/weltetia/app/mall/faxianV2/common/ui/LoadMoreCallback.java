/*
 * Invoked by the panel's scroll listener to request more list items.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

public interface LoadMoreCallback {
    void loadMore();
}
