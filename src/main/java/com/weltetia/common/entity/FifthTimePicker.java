package com.weltetia.common.entity;

/**
 * Time-slot picker entry adding selection state, order, display texts, colour, day-period type and
 * batch id to BasePickerModel.
 */
public class FifthTimePicker<T> extends BasePickerModel<T> {
    public int curOrder;
    public boolean isSelected;
    public String promiseSendPay;
    public String promiseTimeRange;
    public String itemName;
    public String itemSubName;
    public String itemSubColor;
    public int dayPeriodType;
    public int batchId;
}
