package com.weltetia.common.jdtravel;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.common.jdtravel.country.CountryInfo;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the country list each time the search text changes.
 */
final class CountrySearchWatcher implements TextWatcher {
    final FlightSelectCountryActivity countryActivity;

    CountrySearchWatcher(FlightSelectCountryActivity flightSelectCountryActivity) {
        this.countryActivity = flightSelectCountryActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        synchronized (this) {
            // Reads searchInput itself rather than charSequence, so the filter always uses the
            // whole current text.
            String obj = this.countryActivity.searchInput.getText().toString();
            Log.d("FlightSelectCountryActivity", "The str -- >> " + obj);
            // An empty query shows allCountries again, while a non-empty query searches
            // dbCountries.
            if (obj.length() == 0) {
                this.countryActivity.filteredCountries.clear();
                Log.d("FlightSelectCountryActivity", "The hot countryList size is " + this.countryActivity.allCountries.size());
                this.countryActivity.filteredCountries.addAll(this.countryActivity.allCountries);
                Log.d("FlightSelectCountryActivity", "The selectedCountryList size is " + this.countryActivity.filteredCountries.size());
            } else {
                // Matches are gathered in a separate list, and displayCountries is cleared only
                // after the loop.
                List arrayList = new ArrayList();
                Log.d("FlightSelectCountryActivity", "The countrylist size -- >> " + this.countryActivity.searchResults.size());
                // Match by Chinese name prefix or upper-cased English name prefix
                for (int i4 = 0; i4 < this.countryActivity.searchResults.size(); i4++) {
                    CountryInfo countryInfo = (CountryInfo) this.countryActivity.searchResults.get(i4);
                    // Only the query is upper-cased, not enName. Example: "ja" looks for names
                    // starting with "JA", so an enName stored as "Japan" would not match.
                    if (countryInfo.cnName.startsWith(obj) || countryInfo.enName.startsWith(obj.toUpperCase())) {
                        Log.d("FlightSelectCountryActivity", "The country name -->>" + countryInfo.cnName);
                        arrayList.add(countryInfo);
                    }
                }
                this.countryActivity.filteredCountries.clear();
                this.countryActivity.filteredCountries.addAll(arrayList);
            }
            // Both branches end in a refresh, so the list always reflects the latest text.
            this.countryActivity.refreshList();
            Log.d("FlightSelectCountryActivity", "The selectedCountryList size is -->> " + this.countryActivity.filteredCountries.size());
        }
    }
}
