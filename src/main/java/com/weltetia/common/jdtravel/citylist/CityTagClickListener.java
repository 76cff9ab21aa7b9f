/*
 * Forwards a click on a tagged city view to the adapter's listener, using the City2 stored as the
 * view's tag; any other tag type makes the cast throw.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class CityTagClickListener implements View.OnClickListener {
    final CityListAdapter controller;

    CityTagClickListener(CityListAdapter adapter) {
        controller = adapter;
    }

    @Override
    public final void onClick(View baseView) {
        final City2 city = (City2) baseView.getTag();
        controller.listener.onCityClick(city);
    }
}
