/*
 * Shows a comment author's avatar: an empty URL gets the default resource at once, and any other
 * URL goes to the image loader with a listener that falls back to the default.
 */
package com.weltetia.app.mall.comment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.weltetia.common.utils.JDImageUtils;

public class CommentAvatarLoader {

    public static boolean cacheEnabled = false;

    public static void displayAvatar(String url, ImageView view, int defaultImg) {

        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultImg);
        } else {
            //如果请求接口获取到头像，直接用头像
            JDImageUtils.displayImage(url, view, null, new FallbackImageListener(view, defaultImg));
        }
    }

}
