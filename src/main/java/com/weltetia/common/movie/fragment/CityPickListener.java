/*
 * Handles a tap on a city: it logs an analytics event, stores the city in shared state and
 * preferences, then leaves the screen through a back press. The fragment's type chooses the slot.
 * Type 1 sets the selected city and the plain cityID/cityPY/cityName keys, and type 2 sets the
 * secondary city and the _performance keys. Any other type only logs and goes back.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.content.SharedPreferences;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.movie.adapter.CityListAdapter;
import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CityPickListener implements CityListAdapter.OnCityClickListener {
    final CityListHandler owner;
    CityPickListener(CityListHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onCityClicked(City city) {

        JDMtaUtils.sendCommonData(owner.fragment.mContext, "CityList_CityCheck", city.cityName, "",
                owner.fragment, "", MovieListFragmentMovie.class.getSimpleName(), "", "CityList_Main", "");

        if (owner.fragment.type == 1) {
            MovieCityState.setSelectedCity(city);
        } else if (owner.fragment.type == 2) {
            MovieCityState.setSecondaryCity(city);
        }

        // The preferences are fetched again on each click and cached on the fragment. A null store
        // or editor skips saving, but the screen still closes.
        owner.fragment.preferences = CommonUtil.getJdSharedPreferences();
        if (owner.fragment.preferences != null) {
            SharedPreferences.Editor editor = owner.fragment.preferences.edit();
            if (editor != null) {
                if (owner.fragment.type == 1) {
                    editor.putInt("cityID", city.cityId);
                    editor.putString("cityPY", city.cityPy);
                    editor.putString("cityName", city.cityName);
                } else if (owner.fragment.type == 2) {
                    editor.putInt("cityID_performance", city.cityId);
                    editor.putString("cityPY_performance", city.cityPy);
                    editor.putString("cityName_performance", city.cityName);
                }
                // commit writes synchronously, so the keys are stored before the back press below
                // runs.
                editor.commit();
            }
        }
        ((Activity) owner.fragment.mContext).onBackPressed();
    }
}
