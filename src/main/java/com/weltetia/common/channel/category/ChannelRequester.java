/*
 * Sends the channel's network requests through the activity's async HTTP pool and leaves the
 * replies to listeners in this package. refreshCart runs a silent cart sync whose end is reported
 * by CartRefreshListener. requestChannelHome posts the floor request with location and city data.
 * FloorRequestListener handles its reply and reads and updates the ChannelTabState held here.
 */
package com.weltetia.common.channel.category;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.channel.model.state.ChannelTabState;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道数据请求适配器
 * 实体请求接口在此封装
 */
public class ChannelRequester {

    /**
     * Read and updated by FloorRequestListener to check for tabs, store the tab list and float
     * floor, and get the channel bid.
     */
    ChannelTabState channelModel;

    public ChannelRequester(ChannelTabState channelModel) {
        this.channelModel = channelModel;
    }

    /**
     * 刷新购物车数量
     */
    public void refreshCart(BaseActivity ui, String channelCode) {
        CartRequest request = new CartRequest();
        // The sync is marked as needing no response and as not notifying the user.
        request.setNoResponse(true);
        request.isNotify = false;
        ShoppingBaseController.syncCart(ui.getHttpGroupaAsynPool(), ui, request,
                new ShoppingBaseController.ShoppingHttpListener(new CartRefreshListener(this, channelCode)), false, false);
    }


    /**
     * 请求楼层数据
     */
    public void requestChannelHome(BaseActivity ui, String bid, String channelCode, boolean hasTab) {
        HttpSetting setting = new HttpSetting();
        // The bid argument becomes the function id. channelCode goes out as the "bid" body field
        // and also in moreParams, where FloorRequestListener reads it back to tag its events.
        setting.setFunctionId(bid);
        setting.putJsonParam("bid", channelCode);
        setting.setHost(Configuration.getPortalHost());
        HashMap<String, Object> myMap = new HashMap<String, Object>();
        myMap.put("bid", channelCode);
        setting.setMoreParams(myMap);

        JSONObject geo = new JSONObject();
        try {
            geo.put("lng", "" + LocManager.longi);
            geo.put("lat", "" + LocManager.lati);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A saved HOMEPOZ JSON string is sent as poz. A missing or unparsable value leaves an
        // empty object.
        final String homeSharePre = CommonUtil.getJdSharedPreferences().getString("HOMEPOZ", "");
        JSONObject poz = new JSONObject();
        if (!TextUtils.isEmpty(homeSharePre)) {
            try {
                poz = new JSONObject(homeSharePre);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String city = null;
        if (poz.has("city")) {
            city = poz.optString("city");
        }


        // Without a city in poz, the city is built from the location fields and empty parts are
        // skipped. For example, province "A", city "B" and an empty district give "A:B".
        if (TextUtils.isEmpty(city)) {
            String cityStr = LocManager.provinceName
                    + (TextUtils.isEmpty(LocManager.cityName) ? "" : ":" + LocManager.cityName)
                    + (TextUtils.isEmpty(LocManager.districtName) ? "" : ":" + LocManager.districtName);
            city = cityStr;
        }

        setting.putJsonParam("poz", poz);
        setting.putJsonParam("city", city);
        setting.putJsonParam("geo", geo);
        setting.setAttempts(1);
        setting.setPost(true);
        // The effect is turned off only for channels without tabs.
        if (!hasTab) {
            setting.setEffect(0);
        }
        setting.setListener(new FloorRequestListener(this));
        ui.getHttpGroupaAsynPool().add(setting);
    }

}
