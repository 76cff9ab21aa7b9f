package com.weltetia.common.sample.jshop;

/**
 * A tap on the row at a position of a shop list, such as a category in the good-shop popup.
 */
public interface ItemClickCallback {
    void onItemClick(int position);
}
