/*
 * Network callback for the brand list request. It copies the response's data object into
 * MiaoShaBrandFragment fields and then posts BrandUpdateRunnable to render them, or it posts an
 * error runnable when the request fails or carries no data. All fields are filled before the
 * update runnable is posted, so that runnable reads a complete set.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.content.Context;

import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class BrandRequestListener2 implements HttpGroup.OnAllListener {
    final MiaoShaBrandFragment fragment;

    BrandRequestListener2(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart() {
    }

    public void onProgress(int progress, int max) {
    }

    public void onError(HttpError error) {
        this.fragment.post(new BrandErrorRunnable2(this));
    }

    public void onEnd(HttpResponse response) {
        // The arrival time is stored even when no data follows; BrandUpdateRunnable passes it to
        // the adapter together with the brand list.
        this.fragment.timeMillis = System.currentTimeMillis();
        // A response without a JSON body posts nothing, so the previous list or error view stays
        // as it is.
        if (response.getJSONObject() != null) {
            JSONObjectProxy data = response.getJSONObject().getJSONObjectOrNull("data");
            if (data == null) {
                this.fragment.post(new BrandEmptyRunnable(this));
            } else {
                this.fragment.pvParam = data.optString("sourceValue");
                JDMtaUtils.sendCommonData((Context) this.fragment.thisActivity, (String) "BrandMerge_BIimpr",
                        (String) fragment.pvParam, (String) "", (String) "", (String) "", (String) "", (String) "",
                        (String) "HandSeckill_Main", null);
                JSONArrayPoxy brandList = data.getJSONArrayOrNull("list"); //品牌数据
                // Keys and fields do not pair by name: preBannerImage goes to extraText, curImg to
                // extraLabel and preImg to extraParam, and any missing key becomes an empty
                // string.
                this.fragment.bannerImg = data.optString("bannerImage", "");
                this.fragment.extraText = data.optString("preBannerImage", "");
                this.fragment.frameColor = data.optString("frameColor", "");
                this.fragment.brands = MiaoShaBrand.toList(brandList);
                this.fragment.extraLabel = data.optString("curImg", "");
                this.fragment.extraParam = data.optString("preImg", "");
                this.fragment.post(new BrandUpdateRunnable(this));
                this.fragment.reportBrands("0", this.fragment.brands);
            }
        }
    }
}
