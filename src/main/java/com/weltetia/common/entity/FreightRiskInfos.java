/*
 * Holds the insurance details of a freight charge: fee and description texts, a list of
 * FreightRiskList entries, a used flag, a payout type and an only-one flag, each private behind a
 * getter and setter.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FreightRiskInfos implements Serializable {
    private boolean isOnlyOne;
    /**
     * 保险费用 说明
     */
    private String insuranceFeeMsg;
    /**
     * 保费说明列表
     */
    private List<FreightRiskList> freightRiskList;
    /**
     * 保险说明
     */
    private String freightRiskDescription;
    /**
     * 是否使用
     */
    private boolean used;
    /**
     * 赔付类型
     */
    private int type;

    public boolean isOnlyOne() {
        return isOnlyOne;
    }

    public void setOnlyOne(boolean onlyOne) {
        isOnlyOne = onlyOne;
    }

    /**
     * Null and empty both come back as "", so callers can show or join the text without a null
     * check; getFreightRiskDescription does the same.
     */
    public String getInsuranceFeeMsg() {
        return TextUtils.isEmpty(insuranceFeeMsg) ? "" : insuranceFeeMsg;
    }

    public void setInsuranceFeeMsg(String insuranceFeeMsg) {
        this.insuranceFeeMsg = insuranceFeeMsg;
    }

    public String getFreightRiskDescription() {
        return TextUtils.isEmpty(freightRiskDescription) ? "" : freightRiskDescription;
    }

    public void setFreightRiskDescription(String freightRiskDescription) {
        this.freightRiskDescription = freightRiskDescription;
    }

    public List<FreightRiskList> getFreightRiskList() {
        // Created lazily and stored in the field, so items added to the returned list stay on this
        // object.
        if (freightRiskList == null) {
            freightRiskList = new ArrayList<FreightRiskList>();
        }
        return freightRiskList;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getFreightRiskList.
     */
    public void setFreightRiskList(List freightRiskList) {
        this.freightRiskList = freightRiskList;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
