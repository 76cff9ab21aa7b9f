/*
 * Declares one no-argument callback, onDeleteRefresh, for implementers to supply.
 */
package com.jd.lib.story.ui.util;

public interface IDeleteRefresh {
    void onDeleteRefresh();
}
