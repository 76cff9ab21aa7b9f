/*
 * Handles the main flash-sale list response: it parses the tabs, products, detail and account
 * data, updates fragment state, and posts UI work through fragment.post. The order of steps
 * matters. The tabs are compared and updated first. Then the current tab and its countdown are
 * resolved, and only then are the tab data, the adapter binding, exposure, BI impressions, the
 * account entry and any toast dispatched. Any exception reports the response and reuses onError,
 * which shows an error page when no pager adapter exists yet, and otherwise posts a tab update.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.text.TextUtils;

import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

class MiaoShaListResponseListener implements HttpGroup.OnAllListener {
    final MiaoShaListFragment fragment;
    final int gid;
    final ExceptionReporter reporter;
    final boolean useCache;

    MiaoShaListResponseListener(MiaoShaListFragment fragment, int gid,
                                ExceptionReporter reporter, boolean useCache) {
        this.fragment = fragment;
        this.gid = gid;
        this.reporter = reporter;
        this.useCache = useCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int total) {

    }

    @Override
    public void onError(HttpError error) {
        Log.d("MiaoShaListFragment", " -->> onError doMiaoShaList()");
        // onError never reads its argument, which is why the catch block in onEnd can call it with
        // null.
        if (fragment.pagerAdapter == null) {
            fragment.post(new ShowErrorRunnable(this));
        } else {
            fragment.post(new UpdateTabRunnable(this));
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        Log.d("MiaoShaListFragment", " -->> onEnd doMiaoShaList() ->> json = " + httpResponse.getJSONObject());
        try {
            // Taken before parsing so the countdown below can subtract the time spent handling
            // this response.
            long timeMillis = System.currentTimeMillis();
            JSONArrayPoxy mArray = httpResponse.getJSONObject()
                    .getJSONArrayOrNull("miaoShaList");
            JSONArrayPoxy groupArray = httpResponse.getJSONObject()
                    .getJSONArrayOrNull("groups");
            JSONObjectProxy detailObj = httpResponse.getJSONObject()
                    .getJSONObjectOrNull("detail");
            // A missing "groups" or "miaoShaList" array is reported as a business exception, but
            // processing still continues with whatever was parsed.
            if (null == groupArray || null == mArray) {
                reporter.reportHttpBusinessException(httpResponse);
            }
            // Uses the response's "gid" when present, otherwise the gid this request was made for,
            // so a request with gid -1 and no "gid" in the response leaves unusedCount at -1.
            fragment.unusedCount = httpResponse.getJSONObject()
                    .optInt("gid", gid);
            List<MiaoShaTab> tabList = MiaoShaTab.toList(
                    groupArray, 5);

            boolean changed = fragment.tabsChanged(tabList);
            fragment.updateTabs(tabList, changed);

            ArrayList<MiaoShaProduct> productList = MiaoShaProduct.toList(
                    httpResponse.getJSONObject());
            MiaoShaTab currentTab = null;
            if (null != tabList && !tabList.isEmpty()) {
                fragment.timeMillis = timeMillis;
                // With unusedCount at -1 the first tab becomes current and its gid is adopted.
                // Otherwise the tab with that gid is looked up, and the lookup may yield null.
                if (fragment.unusedCount != -1) {
                    currentTab = fragment.findTab(fragment.unusedCount, tabList);
                } else {
                    fragment.unusedCount = tabList.get(0).gid;
                    currentTab = tabList.get(0);
                }
                if (null != currentTab) {
                    // Remaining time is treated as seconds and converted to milliseconds, less the
                    // time elapsed since timeMillis. For example, timeRemain -120 with 300 ms
                    // elapsed caches 120000 - 300 = 119700 ms.
                    MiaoShaTimeCache.getInstance().putDuration(fragment.getListTag(fragment.unusedCount), Math.abs(currentTab.timeRemain) * 1000L - (System.currentTimeMillis() - fragment.timeMillis));
                }
            }
            // A one-shot switch: the first response that sees unusedEnabled moves currentGid to
            // the resolved gid, then clears the flag so later responses do not override the user's
            // tab.
            if (fragment.unusedEnabled) {
                fragment.currentGid = fragment.unusedCount;
                fragment.unusedEnabled = false;
            }
            fragment.post(new ShowTabDataRunnable(this, tabList, changed, detailObj));
            int position = 0;

            // The position stays 0 unless a product id was requested and its SKU has not yet been
            // found.
            if (fragment.productId > 0 && !fragment.skuFound) {
                position = fragment.findSkuPosition(productList);
            }

            // The gid is copied into a local int, so the posted runnable keeps this value even if
            // unusedCount changes before it runs.
            int currentGid = fragment.unusedCount;
            fragment.post(new BindAdapterRunnable(this, tabList, productList, position, currentGid, changed));
            if (null != currentTab) {
                // A positive timeRemain reports exposure type "0", and zero or negative reports
                // "1".
                fragment.reportExposure(currentTab.displayTime, currentTab.timeRemain > 0 ? "0" : "1", productList);
            }
            // The key is the first tab's gid for the initial request (gid -1), otherwise the
            // request's gid. The value is tab index, underscore, sourceValue. For example, index 2
            // and sourceValue "s" give "2_s".
            fragment.currentBiParams.put(gid == -1 ? fragment.gidByIndex.get(0) : gid, fragment.getTabIndex(gid) + "_" + httpResponse.getJSONObject().optString("sourceValue"));
            if (gid == -1) {
                JDMtaUtils.sendCommonData(
                        fragment.thisActivity, "HandSeckill_CurrentBIimpr", (String) fragment.currentBiParams.get(fragment.gidByIndex.get(0)),
                        "", "", "MiaoshaListFragment", "",
                        "", "HandSeckill_Main", null);
                Log.i("MiaoShaListFragment", "onEnd() -- >> HandSeckill_CurrentBIimpr = " + fragment.currentBiParams.get(fragment.gidByIndex.get(0)));
            } else {
                // For a specific tab, the impression is sent only if that tab is the one on
                // screen. Otherwise it waits until onPageSelected sends the stored value.
                if (gid == fragment.gidByIndex.get(fragment.currentPosition)) {
                    JDMtaUtils.sendCommonData(
                            fragment.thisActivity, "HandSeckill_CurrentBIimpr", (String) fragment.currentBiParams.get(gid),
                            "", "", "MiaoshaListFragment", "",
                            "", "HandSeckill_Main", null);
                    Log.i("MiaoShaListFragment", "onEnd() -- >> HandSeckill_CurrentBIimpr = " + fragment.currentBiParams.get(gid));
                }
            }

            JSONObjectProxy accountObj = httpResponse.getJSONObject()
                    .getJSONObjectOrNull("newAccount");
            if (accountObj != null) {
                String imgUrl = accountObj.getStringOrNull("accountImg");
                fragment.pageTag = accountObj.getStringOrNull("accountJump");
                if (null != fragment.newAccountImage && null != imgUrl && !imgUrl.equals("")) {
                    // The entry is shown only for the initial load or for the tab currently
                    // displayed, so a background tab's response does not replace it.
                    if (gid == -1 || gid == fragment.currentGid) {
                        fragment.hasNewAccountEntry = true;
                        fragment.post(new ShowMessageRunnable(this, imgUrl));
                    }
                }
            } else {
                if (null != fragment.newAccountImage) {
                    fragment.post(new HideProgressRunnable(this));
                }
            }

            String toastMsg = httpResponse.getJSONObject().optString(
                    "toastMsg", "");
            // A non-empty toastMsg is shown only while unusedFlag is false.
            if (!TextUtils.isEmpty(toastMsg) && !fragment.unusedFlag) {
                fragment.post(new ShowToastRunnable(this, toastMsg));
            }

        } catch (Exception e) {
            e.printStackTrace();
            reporter.reportHttpBusinessException(httpResponse);
            onError(null);
        }
    }

}
