package com.weltetia.app.mall.faxianV2.common.comment;

import android.text.method.LinkMovementMethod;

/**
 * The movement method of comment texts: taps on their clickable spans (such as "全文") reach the
 * span. One instance serves every comment text.
 */
public class CommentMovementMethod extends LinkMovementMethod {
    private static CommentMovementMethod sInstance;

    public static CommentMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CommentMovementMethod();
        }
        return sInstance;
    }
}
