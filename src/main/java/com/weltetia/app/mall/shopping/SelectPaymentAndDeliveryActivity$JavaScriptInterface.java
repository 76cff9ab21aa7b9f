/*
 * Exposes location and pick site data to the map page and takes its site choice back. Latitude and
 * longitude come from LocationUtil statics, and the site info is the string last stored by the
 * pick site request listener.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.location.LocationUtil;

// Bridge called from the pick site map page.
class SelectPaymentAndDeliveryActivity$JavaScriptInterface {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$JavaScriptInterface(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
    }

    public double getLatitude() {
        return LocationUtil.latitude;
    }

    public double getLongitude() {
        return LocationUtil.longitude;
    }

    public String getPickSitesInfo() {
        return this.this$0.pickSitesStr;
    }

    public void pickSitesSelected(String paramString) {
        // A non-numeric string makes parseInt throw NumberFormatException back into the bridge
        // call, and then no selection is posted.
        int i = Integer.parseInt(paramString);
        this.this$0.post(new SelectPaymentAndDeliveryActivity$JavaScriptInterface$1(this, i));
    }
}
