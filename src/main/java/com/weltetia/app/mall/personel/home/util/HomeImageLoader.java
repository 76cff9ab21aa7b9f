/*
 * Starts image loading for a SimpleDraweeView by posting an ImageLoadTask through
 * baseActivity.post. A null activity or view, or a null or empty url, posts nothing.
 */
package com.weltetia.app.mall.personel.home.util;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.BaseActivity;

public class HomeImageLoader {
    public static void loadImage(BaseActivity baseActivity, String url, SimpleDraweeView simpleDraweeView) {
        if (baseActivity != null && simpleDraweeView != null && !TextUtils.isEmpty(url)) {
            baseActivity.post(new ImageLoadTask(url, simpleDraweeView));
        }
    }
}
