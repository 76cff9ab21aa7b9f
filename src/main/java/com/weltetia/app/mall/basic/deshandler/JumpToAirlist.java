/*
 * For the airList destination, passes the bundle to AirTicketUtil.toAirList when the context is an
 * Activity. It finishes the interface activity in every case, including a null context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.app.mall.utils.AirTicketUtil;

@Des(des = "airList")
public class JumpToAirlist extends BaseDesHandler {
        @Override
        public void forward(Context context, Bundle bundle) {
            if (context != null && context instanceof Activity) {
                AirTicketUtil.toAirList((Activity) context, bundle);
            }
            finishInterfaceActivity(context);
        }
    }
