/*
 * Handles the recharge-record reply. On success it takes at most three records, turns each mobile
 * into a plain 11-character number when needed, and saves it with its name as a history entry.
 * Errors are only logged when debug logging is on. A reply with an error or without records
 * changes nothing.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * queryPczRecord 的返回：用户充值过的号码（records: [{mobile（加密）, name}]，新的在前）存入历史号码
 */
final class RecordQueryListener implements HttpGroup.OnAllListener {
    final PhoneChargeActivity activity;
    final String eventId;

    RecordQueryListener(PhoneChargeActivity activity, String eventId) {
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d("RecordQueryListener", eventId + " queryPczRecord error");
        }
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // The reply counts as a success only when getErrorString returns an empty string for its
        // code, errorCode and errorMessage.
        if (json == null || !"".equals(ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
                json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage")))) {
            return;
        }
        JSONArrayPoxy records = json.getJSONArrayOrNull("records");
        if (records == null) {
            return;
        }
        // 旧的先存，最新的号码最后存入，排在历史第一位
        for (int i = Math.min(records.length(), 3) - 1; i >= 0; i--) {
            JSONObjectProxy record = records.getJSONObjectOrNull(i);
            if (record == null) {
                continue;
            }
            String mobile = record.optString("mobile", "");
            // A value of exactly 11 characters is taken as plain. Any other length is decoded, and
            // decodeMobile returns a value that does not decrypt unchanged.
            if (mobile.length() != 11) {
                mobile = ChargeMobileUtils.decodeMobile(mobile);
            }
            // A record whose number is still not 11 characters after decoding is skipped.
            if (mobile != null && mobile.length() == 11) {
                String name = record.optString("name", "");
                // The entry is saved as "number|name". An empty name becomes one space, so there
                // is always text after the bar.
                PhoneFlowChargeFragment.saveHistoryPhone(mobile + "|" + ("".equals(name) ? " " : name), activity);
            }
        }
    }
}
