/*
 * Serializable bean for one vendor's freight insurance option, with its fee, description, type,
 * selection state and checked and unchecked counts. String getters hand back "" for null or empty
 * fields.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class FreightRiskList implements Serializable {

    private String venderId;
    private String venderName;
    private String insuranceFee;
    private String description;
    private int type;
    private int checkedNum;
    private int unCheckedNum;
    /**
     * selected holds the current state and, unlike initSelected, survives serialization.
     */
    private boolean selected;
    /**
     * Public and without an accessor, unlike the other fields.
     */
    public int insuranceType;

    /**
     * initSelected is transient, so it is not written by Java serialization and comes back false
     * after deserializing.
     */
    public boolean isInitSelected() {
        return initSelected;
    }

    public void setInitSelected(boolean initSelected) {
        this.initSelected = initSelected;
    }

    /**
     * 是不是默认被选中的（从后台拿到的原始数据状态）
     */
    private transient boolean initSelected;

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public int getUnCheckedNum() {
        return unCheckedNum;
    }

    public void setUnCheckedNum(int unCheckedNum) {
        this.unCheckedNum = unCheckedNum;
    }

    public FreightRiskList() {

    }

    public String getVenderId() {
        // Returns "" in place of null or empty and leaves the field unchanged; the other string
        // getters follow the same rule.
        return TextUtils.isEmpty(venderId) ? "" : venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public String getVenderName() {
        return TextUtils.isEmpty(venderName) ? "" : venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getInsuranceFee() {
        return TextUtils.isEmpty(insuranceFee) ? "" : insuranceFee;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {

        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
