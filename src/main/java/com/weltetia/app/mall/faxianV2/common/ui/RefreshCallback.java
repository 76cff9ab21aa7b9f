/*
 * Invoked by the panel's pull-to-refresh forwarder to reload the list.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

public interface RefreshCallback {
    void refresh();
}
