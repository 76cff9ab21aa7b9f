/*
 * Carries one page-load outcome of the follow feed. Each constructor sets the type plus either the
 * list or the message code, and any field a constructor skips stays null or 0.
 */
package com.weltetia.app.mall.faxianV2.model.event;

import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.List;

/**
 * 关注流分页加载的事件：type 为状态，带列表时 refreshType 为页码（1 为刷新），messageCode 为本次更新条数
 */
public class FollowListEvent extends BaseEvent {

    private List<?> list;
    private int refreshType;
    private int messageCode;

    public FollowListEvent(String type) {
        super(type);
    }

    public FollowListEvent(String type, List<?> list, int pageNo) {
        super(type);
        this.list = list;
        // The page number is stored as refreshType, so a getRefreshType of 1 means a refresh.
        this.refreshType = pageNo;
    }

    public FollowListEvent(String type, int messageCode, int pageNo) {
        super(type);
        this.messageCode = messageCode;
        this.refreshType = pageNo;
    }

    public List<?> getList() {
        return list;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public int getMessageCode() {
        return messageCode;
    }
}
