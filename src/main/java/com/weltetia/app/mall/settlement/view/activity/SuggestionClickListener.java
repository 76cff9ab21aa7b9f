/*
 * Handles a tap on an address suggestion. It reports a pending associate click once, copies the
 * suggestion's title into the detail field, hides the list and shows the user layout. It then
 * sends a click event with the title, id, request id and position.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.AutoCompleteAddress;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    final SuggestionListUpdater owner;

    SuggestionClickListener(SuggestionListUpdater suggestionListUpdater) {
        this.owner = suggestionListUpdater;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // associateClickPending is reset after reporting, so only the first tap after the flag is
        // set sends the report.
        if (this.owner.activity.associateClickPending) {
            this.owner.activity.reportAssociateClick();
            this.owner.activity.associateClickPending = false;
        }
        AutoCompleteAddress autoCompleteAddress = (AutoCompleteAddress) adapterView.getItemAtPosition(position);
        if (autoCompleteAddress != null) {
            String title = autoCompleteAddress.title;
            // An empty title leaves the field unchanged, but the list still closes.
            if (!TextUtils.isEmpty(title)) {
                this.owner.activity.detailAddressEdit.setText(title);
                // Puts the cursor at the end of the inserted title.
                this.owner.activity.detailAddressEdit.setSelection(title.length());
            }
            this.owner.activity.addressAutoCompleteList.setVisibility(View.GONE);
            this.owner.activity.setVisibilityAsync(this.owner.activity.userLayout, View.VISIBLE);
            JSONObject eventJson = new JSONObject();
            try {
                // String concatenation turns a null title or id into the text null instead of
                // failing.
                eventJson.put("name", "" + autoCompleteAddress.title);
                eventJson.put("poiid", "" + autoCompleteAddress.id);
                eventJson.put("reqid", "" + this.owner.requestId);
                // The position is sent 1-based, so the first row, at position 0, is sent as 1.
                eventJson.put("pos", "" + (position + 1));
                if (Log.D) {
                    Log.d(this.owner.activity.TAG, "腾讯地址联想埋点：" + eventJson.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The event is sent even if building the JSON failed part way.
            JDMtaUtils.onClick(this.owner.activity.getThisActivity(), "Tencent_Address_Status", EditOrderAddressActivityNew.class.getSimpleName(), eventJson.toString());
        }
    }
}
