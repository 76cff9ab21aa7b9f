/*
 * Describes a pickup site with its id, name, address, availability, distance and usage details, as
 * a serializable value object. Its string getters return an empty string in place of null or an
 * empty value, so callers can display them directly.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PickSite implements Serializable{
    
    public long id;
    public String name;
    public String address;
    public boolean available;
    public boolean cabinetAvailable;
    public String distance;
    /**
     * Starts at 0.0 but is a boxed Double that can be set to null; getDistanceNum maps null back
     * to 0.
     */
    public Double distanceNum = 0D;
    public boolean isUsed;
    /** 用过的次数 */
    public int usedTimes;
    public String showUsedTip;
    public boolean isMinDistance;
	public String minDistanceMessge;

	public String getMinDistanceMessge(){
		return TextUtils.isEmpty(minDistanceMessge)?"":minDistanceMessge;
	}

    /**
     * Returns the id field under the name getSiteId.
     */
    public long getSiteId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public boolean isMinDistance() {
        return isMinDistance;
    }

    public Double getDistanceNum() {
		// The ternary is numeric, so a null distanceNum yields 0.0 and a non-null one is unboxed
		// and boxed again.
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
