package com.weltetia.app.mall.faxianV2.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * A like (follow) of an article changed on its page: TYPE_ACTION_FOLLOW or
 * TYPE_ACTION_CANCEL_FOLLOW, with the article and its place in the list it came from.
 */
public class FollowEvent extends BaseEvent {
    public final String articleId;
    public final int subPosition;

    public FollowEvent(String type, String articleId, int subPosition) {
        super(type, articleId);
        this.articleId = articleId;
        this.subPosition = subPosition;
    }
}
