package com.weltetia.common.jdtravel;

/**
 * Told by the filter screen when its filter has been confirmed and saved.
 */
public interface FilterListener {
    void onFilterChanged();
}
