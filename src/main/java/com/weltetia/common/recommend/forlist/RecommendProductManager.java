/*
 * Holds the recommendation list state for one screen, which is identified by the source code
 * mFrom. The first load creates a RecommendListLoader whose JSON params carry the source, an event
 * id, optional SKUs and a tips flag on the home page. Later loads ask that loader for the next
 * page. The RecommendUtil built in the constructor receives the footer state and owns the exposure
 * store. Subclasses redraw through onRefreshListData and can override the empty hooks. Tips events
 * are tracked through productClick and isFromTips.
 */
package com.weltetia.common.recommend.forlist;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.recommend.ExpoDataStore;
import com.weltetia.common.recommend.RecommendDataLoader;
import com.weltetia.common.recommend.RecommendMtaUtils;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendTipsEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecommendProductManager {
    private final String TAG = RecommendProductManager.class.getSimpleName();
    /**
     * These source codes are sent as the "source" request param. FROM_HOME_PAGE also requests
     * recommendation tips and resets the tips state on exposure.
     */
    public static final int FROM_PAYSUCCESS = 2;

    public static final int FROM_MYJD = 0;
    public static final int FROM_MYCONCERN = 1;
    public static final int FROM_ORDER_DETAIL = 3;
    public static final int FROM_ORDER_TRACE = 4;
    public static final int FROM_SHOPPINGCAR = 6;
    public static final int FROM_HOME_PAGE = 9;
    public static final int FROM_OFTEN_BUY_LIST = 10;
    public static final int FROM_CONFIRMGOODSSUCCESS = 13;
    BaseActivity mActivity;
    int mFrom;
    /**
     * While this is false, onBottomPullUp starts a load. reSet and refreshData clear it.
     */
    boolean mHasData = false;
    /**
     * Key of the most recent tips event that did not directly follow a click.
     */
    int isFromTips = 0;
    boolean productClick = false;
    ArrayList<RecommendItem> mDataList = new ArrayList<>();
    Handler mMainHandler;
    RecommendDataLoader mDataLoader;
    RecommendUtil recommendUtil;

    RecommendProduct feedbackProduct;

    private String[] mSkus;

    public RecommendProductManager(BaseActivity activity, int from, String[] skus) {
        this.mFrom = from;
        mSkus = skus;
        // The handler is bound to the main looper so posted work runs on the UI thread whichever
        // thread created the manager.
        mMainHandler = new Handler(Looper.getMainLooper());
        this.mActivity = activity;
        recommendUtil = new RecommendUtil(activity, this);
        recommendUtil.setClickedListener(new ManagerRecommendClickListener(this));
    }


    public RecommendUtil getRecommendUtil() {
        return recommendUtil;
    }


    /**
     * Subclasses can override these empty hooks. The base class does nothing with them.
     */
    protected void setHeadText(String s) {

    }


    /**
     * For the events click, key 5, key 7: productClick becomes true, then returns to false while
     * isFromTips is left unchanged, and then isFromTips becomes 7.
     */
    public void setTipsEvent(RecommendTipsEvent event) {
        if (event != null) {
            if (Log.D) {
                Log.e(TAG, event.mKey + "---" + event.isClick);
            }

            // 点击事件：记下标志
            if (event.isClick) {
                productClick = true;
            } else if (productClick) {// 如果是点击事件后的第一个tips事件
                productClick = false;
            } else {// 记录tips来源
                isFromTips = event.mKey;
            }
        }
    }

    /**
     * The first call builds the loader and shows page one. Later calls ask the same loader for the
     * next page.
     */
    public void loadRecommendData() {
        if (mDataLoader == null) {
            initPageDataLoader();
        } else {
            mDataLoader.tryShowNextPage();
        }
    }

    /**
     * The new SKUs are pushed into an existing loader's params before loading, so the next request
     * uses them.
     */
    public void loadRecommendData(String[] skuids) {

        mSkus = skuids;
        updateDataLoaderSkus();

        loadRecommendData();
    }

    /**
     * With no data, this either creates the loader or makes the existing one show page one again.
     */
    public synchronized void onBottomPullUp() {
        if (!mHasData) {
            if (mDataLoader == null) {
                initPageDataLoader();
            } else {
                mDataLoader.showPageOne();
            }
        }
    }

    protected void onRecommendTips(RecommendProduct product) {

    }

    protected void onRecommendAddCar(RecommendProduct product) {

    }

    protected void onRecommendAddCar(RecommendProduct product, String value) {

    }

    /**
     * The remaining count is checked before removal. With 10 items and position 7, only 3 remain,
     * so more are loaded. If the list becomes empty, reSet drops the loader and loadRecommendData
     * builds a new one, which then receives the feedback. product must be non-null.
     */
    protected void onRecommendLongClick(RecommendProduct product, int position) {
        // 长按移除时剩余不足4条则加载更多
        if (mDataList.size() - position < 4) {
            loadRecommendData();
        }

        if (position < mDataList.size()) {
            mDataList.remove(position);
        }
        onRefreshListData();

        ToastUtils.showToastInCenter(mActivity, (byte) 2, mActivity.getResources().getString(R.string.no_recommend_string), 0);

        if (mDataList.size() == 0) {
            reSet();
            loadRecommendData();
        }

        if (mDataLoader != null) {
            mDataLoader.recommendFeedBack(product.wareId, 0, 2);
        }

        RecommendMtaUtils.deleteProductClickMta(mActivity, product, mFrom);
    }

    public boolean hasData() {
        return mHasData;
    }

    public int getFrom() {
        return mFrom;
    }

    public void setRecommendVisible(boolean visible) {
        if (recommendUtil != null) {
            recommendUtil.setVisible(visible);
        }
    }

    /**
     * Destroys the loader so the next load rebuilds it with the current SKUs. It also sets footer
     * state 0.
     */
    public void reSet() {
        if (mDataLoader != null) {
            mDataLoader.onDestroy();
            mDataLoader = null;
        }
        recommendUtil.setFootState(0);
        mHasData = false;
    }

    /**
     * refresh discards the loader, while refreshData keeps it and only shows page one again.
     */
    public void refresh() {
        reSet();
        onBottomPullUp();
    }

    public void refreshData() {
        mHasData = false;
        onBottomPullUp();
    }

    /**
     * Returns false before any loader exists.
     */
    public boolean isLoadFinish() {
        return mDataLoader != null ? mDataLoader.isLoadedLastPage() : false;
    }

    public void setExpoNum(int position) {
        if (recommendUtil == null) {
            return;
        }
        ExpoDataStore expoStore = recommendUtil.getExpoDataStore();
        if (expoStore != null) {
            expoStore.setExpoNum(position);
        }
    }

    /**
     * On the home page, this sends a non-click tips event with key 0 first. Per setTipsEvent, that
     * either clears productClick or sets isFromTips to 0.
     */
    public void sendExposureMta() {
        if (mFrom == FROM_HOME_PAGE) {
            setTipsEvent(new RecommendTipsEvent(false, 0));
        }
        if (recommendUtil == null) {
            return;
        }
        ExpoDataStore expoStore = recommendUtil.getExpoDataStore();
        if (expoStore != null) {
            expoStore.sendExpoMta(mActivity);
        }
    }

    /**
     * mDataLoader is assigned before the try block. If a put fails, the loader exists but has no
     * params set and has not shown page one.
     */
    private void initPageDataLoader() {
        mDataLoader = new RecommendListLoader(this, mActivity, null);
        try {
            JSONObject params = new JSONObject();
            params.put("source", mFrom);

            if (mFrom == FROM_HOME_PAGE) {
                params.put("needRecomTips", 1);
            }

            params.put("eventId", JDMtaUtils.getLastEventId());

            // SKUs are added only when there is at least one.
            if (mSkus != null && mSkus.length > 0) {
                JSONArray skus = new JSONArray();
                for (int i = 0; i < mSkus.length; ++i) {
                    skus.put(i, mSkus[i]);
                }
                params.put("skus", skus);
            }
            mDataLoader.setParams(params);
            mDataLoader.showPageOne();
        } catch (JSONException e) {
        }

    }

    protected abstract void onRefreshListData();

    public synchronized void setSkus(String[] skus) {
        mSkus = skus;
        updateDataLoaderSkus();
    }

    /**
     * This only acts when a loader exists. Otherwise initPageDataLoader reads mSkus later. A null
     * or empty array leaves the previous "skus" param in place.
     */
    private void updateDataLoaderSkus() {
        if (mDataLoader != null) {
            try {
                if (mSkus != null && mSkus.length > 0) {
                    JSONArray skus = new JSONArray();
                    for (int i = 0; i < mSkus.length; ++i) {
                        skus.put(i, mSkus[i]);
                    }
                    mDataLoader.getParams().put("skus", skus);
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On a JSON error, this returns the items parsed before the failing element. An empty array
     * gives an empty list.
     */
    public ArrayList<RecommendItem> toRecomendList(JSONArrayPoxy json) {
        ArrayList<RecommendItem> mList = null;
        try {
            mList = new ArrayList<>();
            int length = json.length();
            for (int i = 0; i < length; ++i) {
                mList.add(new RecommendItem(json.getJSONObject(i)));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return mList;
    }

    /**
     * Sets footer state 3 on the shared RecommendUtil.
     */
    final void noData() {
        recommendUtil.setFootState(3);
    }

}
