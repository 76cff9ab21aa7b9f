/*
 * Builds and sends the network requests for one babel floor and routes their results back through
 * the presenter. loadGenericChannel posts the channel request, whose reply BabelResponseListener
 * parses. loadProductPage sets up a BabelProductPageRequest for product pages, which
 * tryShowNextPage later advances. loadChannelExtraData asks for personal data, handled by
 * PersonalDataListener. The model and view fields are shared with those listeners, which read and
 * update the floor state and dispatch events to the view; only one paged request is held at a
 * time.
 */
package com.weltetia.common.babel.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.state.FloorState;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.presenter.BabelPagePresenter;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Set;

public class BabelModuleInteractor extends BaseInteractor {

    /**
     * Tag also used by the response listener and the paged request for their debug logs.
     */
    String TAG = "BabelModuleInteractor";

    /**
     * Babel模块信息实体
     *
     */
    FloorState model;

    BabelPagePresenter view;

    /** 分页请求 **/
    private RecyclerViewPageLoader pagedRequest;

    /** 频道标题 **/
    String channelTitle;

    public BabelModuleInteractor(BabelPagePresenter renderView, FloorState m) {
        this.view = renderView;

        this.model = m;
    }

    @Override
    public void clearState(int type) {

    }

    @Override
    public void cancleIO() {

    }

    /**
     * json包裹，防止app crash
     */
    public static Object wrap(Object object) {
        // Keeps values a JSON body can hold as they are, turns other java.* objects into their
        // toString text, and maps everything else to null. For example, an Integer 3 stays 3, a
        // java.util.ArrayList becomes its string form, and a Bundle yields null. A class with no
        // package throws here and also yields null.
        try {
            if (object == null) {
                return null;
            }
            if (object instanceof JSONArray) {
                return object;
            }
            if (object instanceof JSONObject) {
                return object;
            }
            if (object instanceof Boolean || object instanceof Byte
                    || object instanceof Character || object instanceof Double
                    || object instanceof Float || object instanceof Integer
                    || object instanceof Long || object instanceof Short
                    || object instanceof String) {
                return object;
            }
            if (object.getClass().getPackage().getName().startsWith("java.")) {
                return object.toString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 通用频道楼层请求
     */
    public void loadGenericChannel(BaseActivity activity, boolean showLoaing, Bundle params) {
        if (activity == null) {
            return;
        }
        if (pagedRequest != null) {
            pagedRequest.onDestroy();
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("babelGenericChannel");
        if ((params != null)) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                try {
                    // Each Bundle value is passed through wrap, and a key that fails is skipped so
                    // the remaining keys are still sent.
                    setting.putJsonParam(key, wrap(params.get(key)));
                } catch (Exception e) {
                }
            }
        }
        try {
            JSONObject geoJsonObj = new JSONObject();
            // Coordinates are sent as strings built from the shared location fields.
            geoJsonObj.put("lng", "" + LocManager.longi);
            geoJsonObj.put("lat", "" + LocManager.lati);
            setting.putJsonParam("geo", geoJsonObj);
        } catch (Exception ignored) {
        }
        setting.setHost(Configuration.getNgwHost());
        setting.setAttempts(1);
        // The effect is set to 0 only when showLoaing is false; otherwise the HttpSetting default
        // is kept.
        if (!showLoaing) {
            setting.setEffect(0);
        }
        setting.setListener(new BabelResponseListener(this, activity));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 获取商品分页数据，发起前先销毁上一个分页请求
     */
    public void loadProductPage(BaseActivity activity, ProductTabEntity tab, int pageNo, boolean layoutManagerEmpty, boolean isFirstTabLoading, boolean isRefreshData,String allProductIds) {
        if (activity == null || tab == null) {
            return;
        }
        if (pagedRequest != null) {
            pagedRequest.onDestroy();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("secondTabId", tab.secondTabId);
            params.put("type", tab.type);
            params.put("previousSkuIds", allProductIds==null?"":allProductIds);
            // model must be set at construction, since floorId is read here. A null floorId or a
            // null allProductIds is sent as an empty string.
            params.put("floorNum", model.floorId == null ? "" : model.floorId);
            JSONObject geoJsonObj = new JSONObject();
            geoJsonObj.put("lng", "" + LocManager.longi);
            geoJsonObj.put("lat", "" + LocManager.lati);
            params.put("geo", geoJsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loader gets no RecyclerView and a page size of 0, and it sends page numbers under
        // the key pageNum.
        pagedRequest = new BabelProductPageRequest(this, activity, null, "getBabelProductPaged", params);
        pagedRequest.host = Configuration.getNgwHost();
        pagedRequest.setEffect(false);
        pagedRequest.setHttpNotifyUser(false);
        pagedRequest.setPageNoParamKey("pageNum");
        pagedRequest.setPageSize(0);
        // For pageNo 0 with an empty list and no first-tab load, page one is shown. For pageNo 2,
        // that page's result is handled with the given flags. For pageNo 0 with items already laid
        // out, or during a first-tab load, the loader is only prepared and waits for
        // tryShowNextPage.
        if (pageNo == 0 && layoutManagerEmpty && !isFirstTabLoading) {
            pagedRequest.showPageOne();
        } else if (pageNo > 0) {
            pagedRequest.handlePageResult(pageNo, isFirstTabLoading, isRefreshData);
        }
    }

    /**
     * 显示下一页商品
     */
    public void tryShowNextPage() {
        // Does nothing until loadProductPage has created a loader.
        if (pagedRequest != null) {
            pagedRequest.tryShowNextPage();
        }
    }

    /**
     * 加载个性化数据
     */
    public void loadChannelExtraData(BaseActivity activity, String providerId) {
        if (activity == null) {
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("getBabelChannelExtraData");
        setting.putJsonParam("activityId", providerId);
        setting.setEffect(0);
        setting.setHost(Configuration.getNgwHost());
        setting.setListener(new PersonalDataListener(this));
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
