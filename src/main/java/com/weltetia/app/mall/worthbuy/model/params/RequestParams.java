package com.weltetia.app.mall.worthbuy.model.params;

import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONObject;

/**
 * 接口请求参数
 */
public final class RequestParams
{

    /**
     * pageSizeKey is the parameter name that carries pageSize, 15 by default. host is read from
     * Configuration once, when the instance is created.
     */
    public String functionId;

    public JSONObject extraParams;

    public String pageSizeKey = "pagesize";
    public String pageToken;
    public int pageSize = 15;
    public String keyword = "";
    public String pin = "";
    /**
     * 请求域名
     */
    public String host = Configuration.getCommonNewHost();

}
