package com.weltetia.common.jdtravel.city;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the search results as the query changes.
 */
final class SearchTextWatcher implements TextWatcher {
    final FlightCityActivity activity;

    SearchTextWatcher(FlightCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The adapter exists once the cities are loaded.
        if (this.activity.searchAdapter != null) {
            this.activity.updateSearchEmptyState(this.activity.searchAdapter.filter(s.toString()));
        }
    }
}
