/*
 * Handles the reply to the pick-date request. The activity parses the pickDates array into
 * mPickDatesList, then a date is chosen for display and the unableMessage tip is passed on. The
 * saved self-pick shipment's codDate is matched against each entry's id. The first match's name is
 * bound; if nothing matches, the name of the first list entry is used. A null body leaves
 * everything untouched, and errors are only logged.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

import com.weltetia.common.entity.PickDates;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;

import org.json.JSONArray;

class SelectPaymentAndDeliveryActivity$23 implements HttpGroup.OnCommonListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$23(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        this.activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
        }
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        if (jsonObject != null) {
            if (Log.D) {
                Log.d(SelectPaymentAndDeliveryActivity.TAG, "paymentType==== " + jsonObject.toString());
            }
            boolean found;
            // Whatever parsePickDateJsonArray1 returns replaces mPickDatesList, so an earlier list
            // is not kept.
            JSONArray pickDatesArray = jsonObject.optJSONArray("pickDates");
            this.activity.mPickDatesList = this.activity.parsePickDateJsonArray1(pickDatesArray);
            String unableMessage = jsonObject.optString("unableMessage");
            // For a null or empty list no date is bound, but the tip below is still applied.
            if (!(this.activity.mPickDatesList == null || this.activity.mPickDatesList.isEmpty())) {
                found = false;
                Iterator it = this.activity.mPickDatesList.iterator();
                while (it.hasNext()) {
                    PickDates pickDates = (PickDates) it.next();
                    // TextUtils.equals treats two nulls as equal. Example: with ids a, b and c and
                    // codDate b, b's name is bound and the loop stops.
                    if (TextUtils.equals(pickDates.getId(), this.activity.mSelfPickShipment.getCodDate())) {
                        this.activity.bindPickDate(pickDates.getName());
                        found = true;
                        break;
                    }
                }
                // fall back to the first date when the saved one is not offered
                if (!found) {
                    this.activity.bindPickDate(((PickDates) this.activity.mPickDatesList.get(0)).getName());
                }
            }
            // Runs for every non-null body, even when no date list came back.
            this.activity.optionPickBanDateTip(unableMessage);
        }
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "onError()");
        }
    }
}
