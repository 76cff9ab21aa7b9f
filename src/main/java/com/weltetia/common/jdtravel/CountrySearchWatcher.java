/*
 * Filters the country list as the user types. Each text change rebuilds the activity's
 * filteredCountries in place. Empty text restores the full allCountries list, and any other text
 * keeps the searchResults entries whose Chinese or English name starts with it. The activity then
 * redraws the list; only onTextChanged does any work.
 */
package com.weltetia.common.jdtravel;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.common.jdtravel.country.CountryInfo;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

final class CountrySearchWatcher implements TextWatcher {
    final FlightSelectCountryActivity countryActivity;

    CountrySearchWatcher(FlightSelectCountryActivity flightSelectCountryActivity) {
        this.countryActivity = flightSelectCountryActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Locking on this watcher keeps two calls of this method from interleaving their clear and
        // addAll on filteredCountries.
        synchronized (this) {
            // Reads searchInput itself rather than s, so the filter always uses the
            // whole current text.
            String searchText = this.countryActivity.searchInput.getText().toString();
            Log.d("FlightSelectCountryActivity", "The str -- >> " + searchText);
            // With no text the list falls back to allCountries, not searchResults, so the two
            // sources may hold different entries.
            if (searchText.length() == 0) {
                this.countryActivity.filteredCountries.clear();
                Log.d("FlightSelectCountryActivity", "The hot countryList size is " + this.countryActivity.allCountries.size());
                this.countryActivity.filteredCountries.addAll(this.countryActivity.allCountries);
                Log.d("FlightSelectCountryActivity", "The selectedCountryList size is " + this.countryActivity.filteredCountries.size());
            } else {
                List matches = new ArrayList();
                Log.d("FlightSelectCountryActivity", "The countrylist size -- >> " + this.countryActivity.searchResults.size());
                // Match by Chinese name prefix or upper-cased English name prefix
                for (int index = 0; index < this.countryActivity.searchResults.size(); index++) {
                    CountryInfo countryInfo = (CountryInfo) this.countryActivity.searchResults.get(index);
                    // Only the English comparison upper-cases the query, so enName must be stored
                    // in upper case to match; typing "ch" matches an enName beginning "CH", while
                    // cnName is matched as typed.
                    if (countryInfo.cnName.startsWith(searchText) || countryInfo.enName.startsWith(searchText.toUpperCase())) {
                        Log.d("FlightSelectCountryActivity", "The country name -->>" + countryInfo.cnName);
                        matches.add(countryInfo);
                    }
                }
                // Clearing and refilling keeps the same filteredCountries object, whose positions
                // CountryItemClickListener uses to pick the tapped country.
                this.countryActivity.filteredCountries.clear();
                this.countryActivity.filteredCountries.addAll(matches);
            }
            // Runs on both branches, so the list redraws even when nothing matches and
            // filteredCountries is empty.
            this.countryActivity.refreshList();
            Log.d("FlightSelectCountryActivity", "The selectedCountryList size is -->> " + this.countryActivity.filteredCountries.size());
        }
    }
}
