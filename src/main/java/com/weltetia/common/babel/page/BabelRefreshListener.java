/*
 * Handles the channel-layout response and turns it into EventBus events keyed by the model's
 * babelId. It first records the page and activity ids, sends a page-view tracking click, and stops
 * early on the two exception subCodes. After that it posts, in order, the head, the navigation
 * tabs, the background colour and the floors. It also sets model.scrollEnabled when floors arrive
 * and clears model.scrollPosition when they don't. A normal end and onError both post
 * onRefreshComplete, and onError also posts a footer code.
 */
package com.weltetia.common.babel.page;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.color.BabelDataEvent;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

final class BabelRefreshListener implements HttpGroup.OnAllListener {
    // 活动所在的父Activity
    final BaseActivity activity;
    // Interactor持有model
    final BabelChannelInteractor interactor;
    // pv和点击的时候用到
    private String pageId;
    /**
     * pageId and activityId are overwritten only by non-empty values. They are then copied onto
     * the head, the first tab and the floors.
     */
    private String activityId;

    BabelRefreshListener(BabelChannelInteractor in, BaseActivity act) {
        this.interactor = in;
        this.activity = act;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse paramHttpResponse) {
        JSONObjectProxy jsonObjectProxy = paramHttpResponse.getJSONObject();
        try {
            // The ids must be read first, because the tracking call and every entity built below
            // use them.
            if (!TextUtils.isEmpty(jsonObjectProxy.optString("pageId"))) {
                pageId = jsonObjectProxy.optString("pageId");
            }
            if (!TextUtils.isEmpty(jsonObjectProxy.optString("activityId"))) {
                activityId = jsonObjectProxy.optString("activityId");
            }
            if (!TextUtils.isEmpty(jsonObjectProxy.optString("biimpr"))) {
                // The tracking event is sent only when biimpr is non-empty.
                JDMtaUtils.onClick(activity, "Babel_PVFinish", activityId, jsonObjectProxy.optString("biimpr"), pageId);
            }
            String subCode = jsonObjectProxy.optString("subCode");
            boolean isExceptionSolved = false;
            // subCode "1-1" shows the exception view with 1 and "1-2" with 0. Both post completion
            // themselves, and the early return inside try skips the final post, so completion is
            // sent only once.
            if ("1-1".equals(subCode)) {
                EventBus.getDefault().post(new BabelDataEvent("show_exception_view", interactor.model.babelId, 1));
                EventBus.getDefault().post(new BabelDataEvent("onRefreshComplete", interactor.model.babelId));
                isExceptionSolved = true;
            } else if ("1-2".equals(subCode)) {
                EventBus.getDefault().post(new BabelDataEvent("show_exception_view", interactor.model.babelId, 0));
                EventBus.getDefault().post(new BabelDataEvent("onRefreshComplete", interactor.model.babelId));
                isExceptionSolved = true;
            }

            if (isExceptionSolved) {
                return;
            }
            // The head JSON is re-serialized and parsed into BabelHeadEntity, then stamped with
            // both ids before it is posted.
            if (jsonObjectProxy.getJSONObjectOrNull("head") != null) {
                // 解析头部数据
                BabelHeadEntity headEntity = JDJSON.parseObject(jsonObjectProxy.getJSONObjectOrNull("head").toString(),
                                                                BabelHeadEntity.class);
                if (headEntity != null) {
                    headEntity.activityId = this.activityId;
                    headEntity.pageId = this.pageId;
                    EventBus.getDefault().post(new BabelDataEvent("showNavigator", interactor.model.babelId, headEntity));
                }
            }
            // Only the first tab receives the ids and tabBackgroundColor. The event is posted even
            // for a null or empty list, with tabIndex defaulting to 0. The inner catch keeps a bad
            // tabList from skipping the colour and floors.
            if (jsonObjectProxy.getJSONArrayOrNull("tabList") != null) {
                try {
                    List<NavigationEntity> navigationEntities = JDJSON.parseArray(jsonObjectProxy.getJSONArrayOrNull("tabList").toString(),
                                                                                  NavigationEntity.class);
                    if (navigationEntities != null && navigationEntities.size() > 0) {
                        navigationEntities.get(0).activityId = activityId;
                        navigationEntities.get(0).pageId = pageId;
                        navigationEntities.get(0).backgroundColor = jsonObjectProxy.optString("tabBackgroundColor");
                    }
                    EventBus.getDefault().post(new BabelDataEvent("babel_show_navigation", interactor.model.babelId,
                                    navigationEntities, jsonObjectProxy.optInt("tabIndex", 0)));
                } catch (Exception e) {
                }
            }
            // The colour is posted only when it is non-empty and ColorUtils accepts it.
            if (!TextUtils.isEmpty(jsonObjectProxy.optString("backgroundColor"))
                    && ColorUtils.isValidColor(jsonObjectProxy.optString("backgroundColor"))) {
                EventBus.getDefault().post(new BabelDataEvent("show_background_color", interactor.model.babelId,
                                jsonObjectProxy.optString("backgroundColor")));
            }

            // A non-empty floor list sets scrollEnabled and posts code 5. A null or empty list
            // posts 3. The floor event is posted in both cases.
            if (jsonObjectProxy.getJSONArrayOrNull("floorList") != null) {
                // 解析楼层列表
                List<FloorEntity> floorList = FloorEntity.toList(jsonObjectProxy.getJSONArrayOrNull("floorList"),
                                interactor.model.babelId, activityId, pageId);
                if (floorList != null && floorList.size() > 0) {
                    interactor.model.scrollEnabled = true;
                    EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                    5));
                } else {
                    EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                    3));
                }
                EventBus.getDefault().post(new BabelDataEvent("babel_module_show_floor", interactor.model.babelId, floorList));
            } else {
                // 已有楼层时不再更新footer
                if (!interactor.model.scrollEnabled) {
                    // Without floorList, code 3 is posted only while scrollEnabled is still false,
                    // and any saved scroll position is cleared.
                    EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                                                  3));
                }
                if (!TextUtils.isEmpty(interactor.model.scrollPosition)) {
                    // 清空滚动位置
                    interactor.model.scrollPosition = null;
                }
            }
        } catch (Exception e) {
            // Errors are only printed, and control still reaches the final completion post.
            e.printStackTrace();
        }
        // 整个过程结束了 再发最后的改变pull-to-refresh状态的消息
        EventBus.getDefault().post(new BabelDataEvent("onRefreshComplete", interactor.model.babelId));
    }

    @Override
    public final void onError(HttpGroup.HttpError paramHttpError) {
        // 出错的话，直接给个回调就结束
        EventBus.getDefault().post(new BabelDataEvent("onRefreshComplete", interactor.model.babelId));

        // Completion is posted before the footer. Code 4 is posted only while scrollEnabled is
        // false.
        if (!interactor.model.scrollEnabled) {
            // 已有楼层时不再更新footer
            EventBus.getDefault().post(new BabelDataEvent("refresh_footer", interactor.model.babelId,
                                                          4));
        }
        // 清空滚动位置
        if (!TextUtils.isEmpty(interactor.model.scrollPosition)) {
            interactor.model.scrollPosition = null;
        }
    }

    /**
     * Progress and start callbacks are ignored.
     */
    @Override
    public final void onProgress(int total, int current) {
    }

    @Override
    public final void onStart() {
    }
}
