package com.weltetia.common.listui;

/**
 * A list page that loads its first page when it is first shown.
 */
public interface IPageLoad {
    void pageLoad();
}
