/*
 * Handles the brand-data response: it checks the status and payload, fills the activity's timing
 * fields and product list, then posts ShareTask and BrandUiUpdateTask to update the screen. A
 * request that stops early calls one activity method instead. access$7900 handles a failed
 * request, a code other than "0" or no "data". access$8000 handles no "brandInfo" or "available"
 * set to "0". Both onEnd and onError first call access$7000 with false. Any exception thrown while
 * parsing is printed and passed to the ExceptionReporter.
 */
package com.weltetia.app.mall.miaosha;

import android.text.TextUtils;

import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class BrandDataListener implements HttpGroup.OnAllListener {
    final ExceptionReporter reporter;
    final MiaoShaBrandInnerActivity activity;

    BrandDataListener(final MiaoShaBrandInnerActivity activity, final ExceptionReporter reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(final HttpGroup.HttpResponse httpResponse) {
        MiaoShaBrandInnerActivity.access$7000(this.activity, false);
        // startTime is stamped on every response, including those that return early below.
        this.activity.startTime = System.currentTimeMillis();
        try {
            final JSONObjectProxy jSONObject = httpResponse.getJSONObject();
            // Only a code of exactly "0" counts as success.
            if (!jSONObject.optString("code").equals("0")) {
                MiaoShaBrandInnerActivity.access$7900(activity);
                return;
            }
            final JSONObjectProxy jSONObjectOrNull = jSONObject.getJSONObjectOrNull("data");
            if (jSONObjectOrNull == null) {
                MiaoShaBrandInnerActivity.access$7900(activity);
                return;
            }
            final JSONObjectProxy jSONObjectOrNull2 = jSONObjectOrNull.getJSONObjectOrNull("brandInfo");
            final String optString = jSONObjectOrNull.optString("available", "");
            if (jSONObjectOrNull2 == null || "0".equals(optString)) {
                MiaoShaBrandInnerActivity.access$8000(this.activity);
                return;
            }
            // The share entry is added only when isShare is "1" and a "share" object exists. Its
            // missing fields become "".
            if ("1".equals(jSONObjectOrNull2.optString("isShare", ""))) {
                final JSONObjectProxy jSONObjectOrNull3 = jSONObjectOrNull2.getJSONObjectOrNull("share");
                if (jSONObjectOrNull3 != null) {
                    final String optString2 = jSONObjectOrNull3.optString("avatar", "");
                    final String optString3 = jSONObjectOrNull3.optString("content", "");
                    final String optString4 = jSONObjectOrNull3.optString("title", "");
                    final String optString5 = jSONObjectOrNull3.optString("url", "");
                    final ShareInfo shareInfo = new ShareInfo(optString5, optString4, optString3, optString2, "");
                    this.activity.post(new ShareTask(this, shareInfo));
                }
            }
            this.activity.endTime = jSONObjectOrNull2.optLong("brandIdOld");
            final long optLong = jSONObjectOrNull2.optLong("startTimeRemain", 0L);
            final long optLong2 = jSONObjectOrNull2.optLong("endTimeRemain", 0L);
            // Count down to the start while it lies ahead, otherwise to the end
            this.activity.timeRemain = ((optLong > 0L) ? optLong : optLong2);
            // startTimeRemain 5000 with endTimeRemain 90000 gives timeRemain 5000 and isStarted
            // false. Values -10 and 3000 give 3000 and true. A start of exactly 0 counts as not
            // started, yet timeRemain then takes endTimeRemain.
            this.activity.isStarted = (optLong < 0L);
            // Started with a negative end remaining, for example -10 and -5, means the countdown
            // is over: onCountdownEnd runs and no list or UI task is posted.
            if (this.activity.isStarted && optLong2 < 0L) {
                this.activity.onCountdownEnd();
                return;
            }
            final JSONArrayPoxy goodsList = new JSONArrayPoxy(jSONObjectOrNull2.optJSONArray("goodsList"));
            // mList is replaced on every response, and each product is stamped with the raw
            // startTimeRemain, which may be negative.
            this.activity.mList = Product.toList(goodsList, 33);
            if (this.activity.mList != null && !this.activity.mList.isEmpty()) {
                final int size = this.activity.mList.size();
                for (int i = 0; i < size; i++) {
                    ((Product) this.activity.mList.get(i)).setStartTime(optLong);
                }
            }
            // The UI task reads timeRemain, mList and endTime from the activity, so all three must
            // be set before it is posted.
            this.activity.post(new BrandUiUpdateTask(this, jSONObjectOrNull2.optString("brandImg", ""), jSONObjectOrNull2.optString("frameColor", ""), jSONObjectOrNull2.optString("activityId", ""), jSONObjectOrNull2.optString("moduleId", "")));
            if (!TextUtils.isEmpty(jSONObjectOrNull2.optString("backImg"))) {
                this.activity.showFooterBanner(jSONObjectOrNull2.optString("backImg"));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.reporter.reportHttpBusinessException(httpResponse);
        }
        // The debug log runs after success or a caught exception, but the early returns above skip
        // it.
        if (Log.D) {
            Log.d("MiaoShaBrandInnerActivity", " -->> onEnd loadBrandData(): " + httpResponse.toString());
        }
    }

    @Override
    public final void onError(final HttpGroup.HttpError httpError) {
        MiaoShaBrandInnerActivity.access$7000(this.activity, false);
        MiaoShaBrandInnerActivity.access$7900(this.activity);
        if (Log.D) {
            Log.d("MiaoShaBrandInnerActivity", " -->> onError loadBrandData()");
        }
    }

    @Override
    public final void onProgress(final int n, final int n2) {
    }
}
