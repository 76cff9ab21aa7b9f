/*
 * Starts the channel page's network work for a FloorState. syncCart runs a cart sync whose
 * completion posts a head refresh event through ChannelCartSyncListener. requestModule sends one
 * module request whose answer ChannelRefreshListener turns into events and channelView updates.
 * Both go through the activity's asynchronous HttpGroup pool, so results arrive only through these
 * listeners.
 */
package com.weltetia.common.channel.data.request;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.channel.model.state.FloorState;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelRequester {

    FloorState channelView;

    public ChannelRequester(FloorState channelView) {
        this.channelView = channelView;
    }

    /**
     * Syncs the cart, then posts a head cart refresh event
     * @param channelId    Id carried by the cart refresh event
     */
    public void syncCart(BaseActivity context, String channelId) {
        CartRequest request = new CartRequest();
        request.setNoResponse(true);
        request.setNotify(false);
        ShoppingBaseController.syncCart(context.getHttpGroupaAsynPool(), context, request, new ShoppingBaseController.ShoppingHttpListener(new ChannelCartSyncListener(this, channelId)), false, false);
    }

    /**
     * Request one partial module of the page (bid)
     * @param functionId    FunctionId of the request
     * @param bId           Floor bid
     * @param cache         If false, the request effect is switched off
     */
    public void requestModule(final BaseActivity context, final String functionId, final String bId, boolean cache) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId(functionId);
        // The bid goes into the JSON body and also into more-params, where ChannelRefreshListener
        // reads it back on success and on error.
        httpSetting.putJsonParam("bid", bId);
        httpSetting.setHost(Configuration.getPortalHost());
        HashMap<String,Object> mores = new HashMap<String,Object>();
        mores.put("bid", bId);
        httpSetting.setMoreParams(mores);

        // The coordinates are sent as strings. A JSONException here is only printed and the
        // request still goes out.
        JSONObject geo = new JSONObject();
        try {
            geo.put("lng", "" + LocManager.longi);
            geo.put("lat", "" + LocManager.lati);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The saved HOMEPOZ JSON is sent as poz and supplies the city when it has one. If the text
        // is missing or cannot be read, poz stays an empty object.
        String a_QueryPoz = CommonUtil.getJdSharedPreferences().getString("HOMEPOZ", "");
        JSONObject cur_poz = new JSONObject();
        if (!TextUtils.isEmpty(a_QueryPoz)) {
            try {
                cur_poz = new JSONObject(a_QueryPoz);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String currentCity = null;
        if (cur_poz.has("city")) {
            currentCity = cur_poz.optString("city");
        }
        // The fallback city is built as province[:city][:district] from LocManager. For example,
        // province P, city C and no district give "P:C".
        if (TextUtils.isEmpty(currentCity)) {
            currentCity = LocManager.provinceName + (TextUtils.isEmpty(LocManager.cityName) ? "" : (":" + LocManager.cityName))
                    + (TextUtils.isEmpty(LocManager.districtName) ? "" : (":" + LocManager.districtName));
        }

        httpSetting.putJsonParam("poz", cur_poz);
        httpSetting.putJsonParam("city", currentCity);
        httpSetting.putJsonParam("geo", geo);

        httpSetting.setAttempts(1);

        httpSetting.setPost(true);
        // A false cache switches the request effect off with setEffect(0).
        if(!cache){
            httpSetting.setEffect(0);
        }
        httpSetting.setListener(new ChannelRefreshListener(this));
        context.getHttpGroupaAsynPool().add(httpSetting);
    }

}
