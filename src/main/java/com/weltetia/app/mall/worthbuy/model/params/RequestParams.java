/*
 * Carries the settings for one list request: function id, paging, user and tracking values, and
 * extra JSON parameters added through putJsonParam.
 */
package com.weltetia.app.mall.worthbuy.model.params;

import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求参数
 */
public final class RequestParams
{

    public String functionId;

    public JSONObject extraParams;

    /**
     * Name for the page-size parameter, paired with pageSize, which defaults to 15.
     */
    public String pageSizeKey = "pagesize";
    public String pageToken;
    public int pageSize = 15;
    public String keyword = "";
    public String pin = "";
    public String unionId = "";
    /**
     * 页面标识与频道标识，传给列表项用于埋点
     */
    public String pageIdentifier;
    public String channelTag;
    /**
     * 列表所在的标签、标签页，传给列表项用于埋点
     */
    public String tagId;
    public String tabName;
    public int tabPos;
    public int pageIndex = 1;
    /**
     * 请求域名
     */
    public String host = Configuration.getCommonNewHost();


    /**
     * 放入一个请求参数，extraParams 为空时先创建
     */
    public void putJsonParam(String key, Object value) {
        // extraParams is created on the first put, so it stays null if nothing is added.
        if (extraParams == null) {
            extraParams = new JSONObject();
        }
        try {
            extraParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
