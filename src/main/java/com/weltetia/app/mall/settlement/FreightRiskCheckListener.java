/*
 * Ties a freight insurance switch to one vendor's entry in the order. The constructor creates a
 * TheFreightRisk for the vendor and sets it as the order's freight risk list. onCheckedChanged
 * flips that entry's selected flag, notifies the data callback with code 16 and sends a click
 * tracking event.
 */
package com.weltetia.app.mall.settlement;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.TheFreightRisk;

import java.util.ArrayList;
import java.util.List;

/**
 * 运费险开关的选中监听，将选中状态记录到订单中
 *
 */
public class FreightRiskCheckListener implements CompoundButton.OnCheckedChangeListener{
    private String orderKey;
    private String venderId;
    private String insuranceFeeMsg;
    private String riskFlag;
    
    private DataCallback changeListener;
    List<TheFreightRisk> list = new ArrayList<TheFreightRisk>();
    
    TheFreightRisk riskItem = new TheFreightRisk();
    
    /*
     * 运费险选中开关的监听
     * orderKey 订单相关的key，venderId 商户的id
     */
    public FreightRiskCheckListener(String orderKey,String venderId,String insuranceFeeMsg,NewCurrentOrder newCurrentOrder,
    		DataCallback dataCallback){
        this.orderKey = orderKey;
        this.venderId = venderId;
        this.insuranceFeeMsg = insuranceFeeMsg;
        this.changeListener=dataCallback;
        riskItem.setVenderId(venderId);
        list.add(riskItem);
        // Each listener sets a new list holding only its own item, so the order keeps the item of
        // the listener built last.
        newCurrentOrder.setTheFreightRisks(list);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	// Only changes made while the button is pressed are handled, so a setChecked call from
    	// code changes neither the order nor the tracking.
    	if(buttonView.isPressed()){
	        if (isChecked) {
	        	riskItem.setSelected(true);
	            riskFlag = "1";
	        } else {
	        	riskItem.setSelected(false);
	            riskFlag = "0";
	        }
	        
	        if(changeListener != null) {
	            changeListener.onBundleResult(16, new Bundle());
	        }

	        // Example label: orderKey "k", vendor "v", fee message "m" and a checked switch give
	        // "k_v_m_1".
	        FillOrderMtaUtils.onClickEventWithPageId("Neworder_CustomerServiceSwitch", orderKey+"_"+venderId+"_"+insuranceFeeMsg+"_"+riskFlag, "", "SettleAccounts_OrderNew");
    	}
    }
}
