/*
 * Copies the incoming deep link values into a new bundle under renamed keys: activityId,
 * URL-encoded homePin, showId and from. It opens the contribute detail screen only when jump_from
 * is exactly "qrshare", and calls finishInterfaceActivity in every case.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJShowHelper;

import java.net.URLEncoder;

/***
 * JD秀详细
 * */
@Des(des = "jShowDetailView")
public class JumpToJShowDetail extends DeepLinkHandler {

    @Override
    public void forward(Context context, Bundle bundle) {
        Bundle params = new Bundle();
        String activity_id = bundle.getString("activity_id");
        params.putString("activityId",activity_id);
        // A failed encode, such as a missing home_pin, is printed and only drops homePin.
        try{
            String home_pin = URLEncoder.encode(bundle.getString("home_pin"),"utf-8");
            params.putString("homePin",home_pin);
        }catch (Exception e){
            e.printStackTrace();
        }
        String show_id = bundle.getString("show_id");
        String jump_from = bundle.getString("jump_from");
        params.putString("showId",show_id);
        params.putString("from",jump_from);
        // The isEmpty test keeps equals from running on a null jump_from; any other value, e.g.
        // "share", skips the launch.
        if(!TextUtils.isEmpty(bundle.getString("jump_from")) && bundle.getString("jump_from").equals("qrshare"))
        {
            {
                DeepLinkJShowHelper.startJShowContributeDetailActivity(context,params);
            }
        }
        finishInterfaceActivity(context);
    }
}
