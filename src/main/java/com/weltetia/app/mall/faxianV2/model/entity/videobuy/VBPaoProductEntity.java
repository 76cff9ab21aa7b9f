/*
 * Product row, inheriting view type 3, that adds two times and a min-max range.
 */
package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

public class VBPaoProductEntity extends VBProductEntity{

    public long startTime;
    public long endTime;
    public long rangemin;
    public long rangemax;
}
