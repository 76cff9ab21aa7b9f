package com.weltetia.common.recommend.entity;

/**
 * 推荐引导浮层（the reply's fbWizard）：its picture and the server timestamp (each value is shown once). A
 * fastjson bean.
 */
public class RecommendGuide {
    public String imgUrl;
    public int timestamp;
}
