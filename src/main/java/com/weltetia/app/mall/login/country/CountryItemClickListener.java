/*
 * Returns the tapped country to the caller. It is put in the result intent under
 * register_country_model with RESULT_OK, and the activity finishes.
 */
package com.weltetia.app.mall.login.country;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CountryItemClickListener implements AdapterView.OnItemClickListener {

    final CountryListActivity activity;

    CountryItemClickListener(CountryListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads through the adapter, so position refers to whatever list the adapter currently
        // shows.
        CountryModel item = (CountryModel) activity.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("register_country_model", (CountryModel)item);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
