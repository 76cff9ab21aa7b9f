/*
 * Declares one no-argument callback, onRefresh, for implementers to supply.
 */
package com.jd.lib.story.ui.util;

public interface IPullRefresh {
    void onRefresh();
}
