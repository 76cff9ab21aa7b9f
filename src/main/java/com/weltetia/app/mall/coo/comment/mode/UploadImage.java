/*
 * Pairs an uploaded image's URL and comment text with the local URI it came from.
 */
package com.weltetia.app.mall.coo.comment.mode;

import android.net.Uri;

public class UploadImage {
     public String mUrl;
     public String mComment;
     public Uri localUri;

    public UploadImage(String url, String comment, Uri uri) {
        this.mUrl = url;
        this.mComment = comment;
        this.localUri = uri;
    }
}
