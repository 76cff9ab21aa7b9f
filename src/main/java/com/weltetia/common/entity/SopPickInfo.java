package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable pickup option data: name, ids, jump and button display strings, click messages,
 * support flag and the available pickup dates, as public fields only.
 */
public class SopPickInfo implements Serializable {
	public String pickName;
	/**
	 * An int, while pickShipmentId is a String, so the two ids are not directly comparable.
	 */
	public int pickId;
	public String pickShipmentId;
	public String jumpUrl;
	public String clickType;
	public String buttonBubble;
	public String buttonIcon;
	public String pickCodDate;
	public boolean isSupport;
	public DeliveryInfoNew.ShipmentTypeDescClickMsg clickMsgs;
	public List<String> selectDescriptionList;
    public String unAvailableToast;//不可用toast提示文案
    public String unSupportMsg;//自提商品不支持按钮文案
    public List<PickDates> pickDates; // 自取时间



}
