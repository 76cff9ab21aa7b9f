/*
 * Returns the tapped country to the caller. The row position picks the entry from
 * filteredCountries, which goes back as a Serializable extra under "country" with RESULT_OK before
 * the selection screen closes.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.corelib.utils.Log;

import java.io.Serializable;
import android.app.Activity;

final class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final FlightSelectCountryActivity countryActivity;

    CountryItemClickListener(FlightSelectCountryActivity flightSelectCountryActivity) {
        this.countryActivity = flightSelectCountryActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Log.d("FlightSelectCountryActivity", "onClick, i= " + i);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The position indexes filteredCountries, the list the search filter rewrites, so rows and
        // entries must stay aligned; the cast needs each element to be Serializable.
        bundle.putSerializable("country", (Serializable) this.countryActivity.filteredCountries.get(i));
        intent.putExtras(bundle);
        this.countryActivity.setResult(Activity.RESULT_OK, intent);
        this.countryActivity.finish();
    }
}
