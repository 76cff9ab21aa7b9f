/*
 * Processes the main list response for a requested tab gid. onEnd parses tabs from groups,
 * products from miaoShaList, plus the detail, newAccount and toastMsg entries. It updates fragment
 * state directly (tabs, timeMillis, emptyText, the remaining-time cache) and posts runnables for
 * each view change: ShowTabsRunnable, then UpdateAdapterRunnable, then the account and toast work.
 * onError posts either the full error view, when no pager adapter exists yet, or a per-page load
 * failure.
 */
package com.weltetia.app.mall.miaosha;

import android.text.TextUtils;

import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

final class MiaoShaListResponseListener implements HttpGroup.OnAllListener {
    /**
     * forceRefresh makes ShowTabsRunnable restart the countdown and redraw tabs, and makes
     * UpdateAdapterRunnable clear all adapter data, even when the tabs did not change.
     */
    final boolean forceRefresh;
    final ExceptionReporter reporter;
    /**
     * The requested tab gid. With -1, ScrollToTabRunnable marks page 0, ShowTabsRunnable always
     * redraws, and a new adapter is built with the products passed straight into its constructor.
     */
    final int gid;
    final MiaoShaListFragment fragment;

    MiaoShaListResponseListener(MiaoShaListFragment miaoShaListFragment, int i, ExceptionReporter exceptionReporter, boolean z) {
        this.fragment = miaoShaListFragment;
        this.gid = i;
        this.reporter = exceptionReporter;
        this.forceRefresh = z;
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        Log.d("MiaoShaListFragment", " -->> onError doMiaoShaList()");
        if (this.fragment.pagerAdapter == null) {
            this.fragment.post(new ShowErrorViewRunnable(this));
        } else {
            this.fragment.post(new ScrollToTabRunnable(this));
        }
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        long currentTimeMillis;
        Log.d("MiaoShaListFragment", " -->> onEnd doMiaoShaList() ->> json = " + httpResponse.getJSONObject());
        try {
            currentTimeMillis = System.currentTimeMillis();
            JSONArrayPoxy miaoShaAddress = httpResponse.getJSONObject().getJSONArrayOrNull("miaoShaList");
            JSONArrayPoxy groups = httpResponse.getJSONObject().getJSONArrayOrNull("groups");
            JSONObjectProxy top = httpResponse.getJSONObject().getJSONObjectOrNull("detail");
            // A missing groups or miaoShaList array is reported, but processing goes on after the
            // report.
            if (groups == null || miaoShaAddress == null) {
                this.reporter.reportHttpBusinessException(httpResponse);
            }
            // The response's gid takes priority over the requested one. When the response has
            // none, the requested gid is used, and -1 from either source selects the first parsed
            // tab below.
            int optInt = httpResponse.getJSONObject().optInt("gid", this.gid);
            List list = MiaoShaTab.toList(groups, 5);
            // The change flag is taken before updateTabs receives the new list, and that same flag
            // is handed to both ShowTabsRunnable and UpdateAdapterRunnable.
            boolean tabsChanged = MiaoShaListFragment.isTabListChanged(this.fragment, list);
            this.fragment.updateTabs(list, tabsChanged);
            List list2 = MiaoShaProduct.toList(httpResponse.getJSONObject());
            if (!(list == null || list.isEmpty())) {
                this.fragment.timeMillis = currentTimeMillis;
                MiaoShaTab miaoShaTab;
                if (optInt == -1) {
                    optInt = ((MiaoShaTab) list.get(0)).gid;
                    miaoShaTab = (MiaoShaTab) list.get(0);
                } else {
                    miaoShaTab = this.fragment.findTabByGid(optInt, list);
                }
                if (miaoShaTab != null) {
                    // The cached remaining ms for this gid's list tag is |timeRemain| times 1000
                    // minus the few ms since timeMillis, which was just set. For example,
                    // timeRemain -1800 caches about 1800000. timeMillis is also the base that
                    // ListCountdownListener measures elapsed time from.
                    TimeRemainCache.getInstance().put(MiaoShaListFragment.getListTag(optInt), (((long) Math.abs(miaoShaTab.timeRemain)) * 1000) - (System.currentTimeMillis() - this.fragment.timeMillis));
                }
            }
            this.fragment.post(new ShowTabsRunnable(this, list, tabsChanged, top));
            // The product's position is searched only while productId is positive and the product
            // has not yet been found; otherwise the adapter receives position 0.
            int i = this.fragment.productId > 0 && !this.fragment.productFound ? MiaoShaListFragment.findProductPosition(this.fragment, list2) : 0;
            this.fragment.post(new UpdateAdapterRunnable(this, list, list2, i, optInt, tabsChanged));
            JDMtaUtils.sendCommonData(this.fragment.thisActivity, "HandSeckill_CurrentBIimpr", this.fragment.getCurrentPosition() + "_" + httpResponse.getJSONObject().optString("sourceValue"), "", "", "MiaoshaListFragment", "", "", "HandSeckill_Main", null);
            JSONObjectProxy account = httpResponse.getJSONObject().getJSONObjectOrNull("newAccount");
            if (account != null) {
                String string = account.getStringOrNull("accountImg");
                this.fragment.emptyText = account.getStringOrNull("accountJump");
                // The float image is shown only when the float view exists, accountImg is
                // non-empty, and this request was for gid -1 or for the tab that is selected now.
                if (this.fragment.floatImageView != null && string != null && !string.equals("") && (this.gid == -1 || this.gid == this.fragment.selectedId)) {
                    MiaoShaListFragment.setFloatVisible(this.fragment, true);
                    this.fragment.post(new ShowAccountImageRunnable(this, string));
                }
            } else if (this.fragment.floatImageView != null) {
                this.fragment.post(new HideAccountRunnable(this));
            }
            String optString = httpResponse.getJSONObject().optString("toastMsg", "");
            if (!(TextUtils.isEmpty(optString) || this.fragment.floatLoaded)) {
                this.fragment.post(new ShowToastRunnable(this, optString));
            }
        } catch (Exception e) {
            // Any exception is printed and reported the same way as a missing array. Runnables
            // already posted before the failure are not withdrawn.
            e.printStackTrace();
            this.reporter.reportHttpBusinessException(httpResponse);
        }
    }

    @Override
    public final void onProgress(int progress, int totalSize) {
    }

    @Override
    public final void onStart() {
    }
}
