package com.weltetia.app.mall.faxianV2.model.entity.comment;

import java.io.Serializable;

/**
 * A published comment as the server returns it, tagged with the soleTag of the list it was written
 * for, so that only that list shows it.
 */
public class CommentEntity implements Serializable {
    public String id;
    public String content;
    public String avatar;
    public String nickName;
    public String timeShow;
    public String soleTag;
    public String bId;
    public String channelId;
    public String eId;
    public boolean isZaned;
    public int zanCount;

    public void setSoleTag(String soleTag) {
        this.soleTag = soleTag;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }
}
