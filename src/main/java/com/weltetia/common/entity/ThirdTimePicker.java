/*
 * A time-picker level holding selection state, an hour-period type and name, and its child
 * ForthTimePicker entries.
 */
package com.weltetia.common.entity;

import java.util.List;

public class ThirdTimePicker<T> extends BasePickerModel<T>{

    /**是否被选中**/
    public boolean isSelected;
    /**时间段类型**/
    public String hourPeriodType;
    /**时间段名称**/
    public String hourPeriodName;

    public List<ForthTimePicker> forthTimePickerList;
}
