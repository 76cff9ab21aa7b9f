/*
 * Holds the self-pickup choice for a shipment: the chosen site, date and coordinates, the
 * candidate pickup dates, and three site lists (selectable, all, unavailable). Every String getter
 * turns null or empty into "", so display code needs no null checks. The three site-list getters
 * create and keep an empty list on first access, so callers can add to the returned list directly.
 * The date list is bound to a differently named JSON key and has two getters that differ in how
 * they handle null.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.anotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 自提显示信息
 */
public class SelfPickShipment extends BaseShipment {
	/**
	 * Starts at -1 rather than 0 until a value is assigned or deserialized.
	 */
	public long pickId = -1;
	public String pickName;
	public String pickDate;
	public String pickDateId;//自提时间对应的id
	public String pickSiteAddress;
	public String pickSite;
	public String showBanDateTip;//自提日期互斥提示
	/**
	 * Binds this field to the JSON key pickDates, so renaming the key breaks filling the date list
	 * from JSON.
	 */
	@JSONField(name = "pickDates")
	public List<PickDates> pickDateList;//可用的自提时间
	public ArrayList<PickSite> pickSiteList;//可选自提站点
	private ArrayList<PickSite> allPickSiteList;//所有可选自提站点
	private ArrayList<PickSite> disablePickSiteList;//不可选自提站点（用来设置覆盖物）
	public boolean isSplitTime;//是否显示分隔时间（上午 下午）
	public boolean hasSelectedTime;
	public boolean isSopSelf;// 是否sop自提
	public String codDate;//货到付款的时间
	public String pickSiteHelpMessage;//货到付款的自提站点的更新确认后的信息
	public String longitude;
	public String latitude;
	public String promise211;//211

	public String getPromise211() {
		// Null and empty both give "", so a caller cannot tell an absent value from an empty one.
		return TextUtils.isEmpty(promise211)?"":promise211;
	}

	public DeliveryInfoNew.ShipmentTypeDesc shipmentTypeDesc;

	public ArrayList<PickSite> getDisablePickSiteList() {
		// The list is created and stored on first access, so items added to the returned list
		// remain in this object; setting null brings back lazy creation.
		if (disablePickSiteList == null) {
			disablePickSiteList = new ArrayList<>();
		}
		return disablePickSiteList;
	}

	public void setDisablePickSiteList(ArrayList<PickSite> disablePickSiteList) {
		this.disablePickSiteList = disablePickSiteList;
	}

	public String getLatitude() {
		return TextUtils.isEmpty(latitude)?"":latitude;
	}

	public String getLongitude() {
		return TextUtils.isEmpty(longitude)?"":longitude;
	}

	public String getPickSiteHelpMessage() {
		return TextUtils.isEmpty(pickSiteHelpMessage)?"":pickSiteHelpMessage;
	}

	public String getCodDate() {
		return TextUtils.isEmpty(codDate)?"":codDate;
	}

	public String getPickName() {
		return TextUtils.isEmpty(pickName)?"":pickName;
	}

	public String getShowBanDateTip() {
		return TextUtils.isEmpty(showBanDateTip)?"":showBanDateTip;
	}

	public String getPickSiteAddress() {
		return TextUtils.isEmpty(pickSiteAddress)?"":pickSiteAddress;
	}

	public String getPickSite() {
		return TextUtils.isEmpty(pickSite)?"":pickSite;
	}

	public String getPickDate() {
		return TextUtils.isEmpty(pickDate)?"":pickDate;
	}

	/**
	 * Returns the raw field, which may be null; getPickDates is the null-free variant.
	 */
	public List<PickDates> getPickDateList() {
		return pickDateList;
	}

	public List<PickDates> getPickDates() {
		// When the field is null, this returns a fresh list that is not stored, so additions to it
		// are lost, unlike getPickSiteList.
		return pickDateList == null? new ArrayList<>():pickDateList;
	}

	public void setPickDateList(List<PickDates> pickDateList) {
		this.pickDateList = pickDateList;
	}

	public ArrayList<PickSite> getPickSiteList() {
		if (pickSiteList == null) {
			pickSiteList = new ArrayList<>();
		}
		return pickSiteList;
	}

	public void setPickSiteList(ArrayList<PickSite> pickSiteList) {
		this.pickSiteList = pickSiteList;
	}

	public ArrayList<PickSite> getAllPickSiteList() {
		if (allPickSiteList == null) {
			allPickSiteList = new ArrayList<>();
		}
		return allPickSiteList;
	}

	public void setAllPickSiteList(ArrayList<PickSite> allPickSiteList) {
		this.allPickSiteList = allPickSiteList;
	}
}
