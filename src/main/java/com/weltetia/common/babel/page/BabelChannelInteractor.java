/*
 * Builds and queues the network requests for a custom channel page and keeps the single product
 * pager that serves the current second-level tab. loadGenericChannel sends one GET for the channel
 * layout, with Bundle extras and device coordinates as JSON params, and hands the response to a
 * new BabelRefreshListener. loadProductPage replaces the pager with a fresh BabelProductPager and
 * either starts at page one or applies a result. The BabelWaresState given to the constructor is
 * shared, and both the listener and the pager read and update it.
 */
package com.weltetia.common.babel.page;

import android.os.Bundle;

import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.state.BabelWaresState;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Set;

/**
 * 类描述：自定义频道页面Interactor，持有BabelWaresState
 */
public final class BabelChannelInteractor extends BaseInteractor {
    // model
    BabelWaresState model;

    // 尚品列表的data壳
    private RecyclerPageLoader pager;

    /**
     * The listener and the pager reach the model through this field, reading babelId, loaded,
     * scrollEnabled and scrollPosition from it.
     */
    public BabelChannelInteractor(BabelWaresState m) {
        this.model = m;
    }

    /**
     * Does nothing when the activity is null; otherwise any existing product pager is destroyed
     * before the channel layout is requested again.
     */
    public final void loadGenericChannel(BaseActivity thisActivity, boolean needEffect, Bundle params) {
        if (thisActivity == null) {
            return;
        }
        if (pager != null) {
            pager.onDestroy();
        }

        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("babelGenericChannel");

        // 将参数放入请求参数
        if (params != null) {
            // Each Bundle entry becomes a JSON param after wrap. A key whose put throws is skipped
            // while the others are still sent; for example Integer 3 is sent as 3.
            Set<String> keys = params.keySet();
            for (String next : keys) {
                try {
                    setting.putJsonParam(next, wrap(params.get(next)));
                } catch (Exception ignored) {
                }
            }
        }

        try {
            JSONObject geo = new JSONObject();
            // The coordinates are sent as strings by concatenating with an empty string, so a
            // longitude of 116.4 is sent as "116.4".
            geo.put("lng", "" + LocManager.longi);
            geo.put("lat", "" + LocManager.lati);
            setting.putJsonParam("geo", geo);
        } catch (Exception ignored) {
        }

        setting.setHost(Configuration.getNgwHost());
        // 只请求一次，不重试
        setting.setAttempts(1);
        setting.setPost(false);
        // When needEffect is false the effect is set to 0; otherwise the setting keeps its
        // default.
        if (!needEffect) {
            setting.setEffect(0);
        }
        // The response goes to a listener bound to this interactor and activity, and the request
        // is queued on the activity's asynchronous pool.
        setting.setListener(new BabelRefreshListener(this, thisActivity));
        thisActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 加载一页商品
     */
    public final void loadProductPage(BaseActivity thisActivity, ProductTabEntity pte, int requestId,
                                      boolean shouldShowProgress, boolean performCallback,
                                      boolean isAsyn) {
        // Returns without loading when either the activity or the tab entity is null.
        if (thisActivity == null || pte == null) {
            return;
        }
        if (pager != null) {
            pager.onDestroy();
        }

        // 二级Tab的筛选条件
        JSONObject dexOption = new JSONObject();
        // A failure while adding the filter is only printed, and the pager is still built with
        // whatever was put.
        try {
            dexOption.put("secondTabId", pte.secondTabId);
            dexOption.put("type", pte.type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new pager is created on every call. It uses function id getBabelProductPaged and sends
        // the tab filter as its options.
        pager = new BabelProductPager(this, thisActivity, null, "getBabelProductPaged", dexOption);
        pager.host = Configuration.getNgwHost();
        pager.setEffect(false);
        pager.setHttpNotifyUser(false);
        pager.setPageNoParamKey("pageNum");
        pager.setPageSize(0);

        // Only two cases start work: requestId 0 with progress shown and no callback loads page
        // one, and a positive requestId applies that result. Any other mix, such as requestId 0
        // with performCallback true, creates the pager but loads nothing.
        if (requestId == 0 && shouldShowProgress && !performCallback) {
            // 加载第一页
            pager.showPageOne();
        } else if (requestId > 0) {
            pager.applyPageResult(requestId, performCallback, isAsyn);
        }
    }

    /**
     * Does nothing until loadProductPage has created a pager.
     */
    public final void tryShowNextPage() {
        if (pager == null) {
            return;
        }
        pager.tryShowNextPage();
    }

    @Override
    public final void cancleIO() {
    }

    @Override
    public final void clearState(int something) {
    }

    // ----------------------------- Utilities ---------------------------------
    /**
     *  Wrap an object
     */
    private static Object wrap(Object o) {
        // Null stays null. JSON containers, boxed primitives and Strings pass through unchanged.
        // Other java.* classes, such as java.math.BigDecimal, become their toString. Everything
        // else becomes null, and so does any value whose package lookup throws.
        if (o == null) {
            return null;
        }
        if (o instanceof JSONArray ||
                o instanceof JSONObject ||
                o instanceof Boolean ||
                o instanceof Byte ||
                o instanceof Character ||
                o instanceof Double ||
                o instanceof Float ||
                o instanceof Integer ||
                o instanceof Long ||
                o instanceof Short ||
                o instanceof String) {
            return o;
        }
        try {
            if (o.getClass().getPackage().getName().startsWith("java.")) {
                return o.toString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

}
