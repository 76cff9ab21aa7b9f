/*
 * Loads the paged recommendation list, parses each HTTP page and feeds it into the shared
 * RecommendProductManager. toList turns a response into RecommendData; the first page also carries
 * the exposure count and guide, and every page carries its title and reason list. showNextPageData
 * receives the items and other data, replacing the manager's list on page one and appending on
 * later pages. The onOnePage callbacks move the footer state or switch to the no-data view, and
 * hasInit remembers across pages whether any page has returned items.
 */
package com.weltetia.common.recommend.forlist;

import android.text.TextUtils;
import android.widget.ListView;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.recommend.RecommendDataLoader;
import com.weltetia.common.recommend.entity.RecommendData;
import com.weltetia.common.recommend.entity.RecommendGuide;
import com.weltetia.common.recommend.entity.RecommendOtherData;
import com.weltetia.common.recommend.entity.WareInfoReason;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import com.weltetia.common.recommend.entity.RecommendItem;

import java.util.ArrayList;
import java.util.List;

class RecommendListLoader extends RecommendDataLoader {

    final RecommendProductManager manager;

    boolean hasInit = false;//是否已经有数据的标识，只要后台返回的数据列表中有值即可，不管它是否有效

    RecommendListLoader(RecommendProductManager manager, IMyActivity iMyActivity, ListView lv) {
        super(iMyActivity, lv);
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected RecommendData toList(HttpResponse rps) {
        JSONObjectProxy jo = rps.getJSONObject();
        RecommendData pageData;
        if (jo != null) {
            try {
                pageData = new RecommendData();
                RecommendOtherData otherData = new RecommendOtherData();
                // Exposure count and guide are read only for page 1; on later pages otherData
                // keeps its defaults.
                if (manager.mDataLoader != null && manager.mDataLoader.getPageNo() == 1) {
                    // A missing exposeNum becomes 100.
                    otherData.setExposeNum(jo.optInt("exposeNum", 100));
                    String recommendGuide = jo.optString("fbWizard");
                    if (!TextUtils.isEmpty(recommendGuide)) {
                        try {
                            // A malformed guide string is logged and skipped, so the page still
                            // loads.
                            RecommendGuide recommendFloor = (RecommendGuide) JDJSON.parseObject(recommendGuide, new RecommendGuideTypeToken(this).getType());
                            otherData.setRecommendGuide(recommendFloor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Null when the key is absent; a null or empty list leads to the fallback below.
                JSONArrayPoxy wareInfoList = jo.getJSONArrayOrNull("wareInfoList");
                String title = jo.optString("title");
                otherData.setTitleUrl(title);
                String wareInfo = jo.optString("reasonFloor");
                if (!TextUtils.isEmpty(wareInfo)) {
                    try {
                        // Parse failures here are logged and leave the reasons unset without
                        // failing the page.
                        List<WareInfoReason> recommendGuideList = (List<WareInfoReason>) JDJSON.parseObject(wareInfo, new WareInfoReasonListTypeToken(this).getType());
                        if (recommendGuideList != null) {
                            otherData.setWareInfoReasons(recommendGuideList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (wareInfoList != null &&
                        wareInfoList.length() > 0) {
                    hasInit = true;//标识是否已经有数据的标识，只要后台返回的数据列表中有值即可，不管它是否有效
                    pageData.setRecommendOtherData(otherData);
                    // manager.toRecomendList converts the raw JSON array into list items.
                    pageData.setRecommendList(manager.toRecomendList(wareInfoList));
                    return pageData;
                }
            } catch (Exception e) {
            }
        }
        // Reached on a null body, a missing or empty wareInfoList, or any exception in the try
        // block. Example: if page 1 had items, hasInit is set and an empty page 3 yields an empty
        // list; if page 1 was empty, null is returned.
        if (hasInit) {//之前已经有数据返回了,当前页最终获取有效数据为0条
            pageData = new RecommendData();
            pageData.setRecommendList(new ArrayList<>());
        } else {
            pageData = null;
        }
        return pageData;
    }

    @Override
    protected void onOnePageLoading() {
        // Footer state 0 is set whenever a page starts loading.
        manager.recommendUtil.setFootState(0);
    }

    @Override
    protected void onOnePageEnd(boolean isSuccess) {
        // Failure is not handled here; a non-empty list sets footer state 2 and an empty one shows
        // the no-data state.
        if (isSuccess) {// 处理当前页数据
            if (manager.mDataList.size() > 0) {
                manager.recommendUtil.setFootState(2);
            } else {
                manager.noData();
            }
        }
    }

    @Override
    protected void onOnePageErr() {
        // Without a list or a util object, the error is ignored.
        if (manager.mDataList != null && manager.recommendUtil != null) {
            // A failed first page drops the old rows and cached recommendation data, so a failed
            // refresh shows no-data rather than stale items.
            if (manager.mDataLoader != null && manager.mDataLoader.getPageNo() == 1) {
                manager.mDataList.clear();// 清除原数据
                manager.recommendUtil.clearRecommendData();//清除推荐相关缓存数据
            }
            if (manager.mDataList.size() == 0) {
                manager.noData();
            } else {
                // Earlier pages are kept and footer state 1 is shown.
                manager.recommendUtil.setFootState(1);
            }
            manager.onRefreshListData();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean showNextPageData(ArrayList<?> data, RecommendOtherData otherData) {
        if (manager.mDataList != null) {// 处理当前页数据
            // Page 1 replaces everything; later pages only append.
            if (manager.mDataLoader != null && manager.mDataLoader.getPageNo() == 1) {
                manager.mDataList.clear();// 清除原数据
                if (manager.recommendUtil != null) {
                    manager.recommendUtil.clearRecommendData();//清除推荐相关缓存数据
                }
                if (otherData != null) {
                    // A zero exposure count keeps the manager's current value.
                    if (otherData.getExposeNum() != 0) {
                        manager.setExpoNum(otherData.getExposeNum());
                    }
                    if (otherData.getRecommendGuide() != null) {
                        manager.recommendUtil.setRecommendGuide(otherData.getRecommendGuide());
                    }
                }
            }
            // The unchecked cast relies on data holding RecommendItem objects, as built by toList
            // through the manager.
            manager.mDataList.addAll((ArrayList<RecommendItem>) data);// 添加服务器数据
            // recommendUtil receives the whole accumulated list, not just this page.
            manager.recommendUtil.setRecommendProductItemList(manager.mDataList);
            if (otherData != null) {
                if (otherData.getWareInfoReasons() != null) {
                    manager.recommendUtil.setRecommendBuyaSeeList(otherData.getWareInfoReasons());
                }
                if (otherData.getTitleUrl() != null) {
                    manager.recommendUtil.setHeader(otherData.getTitleUrl());
                    // For source 9, the title view is also refreshed.
                    if (manager.mFrom == 9) {
                        manager.recommendUtil.onRefreshTitle();
                    }
                }
            }
            manager.onRefreshListData();
        }
        // Reports success in every case, including when the manager has no list.
        return true;
    }

    @Override
    public void onEnd(HttpResponse rps) {
        super.onEnd(rps);
        // Skipped when no page has had items or the flag is already set; otherwise mHasData is set
        // later on manager.mMainHandler, not immediately.
        if (!hasInit || manager.mHasData) {
            return;
        }
        manager.mMainHandler.post(new HasDataRunnable(this));
    }
}
