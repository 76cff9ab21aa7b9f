/*
 * Handles the response to the cut request. When code and cutStatus are both "0", it copies the
 * first sec_comp entry onto the activity, requests cut info, plays sound 1, vibrates, records
 * cutStartTime, sends handler message 5 and sets the shared static cutState to 1. Any other
 * result, or a transport error, marks the cut failed, sets tipText, sends message 6 and sets
 * cutState to -1.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

/**
 *         砍价接口请求listener
 */
final class CutRequestListener implements HttpGroup.OnAllListener {
    final CuttingActivity activity;

    CutRequestListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {

        JSONObjectProxy jSONObjectProxy = httpResponse.getJSONObject();
        try {
            String code = jSONObjectProxy.optString("code");
            String cutStatus = jSONObjectProxy.optString("cutStatus");
            // Both code and cutStatus must equal "0"; any other value of either one takes the
            // failure branch.
            if (code.equals("0") && cutStatus.equals("0")) {
                JSONObjectProxy obj = jSONObjectProxy.getJSONArray("sec_comp").getJSONObject(0);
                // Each key is read with getString, so a missing key throws JSONException, which is
                // only printed. Fields already copied stay set, and the request, sound, vibration,
                // message and cutState steps after it do not run.
                this.activity.requestFunctionId = obj.getString("gwfuncId");
                this.activity.funcId = obj.getString("funcId");
                this.activity.bsId = obj.getString("bsid");
                this.activity.expires = obj.getString("expires");
                this.activity.interval = obj.getString("interval");
                this.activity.type = obj.getString("type");
                this.activity.requestCutInfo();
                this.activity.playSound(1);
                this.activity.vibrator.vibrate(this.activity.vibrateWinPattern, -1);
                // CutAnimationListener measures from this time to hold the result back for at
                // least four seconds.
                this.activity.cutStartTime = System.currentTimeMillis();
                if (this.activity.mHandler != null) {
                    this.activity.mHandler.sendEmptyMessage(5);
                }
                CuttingActivity.cutState = 1;
            } else {
                CuttingActivity.setCutFailed(this.activity, true);
                // An empty or missing errorMessage falls back to the timeout text.
                this.activity.tipText = jSONObjectProxy.optString("errorMessage");
                if (this.activity.tipText == null || "".equals(this.activity.tipText)) {
                    this.activity.tipText = this.activity.getString(R.string.kan_a_kan_get_cutting_timeout);
                }
                if (this.activity.mHandler != null) {
                    this.activity.mHandler.sendEmptyMessage(6);
                }
                CuttingActivity.cutState = -1;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        jSONObjectProxy.toString();

    }

    public final void onError(HttpGroup.HttpError httpError) {
        CuttingActivity.setCutFailed(this.activity, true);
        // A transport error leaves tipText empty rather than using the timeout text that the
        // failure branch falls back to.
        this.activity.tipText = "";
        if (this.activity.mHandler != null) {
            this.activity.mHandler.sendEmptyMessage(6);
        }
        CuttingActivity.cutState = -1;
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onStart() {
    }
}
