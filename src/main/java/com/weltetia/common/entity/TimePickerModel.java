/*
 * Top level of a nested time-picker model: a titled, selectable delivery-timeliness type that owns
 * a list of FirstTimePicker entries.
 */
package com.weltetia.common.entity;

import java.util.List;

public class TimePickerModel<T> extends BasePickerModel<T>{

    /**
     * The constants run 1 to 10, one per type value, and nothing in this class checks that type
     * holds one of them.
     */
    public static final int MID_SMALL_BZD_TYPE = 1; //半自定义
    public static final int MID_SMALL_JZD_TYPE = 2; //实时举证定配
    public static final int MID_SMALL_411_TYPE = 3;//标品4-1-1
    public static final int MID_SMALL_211_TYPE = 4;//标品2-1-1
    public static final int BIG_BZD_TYPE = 5;//大家电半自定义
    public static final int BIG_JZD_TYPE = 6;//大家电竞专定配
    public static final int BIG_JSD_TYPE = 7;//大家电京送达
    public static final int MID_SMALL_GSD_TYPE = 8;//手机极速达
    public static final int MID_SMALL_CAR_JZD_TYPE = 9;//手机车联网
    public static final int MID_SMALL_HONOR_JZD_TYPE = 10;//手机荣耀
    public String title;
    /**
     * Unlike the public fields, this list sits behind a getter and setter that hand the same list
     * reference in and out.
     */
    private List<FirstTimePicker> firstTimePickerList;

    /**
     * type
     * 配送时效类型,取值为上方的 *_TYPE 常量
     */
    public int type;
    /**是否被选中**/
    public boolean isSelected;


    public List<FirstTimePicker> getFirstTimePickerList() {
        return firstTimePickerList;
    }

    public void setFirstTimePickerList(List<FirstTimePicker> firstTimePickerList) {
        this.firstTimePickerList = firstTimePickerList;
    }

}
