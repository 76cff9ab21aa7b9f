/*
 * Handles a tap on one product row of the special-flow list. It builds an underscore-joined
 * tracking parameter from the row's selection state and product attributes, then logs it. It then
 * toggles the activity's chooseIndex between this position and -1 and redraws the list.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DiscountProductClickListener implements View.OnClickListener {
	
	final PhoneChargeSpecialFlowActivity activity;
	final PhoneChargeSpecialFlowActivity.SpecialFlowAdapter adapter;
	
	final int position;
	
	DiscountProductClickListener(PhoneChargeSpecialFlowActivity activity, PhoneChargeSpecialFlowActivity.SpecialFlowAdapter adapter, int position) {
		this.activity = activity;
		this.adapter = adapter;
		this.position = position;
	}

    //商品列表
    public final void onClick(View v) {
        // The leading flag is "0" when the tapped row is already selected, since this tap
        // deselects it, and "1" otherwise.
        String having = "1";
        if(activity.chooseIndex == position){
            having = "0";
        }
        // An areaUsed other than 0 or 1 adds no area segment, so the parameter then has one part
        // fewer.
        if(adapter.getProduct(position).areaUsed == 0){    //地区 ,0全国，1省内
            having = having + "_全国";
        }else if(adapter.getProduct(position).areaUsed == 1){
            having = having + "_省内";
        }
        if(adapter.getProduct(position).havDiscount){      //是否有折扣:1=有;0=没有
            having = having +"_1";
        }else {
            having = having +"_0";
        }

        // A negative salesSign is reported as 0.
        if(adapter.getProduct(position).salesSign < 0){
            having = having +"_0";
        }else {
            having = having +"_"+adapter.getProduct(position).salesSign;
        }
        if (TextUtils.isEmpty(adapter.getProduct(position).salesDesc)) {
            having = having +"_0";
        }else {
            having = having +"_"+adapter.getProduct(position).salesDesc;

        }

        // Example: an unselected row with areaUsed 1, havDiscount true, salesSign 2 and empty
        // salesDesc gives "1_省内_1_2_0".
        JDMtaUtils.onClickWithPageId(activity, "DiscountPackage_Product" ,  getClass().getName(), having, "DiscountPackage_Main");
        //再次点击已选中项则取消选择
        if(activity.chooseIndex == position){
            activity.chooseIndex = -1;
            // The redraw goes through activity.adapter; the adapter passed to this listener is
            // only read for product data.
            activity.adapter.notifyDataSetChanged();
        }else {
            activity.chooseIndex = position;
            activity.adapter.notifyDataSetChanged();
        }

    }
}
