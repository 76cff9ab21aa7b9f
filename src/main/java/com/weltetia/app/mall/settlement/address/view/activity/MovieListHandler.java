/*
 * Click listener for the suggestion list: the tapped AutoCompleteAddress fills the detail field,
 * the suggestions give way to the receiver block, and a click event carrying the suggestion's
 * title, id, request id and row is sent through JDMtaUtils.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.AutoCompleteAddress;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

/**
 * A tapped suggestion becomes the detail address; the tap is reported with the request it came
 * from and its 1-based row.
 */
final class MovieListHandler implements AdapterView.OnItemClickListener {
    final NewAddressBaseActivityNew activity;
    final String requestId;

    MovieListHandler(NewAddressBaseActivityNew activity, String requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AutoCompleteAddress address = (AutoCompleteAddress) parent.getItemAtPosition(position);
        // A null row is dropped before reporting, so no event is sent.
        if (address == null) {
            return;
        }
        activity.reportSearchClick();
        if (!TextUtils.isEmpty(address.title)) {
            activity.detailAddressEdit.setText(address.title);
            activity.detailAddressEdit.setSelection(address.title.length());
        }
        activity.autoCompleteList.setVisibility(View.GONE);
        activity.userLayout.setVisibility(View.VISIBLE);
        JSONObject json = new JSONObject();
        try {
            // The "" + prefix turns each value into text, so a null title or id is sent as "null".
            json.put("name", "" + address.title);
            json.put("poiid", "" + address.id);
            json.put("reqid", "" + requestId);
            // Rows are reported from 1: position 0 is sent as "1".
            json.put("pos", "" + (position + 1));
        } catch (Exception e) {
            // Stack traces print only with debug logging; the event is still sent with whatever
            // was put before the failure.
            if (Log.D) {
                e.printStackTrace();
            }
        }
        JDMtaUtils.onClick(activity.getThisActivity(), "Tencent_Address_Status", activity.getClass().getSimpleName(), json.toString());
    }
}
