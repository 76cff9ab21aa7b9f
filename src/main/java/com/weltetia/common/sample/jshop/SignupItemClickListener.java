/*
 * Opens the product detail for the tapped signup product after logging its id with the shop id.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class SignupItemClickListener implements AdapterView.OnItemClickListener {
    final JshopSignupActivity activity;
    SignupItemClickListener(JshopSignupActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes wareList directly, so the list must match the adapter's item order.
        JshopSignupActivity.SignupProductItem item = (JshopSignupActivity.SignupProductItem) activity.wareList.get(position);
        // wareId must be a decimal long, or parseLong throws NumberFormatException before anything
        // is logged.
        long id2 = Long.parseLong(item.wareId);
        Log.d("JshopSignupActivity", "id:" + id2);
        Log.d("JshopSignupActivity", "mSource:" + activity.source);
        // The event value joins the shop id and the ware id with an underscore, for example
        // 100_2002.
        JDMtaUtils.sendCommonData(activity, "ShopCheckIn_Productid", activity.shopId+"_"+id2, "", activity, "", PDHelper.getPDClassName(), "", "Shop_CheckIn", activity.shopId);
        ProductNavigator.toProductDetail(activity,Long.valueOf(id2),"",activity.source);
    }
}
