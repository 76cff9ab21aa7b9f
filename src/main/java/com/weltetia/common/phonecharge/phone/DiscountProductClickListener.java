package com.weltetia.common.phonecharge.phone;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DiscountProductClickListener implements View.OnClickListener {
	
	final com.weltetia.common.phonecharge.phone.PhoneChargeSpecialFlowActivity.ProductAdapter adapter;
	
	final int position;
	
	DiscountProductClickListener(PhoneChargeSpecialFlowActivity.ProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

    //商品列表
    public final void onClick(View v) {
        // Built as state_area_discount_sign_desc: state "1" when tapping an unselected item and
        // "0" when tapping the selected one.
        String having = "1";
        if(adapter.activity.selectedPos == position){
            having = "0";
        }
        // The area segment is added only for values 0 and 1; any other value leaves it out.
        if(adapter.getProductAt(position).areaUsed == 0){    //地区 ,0全国，1省内
            having = having + "_全国";
        }else if(adapter.getProductAt(position).areaUsed == 1){
            having = having + "_省内";
        }
        if(adapter.getProductAt(position).havDiscount){      //是否有折扣:1=有;0=没有
            having = having +"_1";
        }else {
            having = having +"_0";
        }

        // A negative salesSign and an empty salesDesc each become "0". For example, "1_全国_1_0_0".
        if(adapter.getProductAt(position).salesSign < 0){
            having = having +"_0";
        }else {
            having = having +"_"+adapter.getProductAt(position).salesSign;
        }
        if (TextUtils.isEmpty(adapter.getProductAt(position).salesDesc)) {
            having = having +"_0";
        }else {
            having = having +"_"+adapter.getProductAt(position).salesDesc;

        }

        // Sent before selectedPos changes, because the param reflects the selection at the moment
        // of the tap.
        JDMtaUtils.onClickWithPageId(adapter.activity, "DiscountPackage_Product" ,  getClass().getName(), having, "DiscountPackage_Main");
        //再次点击已选中项则取消选择
        if(adapter.activity.selectedPos == position){
            adapter.activity.selectedPos = -1;
            adapter.activity.adapter.notifyDataSetChanged();
        }else {
            adapter.activity.selectedPos = position;
            adapter.activity.adapter.notifyDataSetChanged();
        }

    }
}
