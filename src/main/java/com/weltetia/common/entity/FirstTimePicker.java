/*
 * A picker entry that adds its own display fields to BasePickerModel and holds the
 * SecondTimePicker entries beneath it, reached through the getter and setter.
 */
package com.weltetia.common.entity;

import java.util.List;

public class FirstTimePicker<T> extends BasePickerModel<T>{
    /**
     * 送达时间文案
     */
    public String promiseDate;
    /**
     * 礼品卡配送方式
     */
    public String itemName;
    /**
     * 是否默认被选择
     */
    public boolean isSelected;



    private List<SecondTimePicker> secondTimePickerList;

    public List<SecondTimePicker> getSecondTimePickerList() {
        return secondTimePickerList;
    }

    public void setSecondTimePickerList(List<SecondTimePicker> secondTimePickerList) {
        this.secondTimePickerList = secondTimePickerList;
    }


}
