/*
 * Copies the incoming deep link values into a new bundle under renamed keys: activity_id becomes
 * activityId, home_pin becomes a UTF-8 URL-encoded homePin, show_id becomes showId and jump_from
 * becomes from. It opens the contribute detail screen only when jump_from is non-empty, and calls
 * finishInterfaceActivity in every case.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkPicShowHelper;

import java.net.URLEncoder;

/***
 * 图片秀详细
 * */
@Des(des = "jImageShowDetailView")
public class JumpToJPicShowDetail extends DeepLinkHandler {

    @Override
    public void forward(Context context, Bundle bundle) {
        Bundle params = new Bundle();
        String activity_id = bundle.getString("activity_id");
        params.putString("activityId",activity_id);
        // If encoding throws, for example because home_pin is absent, the stack trace is printed
        // and homePin is left out, while the keys that follow are still copied.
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
        if(!TextUtils.isEmpty(bundle.getString("jump_from")))
        {
            {
                DeepLinkPicShowHelper.startJPicContributeDetail(context,params);
            }
        }
        finishInterfaceActivity(context);
    }
}
