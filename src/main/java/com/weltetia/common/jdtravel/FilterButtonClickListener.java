/*
 * Dispatches clicks in the flight list's filter popup by view id. Reset clears the filters and
 * cancel closes the popup. OK reports the click through JDMtaUtils, applies the filters, scrolls
 * to the top and closes the popup. The four filter tabs are handed to
 * FlightListActivity.onFilterRadioClick.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FilterButtonClickListener implements View.OnClickListener {
    final FlightListActivity listActivity;

    FilterButtonClickListener(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_reset_btn:
                listActivity.resetFilters();
                break;
            case R.id.filter_cancel_btn:
                // The null and isShowing checks let cancel run when the popup was never built or
                // is already closed.
                if (listActivity.filterPopup != null && listActivity.filterPopup.isShowing()) {
                    listActivity.filterPopup.dismiss();
                }
                break;
            case R.id.filter_ok_btn:
                JDMtaUtils.onClickWithPageId(listActivity, "AirTicket_Query_Screen_Confirm", listActivity.getClass().getSimpleName(), "AirTicket_SearchResult");
                FlightListActivity.applyFilters(listActivity);
                // Jumps to the first row so the filtered list is seen from its start.
                listActivity.mList.setSelection(0);
                if (listActivity.filterPopup != null && listActivity.filterPopup.isShowing()) {
                    listActivity.filterPopup.dismiss();
                }
                break;
            case R.id.filter_radio_deptime:
            case R.id.filter_radio_airline:
            case R.id.filter_radio_planestyle:
            case R.id.filter_radio_airport:
                // The clicked id is passed on, so one handler serves all four tabs; ids not listed
                // here fall through with no action.
                FlightListActivity.onFilterRadioClick(listActivity, view.getId());
                break;
        }
    }
}
