package com.weltetia.common.listui;

/**
 * A list that reloads from its first page when asked.
 */
public interface IRefresh {
    void refresh();
}
