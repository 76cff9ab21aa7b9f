package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The getters return "" in place of null or empty strings.
 */
public class PickSite implements Serializable{
    
    public long id;
    public String name;
    public String address;
    public boolean available;
    public boolean cabinetAvailable;
    public String distance;
    public Double distanceNum = 0D;
    public boolean isUsed;
    public String showUsedTip;
    public boolean isMinDistance;
	public String minDistanceMessge;

	public String getMinDistanceMessge(){
		return TextUtils.isEmpty(minDistanceMessge)?"":minDistanceMessge;
	}

    /**
     * Null gives 0.0. The check comes first because unboxing a null Double would throw.
     */
    public Double getDistanceNum() {
		return distanceNum == null ? 0 : distanceNum;
    }

    public String getDistance() {
        return TextUtils.isEmpty(distance) ? "" : distance;
    }
    
    public String getShowUsedTip(){
    	return TextUtils.isEmpty(showUsedTip)  ? "" : showUsedTip;
    }
    
    /**
     * @return 返回自提点地址
     */
    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    /**
     * @return 返回名称
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
