/*
 * Handles the banner request's response. It takes the data array, picks the section view at the
 * location given in the response, and stores that section's banner frame and the parsed apps on
 * the activity. It then posts BannerShowRunnable to the main looper so showCarousel runs on the UI
 * thread. Errors and the ready callback do nothing and leave any carousel unchanged.
 */
package com.weltetia.app.mall.appcenter;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

class PromotionBannerListener implements HttpGroup.OnCommonListener {
    final AppCenterActivity activity;

    PromotionBannerListener(AppCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("AppCenterActivity", httpResponse.toString());
        }
        JDJSONObject resJson = httpResponse.getFastJsonObject();
        JDJSONArray data = resJson.optJSONArray("data");
        if (data != null) {
            int location = resJson.optInt("location", 0);
            // Location counts sections from 1, so with 3 sections location 3 uses child 2, while 0
            // (the default when absent) or 4 skips the banner.
            if(location < 1 || activity.listContainer.getChildCount() < location){
                return;
            }
            activity.carouselContainer = (FrameLayout)activity.listContainer.getChildAt(location-1).findViewById(R.id.app_center_activity_item_banner);
            activity.carouselApps = activity.parseApps(data);
            new Handler(Looper.getMainLooper()).post(new BannerShowRunnable(this));
        }

    }

    @Override
    public void onError(HttpError httpError) {

    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
