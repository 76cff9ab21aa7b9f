/*
 * Carries the settings the address editor opens with as one Serializable extra. The caller sets
 * the public flags directly and the other fields through setters, and the editor reads the object
 * back once it is deserialized.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.UserInfoCommon;

import java.io.Serializable;

/**
 * 地址编辑页的入参 (extra "userAddressParameter")：区域说明、是否选中、是否可删除、定位开关
 */
public class UserAddressParameter implements Serializable {

    /**
     * Kept fixed so that a stored extra still reads back while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    // 编辑的地址是否为当前选中地址
    public boolean isSelect;

    // 列表中不止一个地址时才可删除
    public boolean hasMultipleAddresses;

    private UserInfoCommon areaExplain;

    private boolean divisionWrong;

    private boolean locateEnabled;

    public void setAreaExplain(UserInfoCommon areaExplain) {
        this.areaExplain = areaExplain;
    }

    public UserInfoCommon getAreaExplainInfo() {
        return areaExplain;
    }

    public void setDivisionWrong(boolean divisionWrong) {
        this.divisionWrong = divisionWrong;
    }

    public void setLocateEnabled(boolean locateEnabled) {
        this.locateEnabled = locateEnabled;
    }
}
