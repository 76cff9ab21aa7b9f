/*
 * For the airTicketOrder destination, starts the login flow with an AirlineOrderLoginAction built
 * from this handler, the context and the bundle, but only when the context is an Activity. The
 * interface activity is finished regardless.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;

@Des(des = "airTicketOrder")
public class JumpToAirline_order extends BaseDesHandler {
      @Override
      public void forward(Context context, Bundle bundle)
      {
        if (context != null && context instanceof Activity) {
          DeepLinkLoginHelper.startLoginActivity(context, null, new AirlineOrderLoginAction(this, context, bundle), "forwardAirlineOrder");
        }
        finishInterfaceActivity(context);
      }
}
