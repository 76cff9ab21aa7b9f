/*
 * Carries the comment area's soleTag beside the type and bundle, so that a receiver can match the
 * event to its own comment area.
 */
package com.weltetia.app.mall.faxianV2.common.event;

import android.os.Bundle;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 评论列表一行上的操作（点评论回复、点赞成功、删除成功），带着所在评论区的 soleTag 和评论（bundle 的 "data"）
 */
public class CommentEvent extends BaseEvent {

    public final String soleTag;

    public CommentEvent(String type, String soleTag, Bundle bundle) {
        super(type, bundle);
        this.soleTag = soleTag;
    }
}
