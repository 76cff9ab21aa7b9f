/*
 * Plain data holder for a video recommendation, filled by parsing the server's JSON reply.
 */
package com.weltetia.app.mall.videoplayer.recommend;

public class OrderRecommendInfo {
    public String activityId;
    public String videoId;
    public String firstCopy;
    public String secondCopy;
    public String activityUrl;
    public String activityImgUrl;
    public String videoDuration;
}
