package com.weltetia.common.sample.jshop.utils;

/**
 * Told how many shops a search page of the shop search list brought.
 */
public interface SearchFragmentListener {
    void onSearchResult(int count);
}
