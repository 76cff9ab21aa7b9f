/*
 * A picker entry with a day-period name and type, plus its FifthTimePicker children in a public
 * list.
 */
package com.weltetia.common.entity;

import java.util.List;

public class ForthTimePicker<T> extends BasePickerModel<T>{
    /**
     * 配送时间名称
     */
    public String dayPeriodName;
    /**
     * 时间类型
     */
    public int dayPeriodType;
    public List<FifthTimePicker> fifthTimePickerList;
}
