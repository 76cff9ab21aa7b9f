/*
 * Keeps a settlement-page shipment choice: user info, a self-pickup shipment, the picked pickup
 * site with its details, two coordinate lists, plus string and numeric constants. The getters
 * behave in two ways. selfPickShipment, userInfo and both coordinate lists are created and stored
 * on first read, so edits to them persist. The pickup site and its details are returned as new,
 * unstored defaults when unset.
 */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 结算页地址保存封装类
 *
 */
public class NewShipmentInfo implements Serializable {

	private static final String TAG = NewShipmentInfo.class.getSimpleName();

	/** 地址*/
	public static final String ADDRESS_POSTION_INFO = "address_postion_info";
	
	public static final String NEW_SHIPMENT_INFO = "new_shipment_info";
    public static final String SHIPMENT_INFO = "shipment_info";
    public static final int SELF_PICK_COORDINATE = 1;
    public static final int SELF_PICK_DETAILES = 2;

    public static final int SELF_PICK_DISTANCE = 3000;	//3000米内
    public static final int SELF_PICK_DISTANCE_MORE = 5000;	//默认为5000米以上
    
	private SelfPickShipment selfPickShipment; // 上门自提

	// 是否修改地址 0 添加 1 修改
    public int modifyType;

	private UserInfo userInfo;

	private PickSite mPickSite;			// 选中的自提点的详细信息
	private SelfPickDetails mSelfPickDetails;  // 自提点的一些简单介绍,显示在默认的自提点区域

	/**
	 * A second coordinate list, independent of pickSitesCoordinateList; setting one never touches
	 * the other.
	 */
	private List<PickSitesCoordinate> showPpickSitesCoordinateList;
	private List<PickSitesCoordinate> pickSitesCoordinateList;  // 自提点的经纬度列表
	/**
	 * A primitive long, so an unset id reads as 0.
	 */
	public long pickSiteId;		// 选中的自提点Id
	
	public NewShipmentInfo() {
	}

	public List<PickSitesCoordinate> getShowPpickSitesCoordinateList() {
		if(showPpickSitesCoordinateList == null){
			showPpickSitesCoordinateList = new ArrayList<PickSitesCoordinate>();
		}
		return showPpickSitesCoordinateList;
	}

	public void setShowPpickSitesCoordinateList(
			List<PickSitesCoordinate> showPpickSitesCoordinateList) {
		this.showPpickSitesCoordinateList = showPpickSitesCoordinateList;
	}

	/**
	 * The created list is stored, so adding to the returned list updates this object.
	 */
	public List<PickSitesCoordinate> getPickSitesCoordinateList() {
		if (pickSitesCoordinateList == null) {
			pickSitesCoordinateList = new ArrayList<PickSitesCoordinate>();
		}
		return pickSitesCoordinateList;
	}

	public void setPickSitesCoordinateList(
			List<PickSitesCoordinate> pickSitesCoordinateList) {
		this.pickSitesCoordinateList = pickSitesCoordinateList;
	}

	public SelfPickShipment getSelfPickShipment() {
		if (null == selfPickShipment) {
			selfPickShipment = new SelfPickShipment();
		}
		return selfPickShipment;
	}


	public UserInfo getUserInfo() {
		if (null == userInfo) {
			userInfo = new UserInfo();
		}
		return userInfo;
	}

	/**
	 * When unset, each call builds a new PickSite that is not stored, so changes to it are lost
	 * and two calls return different objects; setmPickSite keeps one.
	 */
	public PickSite getmPickSite() {
		return mPickSite == null ? new PickSite() : mPickSite;
	}
	/**
	 * As with getmPickSite, an unset value yields a fresh SelfPickDetails that is not kept.
	 */
	public SelfPickDetails getmSelfPickDetails() {
		return mSelfPickDetails == null ? new SelfPickDetails()
				: mSelfPickDetails;
	}

	public void setSelfPickShipment(SelfPickShipment selfPickShipment) {
		this.selfPickShipment = selfPickShipment;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	public void setmPickSite(PickSite mPickSite) {
		this.mPickSite = mPickSite;
	}

	public void setmSelfPickDetails(SelfPickDetails mSelfPickDetails) {
		this.mSelfPickDetails = mSelfPickDetails;
	}



}
