/*
 * Parses the brand-special page response and sets the brand activity's state from it. onEnd checks
 * the result code and the data object, records the page source and timing fields on the activity,
 * and fills its product list. It then posts share and update runnables back to the activity. A
 * failed check or an exception ends on the activity's error view, while a missing brand or an
 * unavailable page shows the over view instead. onError only clears the loading flag and shows the
 * error view.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.text.TextUtils;

import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class BrandDataListener implements HttpGroup.OnAllListener {
        final ExceptionReporter reporter;
        final MiaoShaBrandInnerActivity activity;

        BrandDataListener(MiaoShaBrandInnerActivity activity, ExceptionReporter exceptionReporter) {
            this.activity = activity;
            this.reporter = exceptionReporter;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int max, int progress) {
        }

        @Override
        public void onError(HttpError httpError) {
            this.activity.isLoading = false;
            this.activity.initErrorView();
            if (Log.D) {
                Log.d("MiaoShaBrandInnerActivity", " -->> onError loadBrandData()");
            }
        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            this.activity.isLoading = false;
            // Recorded before any parsing, so it is set even when the response is rejected below.
            this.activity.localTimeBase = System.currentTimeMillis();
            try {
                JSONObjectProxy jsonObject = httpResponse.getJSONObject();
                // Any code other than the string "0" shows the error view and stops.
                if (!jsonObject.optString("code").equals("0")) {
                    this.activity.initErrorView();
                    return;
                }
                JSONObjectProxy data = jsonObject.getJSONObjectOrNull("data");
                if (data == null) {
                    this.activity.initErrorView();
                    return;
                }
                // pageSource is stored first because the impression event on the next line sends
                // it.
                this.activity.pageSource = data.optString("sourceValue");
                JDMtaUtils.sendCommonData(this.activity, "BrandSpecial_Biimpr", this.activity.pageSource, "", "", "", "", "", "HandSeckill_Main", null);
                JSONObjectProxy brandInfo = data.getJSONObjectOrNull("brandInfo");
                String available = data.optString("available", "");
                // A null brandInfo, or available equal to "0", shows the page as over rather than
                // as an error. A missing available key gives "" and does not take this path.
                if (brandInfo == null || "0".equals(available)) {
                    this.activity.showOverView();
                    return;
                }
                // Share info is built only when isShare is "1" and a share object exists. Missing
                // share fields become empty strings.
                if ("1".equals(brandInfo.optString("isShare", ""))) {
                    JSONObjectProxy share = brandInfo.getJSONObjectOrNull("share");
                    if (share != null) {
                        String avatar = share.optString("avatar", "");
                        String content = share.optString("content", "");
                        String title = share.optString("title", "");
                        String url = share.optString("url", "");
                        ShareInfo shareInfo = new ShareInfo(url, title, content, avatar, "");
                        this.activity.post(new BrandSpecialShareRunnable(this, shareInfo));
                    }
                }
                this.activity.lastSyncTime = brandInfo.optLong("brandIdOld");
                long startTimeRemain = brandInfo.optLong("startTimeRemain", 0L);
                long endTimeRemain = brandInfo.optLong("endTimeRemain", 0L);
                // A positive startTimeRemain means the brand has not started, so the countdown
                // targets the start. For example, start 3600000 gives timeRemain 3600000 and
                // isStarted false. Start -5 with end 7200000 gives timeRemain 7200000 and
                // isStarted true. A start of exactly 0 uses the end value, but isStarted stays
                // false.
                this.activity.timeRemain = startTimeRemain > 0L ? startTimeRemain : endTimeRemain;
                this.activity.isStarted = startTimeRemain < 0L;
                // A brand that has started and whose end has also passed is treated as finished.
                // No product list is built and no update runnable is posted.
                if (this.activity.isStarted && endTimeRemain < 0L) {
                    this.activity.onCountdownFinished();
                    return;
                }
                String brandImg = brandInfo.optString("brandImg", "");
                String frameColor = brandInfo.optString("frameColor", "");
                JSONArrayPoxy jsonArrayPoxy = new JSONArrayPoxy(brandInfo.optJSONArray("goodsList"));
                // mList is replaced on each successful parse. Every product receives the same
                // startTimeRemain.
                this.activity.mList = Product.toList(jsonArrayPoxy, 33);
                if (this.activity.mList != null && !this.activity.mList.isEmpty()) {
                    int size = this.activity.mList.size();
                    for (int i = 0; i < size; i++) {
                        ((Product) this.activity.mList.get(i)).setStartTime(startTimeRemain);
                    }
                }
                String activityId = brandInfo.optString("activityId", "");
                String moduleId = brandInfo.optString("moduleId", "");
                this.activity.post(new BrandSpecialUpdateRunnable(this, brandImg, frameColor, activityId, moduleId));
                // The footer image is added only when backImg is non-empty.
                if (!TextUtils.isEmpty(brandInfo.optString("backImg"))) {
                    this.activity.addFooterImage(brandInfo.optString("backImg"));
                }
            } catch (Exception e) {
                // Parse failures are printed and reported as business exceptions. The error view is
                // shown on this path.
                e.printStackTrace();
                this.reporter.reportHttpBusinessException(httpResponse);
                this.activity.initErrorView();
            }
            // The early returns above skip this debug log. It runs only after the try block
            // completes or after its catch.
            if (Log.D) {
                Log.d("MiaoShaBrandInnerActivity", " -->> onEnd loadBrandData(): " + httpResponse.toString());
            }
        }
    }
