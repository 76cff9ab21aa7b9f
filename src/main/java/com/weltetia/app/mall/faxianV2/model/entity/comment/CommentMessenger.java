/*
 * Serializable holder of comment context strings. Every field starts empty rather than null, and
 * MESSENGER is a shared constant name.
 */
package com.weltetia.app.mall.faxianV2.model.entity.comment;

import java.io.Serializable;

public class CommentMessenger implements Serializable {
    public static final String MESSENGER = "comment_messenger";

    public String soleTag = "";
    public String from = "";
    public String pageParam = "";
    public String pageParam2 = "";
    public String authorId = "";

}
