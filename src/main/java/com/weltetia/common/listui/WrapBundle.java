package com.weltetia.common.listui;

import android.view.View;

/**
 * What a list row carries besides its data: the page name and click event for its reports, and an
 * optional hook the page gets when the row is clicked.
 */
public class WrapBundle {

    /**
     * Called by a row that hands its click to the page.
     */
    public interface ItemHook {
        void onItemClick(AListItem item, View view);
    }

    public String pageName;
    public String event_id;
    public String event_param;
    public ItemHook itemHook;

    public WrapBundle setItemHook(ItemHook itemHook) {
        this.itemHook = itemHook;
        return this;
    }
}
