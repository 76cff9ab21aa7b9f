/*
 * Requests pages of getCommentWareList from the comment host, ten wares per page filtered by
 * status, and reports them through a WareLoadListener. Only one request runs at a time, guarded by
 * isQuerying, which WareLoadCallback clears on response or error. The type value is never sent to
 * the server; it is passed back to the listener with each result.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.entity.BannerInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WareCommentLoader {
    BaseActivity mActivity;
    boolean isQuerying = false;
    public boolean hasMore = true;
    public int pageIndex;
    int savedPageIndex;
    int type;
    String status;
    WareLoadListener listener;
    private int listMode = 0;

    public WareCommentLoader(BaseActivity activity, int type, String status, int listMode) {
        this.mActivity = activity;
        this.type = type;
        this.status = status;
        this.listMode = listMode;
    }

    public WareCommentLoader(BaseActivity activity, int type, String status) {
        this(activity, type, status, 0);
    }

    public final void setListener(WareLoadListener listener) {
        this.listener = listener;
    }

    public final void fetchData(final boolean refresh) {
        // A non-refresh call during a running request posts RefreshCompleteRunnable instead; a
        // refresh call is dropped with no callback.
        if (this.isQuerying) {
            if (Log.D) {
                Log.d("EvaluateCenterPageLoader", "BUGTEST-->mIsQueryComment-->" + this.isQuerying);
            }
            if (!refresh && this.listener != null) {
                this.mActivity.post(new RefreshCompleteRunnable(this));
                return;
            }
            return;
        }
        // refresh false restarts from page 1 and resets hasMore, so the request below always runs;
        // refresh true keeps pageIndex and runs only while hasMore is true.
        if (!refresh) {
            this.pageIndex = 1;
            this.hasMore = true;
        }
        if (!refresh || this.hasMore) {
            this.isQuerying = true;
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setHost(Configuration.getCommentHost());
            httpSetting.setFunctionId("getCommentWareList");
            httpSetting.setNotifyUser(true);
            // listMode 1 adds isPubSuccess=yes; the three-argument constructor passes 0, which
            // does not.
            if (this.listMode == 1) {
                httpSetting.putJsonParam("isPubSuccess", "yes");
            }
            httpSetting.setEffectState(1);
            httpSetting.putJsonParam("status", this.status);
            // Example: pageIndex 2 sends pageIndex "2" with pageSize "10".
            httpSetting.putJsonParam("pageIndex", String.valueOf(this.pageIndex));
            httpSetting.putJsonParam("pageSize", "10");
            httpSetting.setListener(new WareLoadCallback(this, refresh));
            this.mActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * WareLoadCallback.onError restores pageIndex from this value.
     */
    public final void setSavedPageIndex(int i) {
        this.savedPageIndex = i;
    }

    interface WareLoadListener {
        void onLoadFailed(int type, boolean refresh);

        void onRefreshComplete();

        void onWaresLoaded(int type, boolean refresh, ArrayList<CommentWareInfo2> list, HashMap<String, String> map, List<BannerInfo> bannerInfos);
    }
}
