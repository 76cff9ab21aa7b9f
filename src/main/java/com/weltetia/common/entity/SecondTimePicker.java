/*
 * Picker model entry for time selection that adds display names, a selection flag and an optional
 * ThirdTimePicker list; isSingleList starts true.
 */
package com.weltetia.common.entity;

import java.util.List;

public class SecondTimePicker<T> extends BasePickerModel<T> {
	public String itemName;//一级显示
	public String itemSubName;//二级显示
	public boolean isSelected;
	public boolean isSingleList = true;//区分是否是三级时间选择
	public List<ThirdTimePicker> thirdTimePickerList;//如果有三级显示
}
