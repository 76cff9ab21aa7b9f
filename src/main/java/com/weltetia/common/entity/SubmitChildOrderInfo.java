/*
 * Turns a submit-order JSON response into top-level order fields plus a list of child orders
 * sorted by ascending paymentId. update reads each field with defaults for missing keys, builds
 * one ChildOrderInfo per array element, appends it to the shared list and then sorts that list;
 * repeated update calls overwrite the fields but keep adding to the list.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @说明：提交订单，子订单信息
 */
public class SubmitChildOrderInfo implements Serializable {

	private static final long serialVersionUID = 2763494691922527697L;
	
    public int status;
    public String mixMsg;
    public String mainOrderId;
    public String factPrice;
    public String submitModeSwitch;
    //子订单信息
    private ArrayList<ChildOrderInfo> childOrderList = new ArrayList<ChildOrderInfo>();
	
    public SubmitChildOrderInfo(){
    	
    }
    
    public SubmitChildOrderInfo(JSONObject jsonObject){
    	update(jsonObject);
    }
	public void update(JSONObject jsonObject) {
		if(jsonObject!=null){					
			status = jsonObject.optInt("status");
			mixMsg = jsonObject.optString("mixMsg");
			mainOrderId = jsonObject.optString("mainOrderId");
			factPrice = jsonObject.optString("factPrice");
			submitModeSwitch = jsonObject.optString("submitModeSwitch");
			JSONArray childOrderVoList = jsonObject.optJSONArray("childOrderVoList");
			if(childOrderVoList!=null){
				try {
					for(int i=0 ; i< childOrderVoList.length(); i++){				
							JSONObject childOrderObject = childOrderVoList.getJSONObject(i);
							if(childOrderObject != null){
								ChildOrderInfo item = new ChildOrderInfo(childOrderObject);
								// Items are appended, so earlier children stay in the list after a
								// second update.
								childOrderList.add(item);
							}							
					}	
					// Reached only if every element parsed; a non-object entry makes getJSONObject
					// throw, skipping the sort while keeping the items already added.
					Collections.sort(childOrderList);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		}
	}
	
	/**
	 * Being a non-static inner class, each instance holds its enclosing SubmitChildOrderInfo,
	 * which is serialized along with it.
	 */
	public class ChildOrderInfo implements Serializable,Comparable{

		private static final long serialVersionUID = 4783234128453457857L;
		
		public String orderId;
		public String paymentType;
		public String price;
		public int paymentId;
		
		public ChildOrderInfo(JSONObject object) {
			orderId = object.optString("orderId");
			paymentType = object.optString("paymentType");
			price = object.optString("price");
			paymentId = object.optInt("paymentId");
		}
		@Override
		public int compareTo(Object another) {
			ChildOrderInfo another1=(ChildOrderInfo)another;
			// Example: paymentId 2 against 5 gives -3, so 2 sorts first.
			return this.paymentId - another1.paymentId;
		}
	}
	
	
	public ArrayList<ChildOrderInfo> getChildOrderList() {
		return childOrderList;
	}
	
	/**
	 * 获取后台传来的提交模式开关，为空时返回空字符串
	 */
	public String getSubmitModeSwitch(){
		return TextUtils.isEmpty(submitModeSwitch) ? "" : submitModeSwitch;
	}

}
