/*
 * Handles the reply to the generic channel request and turns it into events for the babel page.
 * onEnd reads the page and activity ids first and stops early on an exception subCode. It then
 * parses the head, tab lists, float layer, background colour, floor list and personal-data flag in
 * turn, each in its own try, so one bad section does not stop the rest. Some events go to the
 * presenter through dispatchEvent, others are posted on the default EventBus, and the floor state
 * in the interactor's model is updated along the way. Every path ends with one onRefreshComplete
 * event, whether the reply succeeded, carried a handled subCode or failed.
 */
package com.weltetia.common.babel.interactor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

class BabelResponseListener implements HttpGroup.OnAllListener {
    final BabelModuleInteractor interactor;
    final BaseActivity activity;

    /**
     * Ids copied onto each parsed entity. Only a non-empty value from the reply is stored, so an
     * omitted or empty one leaves the field as it was, which is null on a new listener.
     */
    private String activityId;
    private String pageId;

    BabelResponseListener(BabelModuleInteractor controller, BaseActivity activity) {
        this.interactor = controller;
        this.activity = activity;
    }

    @Override
    public void onProgress(int i, int i2) {

    }

    @Override
    public void onError(HttpError error) {
        handleRequestFailure();
    }

    @Override
    public void onEnd(HttpResponse response) {
        boolean hasFloatTmp = false;
        boolean hasTabListTmp = false;
        JSONObjectProxy jsonObject = response.getJSONObject();
        try {
            if (Log.E) {
                Log.e(interactor.TAG, "httpResponse:   " + response.toString());
            }
            if (!TextUtils.isEmpty(jsonObject.optString("pageId"))) {
                pageId = jsonObject.optString("pageId");
            }
            if (!TextUtils.isEmpty(jsonObject.optString("activityId"))) {
                activityId = jsonObject.optString("activityId");
            }
            // An impression value, when present, is reported as a Babel_PVFinish click with the
            // ids read just above, so those ids must be read first.
            if (!TextUtils.isEmpty(jsonObject.optString("biimpr"))) {
                JDMtaUtils.onClick(activity, "Babel_PVFinish", activityId, jsonObject.optString("biimpr"), pageId);
            }
            if (Log.D) {
                Log.s(interactor.TAG, "activityId: " + activityId + " ;pageId: " + pageId);
            }
            // A handled subCode sends its own onRefreshComplete. Returning from inside the try
            // skips the final one, so the event is still sent only once.
            if (handleSubCode(jsonObject.optString("subCode"))) {
                return;
            }
            BabelHeadEntity headEntity = null;
            //频道头部
            if (jsonObject.getJSONObjectOrNull("head") != null) {
                try {
                    headEntity = JDJSON.parseObject(jsonObject.getJSONObjectOrNull("head").toString(),
                            BabelHeadEntity.class);
                    if (headEntity != null) {
                        headEntity.p_activityId = activityId;
                        headEntity.p_pageId = pageId;
                        // The head name is stored on the interactor before floorList is parsed
                        // below, which passes it to FloorEntity.toList.
                        interactor.channelTitle = headEntity.name;
                        interactor.view.dispatchEvent(
                                new BabelEvent("showNavigator",
                                        interactor.model.floorType, headEntity));
                    }
                } catch (Exception e) {
                    if (Log.D) {
                        Log.s(interactor.TAG, "parse head error", e);
                    }
                }
            }

            //频道标签
            if (jsonObject.getJSONArrayOrNull("tabList") != null) {
                try {
                    List<NavigationEntity> navigationEntities =
                            JDJSON.parseArray(jsonObject.getJSONArrayOrNull("tabList").toString(),
                                    NavigationEntity.class);

                    // Only the first tab carries the ids and the tab background colour. A
                    // non-empty tabList also keeps topTabList from being used.
                    if (navigationEntities != null && navigationEntities.size() > 0) {
                        navigationEntities.get(0).p_activityId = activityId;
                        navigationEntities.get(0).p_pageId = pageId;
                        navigationEntities.get(0).p_backgroundColor = jsonObject.optString("tabBackgroundColor");
                        hasTabListTmp = true;
                    }
                    // The navigation event is posted even when the parsed list is empty or null,
                    // with tabIndex defaulting to 0.
                    EventBus.getDefault().post(
                            new BabelEvent("babel_show_navigation",
                                    interactor.model.floorType, navigationEntities,
                                    jsonObject.optInt("tabIndex", 0)));
                } catch (Exception e) {
                    if (Log.D) {
                        Log.s(interactor.TAG, "parse tabList error", e);
                    }
                }
            }
            // topTabList is read only when tabList gave no tabs, and its event also carries the
            // head entity, which may be null.
            if (!hasTabListTmp && jsonObject.getJSONArrayOrNull("topTabList") != null) {
                try {
                    List<NavigationEntity> navigationEntities =
                            JDJSON.parseArray(jsonObject.getJSONArrayOrNull("topTabList").toString(),
                                    NavigationEntity.class);
                    TabConfigEntity tabConfigEntity = null;
                    if (jsonObject.getJSONObjectOrNull("tabConfig") != null) {
                        try {
                            tabConfigEntity =
                                    JDJSON.parseObject(jsonObject.getJSONObjectOrNull("tabConfig").toString(), TabConfigEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A missing or unparsable tabConfig is replaced by an empty one so the ids can
                    // still be attached.
                    if (tabConfigEntity == null) {
                        tabConfigEntity = new TabConfigEntity();
                    }
                    tabConfigEntity.p_babelId = interactor.model.floorType;
                    tabConfigEntity.p_activityId = activityId;
                    tabConfigEntity.p_pageId = pageId;
                    EventBus.getDefault().post(
                            new BabelEvent("babel_show_top_navigation",
                                    interactor.model.floorType, headEntity, tabConfigEntity,
                                    navigationEntities, jsonObject.optInt("tabIndex", 0)));
                } catch (Exception e) {
                    if (Log.D) {
                        Log.s(interactor.TAG, "parse topTabList error", e);
                    }
                }
            }
            //浮层
            if (jsonObject.getJSONObjectOrNull("floatLayer") != null) {
                try {
                    BabelFloatEntity floatEntity =
                            JDJSON.parseObject(jsonObject.getJSONObjectOrNull("floatLayer").toString(),
                                    BabelFloatEntity.class);
                    if (floatEntity != null) {

                        floatEntity.p_activityId = activityId;
                        floatEntity.p_pageId = pageId;
                        // styleId 1 shows the float icon through the presenter, and 2 or 0 are
                        // posted on the EventBus as showXView. Any other value shows nothing.
                        if ("1".equals(floatEntity.styleId)) {
                            hasFloatTmp = true;
                            interactor.view.dispatchEvent(
                                    new BabelEvent("showFloatIcon",
                                            interactor.model.floorType, floatEntity));
                        } else if ("2".equals(floatEntity.styleId) || "0".equals(floatEntity.styleId)) {
                            EventBus.getDefault().post(new BabelEvent(
                                    "showXView",
                                    interactor.model.floorType, floatEntity));
                        }
                    }
                } catch (Exception e) {
                    if (Log.D) {
                        Log.s(interactor.TAG, "parse floatLayer error", e);
                    }
                }
            }

            // The icon is hidden whenever no style 1 float was shown, including when floatLayer is
            // absent or fails to parse.
            if (!hasFloatTmp) {
                interactor.view.dispatchEvent(
                        new BabelEvent("hideFloatIcon",
                                interactor.model.floorType));
            }
            // The colour is sent only when it is present and accepted by ColorUtils.isValidColor.
            if (!TextUtils.isEmpty(jsonObject.optString("backgroundColor"))
                    && (ColorUtils.isValidColor(jsonObject.optString("backgroundColor")))) {
                interactor.view.dispatchEvent(
                        new BabelEvent("show_background_color",
                                interactor.model.floorType, jsonObject.optString("backgroundColor")));
            }
            // hasTimer is true only for the exact text 1, and false when hasLous is absent.
            interactor.model.hasTimer = jsonObject.optString("hasLous", "0").equals("1") ? true : false;
            //内容
            if (jsonObject.getJSONArrayOrNull("floorList") != null) {
                List<FloorEntity> entityList = FloorEntity.toList(
                        jsonObject.getJSONArrayOrNull("floorList"), interactor.model.floorType,
                        activityId, pageId, interactor.channelTitle);
                // A non-empty floor list marks the model sticky and sends footer code 5, while an
                // empty or null one sends 3. The show_floor event follows either way.
                if (entityList != null && entityList.size() > 0) {
                    interactor.model.isSticky = true;
                    interactor.view.dispatchEvent(
                            new BabelEvent("refresh_footer",
                                    interactor.model.floorType, 5));
                } else {
                    interactor.view.dispatchEvent(
                            new BabelEvent("refresh_footer",
                                    interactor.model.floorType, 3));
                }
                interactor.view.dispatchEvent(
                        new BabelEvent("babel_module_show_floor",
                                interactor.model.floorType, entityList));
            } else {
                // Without floorList, code 3 is sent only if no earlier reply marked the model
                // sticky, and any saved scroll position is cleared.
                if (!interactor.model.isSticky) {
                    interactor.view.dispatchEvent(
                            new BabelEvent("refresh_footer",
                                    interactor.model.floorType, 3));
                }
                if (!TextUtils.isEmpty(interactor.model.scrollPosition)) {
                    interactor.model.scrollPosition = null;
                }
            }
            // isVisible follows hasPerData in the same way, and when it is true a
            // get_personal_data event is posted on the EventBus.
            interactor.model.isVisible = jsonObject.optString("hasPerData", "0").equals("1") ? true : false;
            if (interactor.model.isVisible) {
                EventBus.getDefault().post(
                        new BabelEvent("get_personal_data",
                                interactor.model.floorType));
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.s(interactor.TAG, "onEnd error", e);
            }
        }
        // Sent after every onEnd that did not return early, including when the parsing above
        // threw.
        interactor.view.dispatchEvent(
                new BabelEvent("onRefreshComplete", interactor.model.floorType));
    }

    @Override
    public void onStart() {

    }

    private boolean handleSubCode(String subCode) {
        // Subcodes 1-1 and 1-2 show the exception view with codes 1 and 0, then end the refresh.
        // Any other value, including an empty one, is left to onEnd.
        boolean handled = false;
        //有异常处理
        if ("1-1".equals(subCode)) {
            interactor.view.dispatchEvent(
                    new BabelEvent("show_exception_view",
                            interactor.model.floorType, 1));
            interactor.view.dispatchEvent(
                    new BabelEvent("onRefreshComplete", interactor.model.floorType));
            handled = true;
        } else if ("1-2".equals(subCode)) {
            interactor.view.dispatchEvent(
                    new BabelEvent("show_exception_view",
                            interactor.model.floorType, 0));
            interactor.view.dispatchEvent(
                    new BabelEvent("onRefreshComplete", interactor.model.floorType));
            handled = true;
        }
        return handled;
    }

    private void handleRequestFailure() {
        // On a network error the refresh ends first. Footer code 4 is sent only when no earlier
        // reply marked the model sticky, and the saved scroll position is cleared.
        interactor.view.dispatchEvent(
                new BabelEvent("onRefreshComplete", interactor.model.floorType));
        if (!interactor.model.isSticky) {
            interactor.view.dispatchEvent(
                    new BabelEvent("refresh_footer",
                            interactor.model.floorType, 4));
        }
        if (!TextUtils.isEmpty(interactor.model.scrollPosition)) {
            interactor.model.scrollPosition = null;
        }
    }
}
