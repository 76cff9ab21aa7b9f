/*
 * Turns the province and city ids held by the hot-event page into region names. The response is
 * parsed into Areas, whose areas field maps an id to a name. Inside activity.post the map is kept
 * on the activity. When the province id has a name, a new RankAddress replaces activity.address
 * and is shown in the title bar.
 */
package com.weltetia.common.ranking.activity;

import android.text.TextUtils;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.bean.Areas;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.util.RankAddressUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 用户收货地址的省、市id换成地区名（areas为id到名字），显示在标题栏
 */
class AddressResultCallback implements RankApi.RankCallback {
    final RankHotEventActivity activity;

    AddressResultCallback(RankHotEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectProxy json) {
        final Areas areas = JDJSON.parseObject(json.toString(), Areas.class);
        // Any response other than code "0" with a non-null map is ignored, like an error, so the
        // title bar keeps its current text.
        if (areas == null || !"0".equals(areas.code) || areas.areas == null) {
            return;
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.areas = areas;
                // The map is stored even when the province has no name, so later lookups can still
                // use it.
                String provinceName = areas.areas.get(activity.provinceId);
                if (TextUtils.isEmpty(provinceName)) {
                    return;
                }
                // Example: if the map names the province but has no entry for cityId, the address
                // is still built, with a null city name. The province-data flag and areaAbTest are
                // copied from the current address, so activity.address must be non-null here.
                RankAddress address = new RankAddress(activity.provinceId, provinceName, activity.cityId,
                        areas.areas.get(activity.cityId), activity.address.isUseProvinceData());
                address.areaAbTest = activity.address.areaAbTest;
                activity.address = address;
                RankAddressUtil.showAddress(activity.cityText, address);
            }
        });
    }

    @Override
    public void onError() {
        // 没有地区名时标题栏保持原样
    }
}
