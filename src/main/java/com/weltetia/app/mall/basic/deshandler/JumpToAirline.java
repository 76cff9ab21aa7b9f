/*
 * For the airTicket and jipiao destinations, passes the bundle to AirTicketUtil.toAirTicket when
 * the context is an Activity. It finishes the interface activity in every case, including a null
 * context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.app.mall.utils.AirTicketUtil;

@Des(des = "airTicket,jipiao")
public class JumpToAirline extends BaseDesHandler {
        @Override
        public void forward(Context context, Bundle bundle) {
            if (context != null && context instanceof Activity) {
                AirTicketUtil.toAirTicket((Activity) context, bundle);
            }
            finishInterfaceActivity(context);
        }
    }
