package com.weltetia.common.lbs;

import android.content.Context;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 定位所在的省市区；也用来按经纬度（-1 表示按 ip）向服务器查询省市区
 */
public class LocationInfo {

    private String provinceId;
    private String cityId;
    private String districtId;
    private String provinceName;
    private String cityName;
    private String districtName;

    private ProductInfoListener listener;

    public LocationInfo(ProductInfoListener listener) {
        this.listener = listener;
    }

    public LocationInfo(String provinceId, String cityId, String districtId, String provinceName, String cityName, String districtName) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
    }

    /**
     * 查询经纬度所在的省市区，结果（失败时为 null 和原因）交给监听
     */
    public void queryProductInfo(Context context, double lati, double longi) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("queryAreaByLocation");
        setting.setHost(HostConfig.getInstance().getHost("api_host"));
        setting.putJsonParam("latitude", String.valueOf(lati));
        setting.putJsonParam("longitude", String.valueOf(longi));
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                JSONObjectProxy json = httpResponse.getJSONObject();
                JSONObjectProxy area = json == null ? null : json.getJSONObjectOrNull("area");
                if (area == null) {
                    listener.onProductInfoResult(null, json == null ? null : json.optString("msg", null));
                    return;
                }
                listener.onProductInfoResult(new LocationInfo(area.optString("provinceId"), area.optString("cityId"),
                        area.optString("districtId"), area.optString("provinceName"), area.optString("cityName"),
                        area.optString("districtName")), null);
            }

            @Override
            public void onError(HttpError httpError) {
                if (Log.D) {
                    Log.d("LocManager", " queryProductInfo -->> error:" + httpError);
                }
                listener.onProductInfoResult(null, httpError == null ? null : httpError.toString());
            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onStart() {
            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    /** 省市区查询的结果 */
    public interface ProductInfoListener {
        void onProductInfoResult(LocationInfo info, String msg);
    }
}
