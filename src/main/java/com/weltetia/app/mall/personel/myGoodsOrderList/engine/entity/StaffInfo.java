/*
 * Builds a serializable staff record from a JSON proxy by reading four string keys. Getters expose
 * three of the four fields; picBigUrl is read directly.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/***
 * 员工信息
 *
 */
public class StaffInfo implements Serializable{
	public String staffNo;
	public String picUrl;
	public String picBigUrl;
	public String staffName;// 员工名称

	public StaffInfo(JSONObjectProxy jsonObjectProxy) {
		// A null proxy leaves every field null instead of throwing.
		if(jsonObjectProxy != null){
			staffNo = jsonObjectProxy.optString("staffNo");
			// JSON keys differ from field names: staffPhoto feeds picUrl and staffPhotoBig feeds
			// picBigUrl.
			picUrl = jsonObjectProxy.optString("staffPhoto");
			picBigUrl = jsonObjectProxy.optString("staffPhotoBig")  ;
			staffName = jsonObjectProxy.optString("staffName");
		}
	}

	public String getStaffNo() {
		return staffNo;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getStaffName() {
		return staffName;
	}
}
