/*
 * Holds the flight search criteria and turns them into the JSON request body. Whether the trip is
 * one-way is read from FlightDetailData at build time, not from a field here. Callers set the
 * public fields and then call buildRequestParams, which changes no state, so it can be called
 * again after raising pageNo.
 */
package com.weltetia.common.jdtravel.flight;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

public final class FlightSearchParam {
    /***** string类型 *****/
    public String sourceId = "";
    public String depCity = ""; //出发城市
    public String arrCity = ""; //到达城市
    public String depDate = ""; //出发日期
    public String depTime = ""; //出发时间  选填
    public String arrDate = ""; //到达日期 选填
    /***** int类型 *****/
    public int pageNo = 0; //页号
    public int pageSize = 10; //页大小（默认为10）
    /***** string类型 *****/
    public String queryModule = ""; //查询模块（默认为“”）
    public String goUniqueKey = "";

    public JSONObject buildRequestParams() {
        JSONObjectProxy params = new JSONObjectProxy();
        try {
            params.put("sourceId", sourceId);
            params.put("depCity", depCity);
            params.put("arrCity", arrCity);
            params.put("depDate", depDate);
            // The optional date and time keys are left out entirely when empty rather than sent as
            // "", while sourceId and the route fields are put every time.
            if (!depTime.equals("")) {
                params.put("depTime", depTime);
            }
            if (!arrDate.equals("")) {
                params.put("arrDate", arrDate);
            }
            if (FlightDetailData.isOneWay()) {
                params.put("lineType", "OW"); // 单程
            } else {
                params.put("lineType", "RT"); // 往返
            }
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("queryModule", queryModule);
            // TextUtils.isEmpty also treats null as empty, so a null goUniqueKey is omitted just
            // like "".
            if (!TextUtils.isEmpty(goUniqueKey)) {
                params.put("goUniqueKey", goUniqueKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("FlightSearchParam", "params = " + params.toString());
        return params;
    }
}
