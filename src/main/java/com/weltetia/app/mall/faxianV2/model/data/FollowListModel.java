/*
 * Holds one field of follow-feed state, set and read by other classes.
 */
package com.weltetia.app.mall.faxianV2.model.data;

/**
 * 关注流的状态：列表返回的实验标识 testId，打开文章时随列表带上
 */
public class FollowListModel {
    public String testId;
}
