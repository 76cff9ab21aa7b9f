/*
 * Plain data holder: sdkType, playType and videoType start with fixed defaults, while initTime,
 * roomNumber and source stay null until set.
 */
package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

public class VBReportInitTimeEntity {
    public String initTime;
    public String roomNumber;
    public String sdkType = "jdtv";
    public String source;
    public String playType = "3";
    public String videoType = "1";
}
