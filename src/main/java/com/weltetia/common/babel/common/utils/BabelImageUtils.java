package com.weltetia.common.babel.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 通天塔图片工具：楼层图片只在地址变化时重新加载，上一次的地址记在视图的 image_last_url 标签里。
 */
public class BabelImageUtils {

    /**
     * True when url differs from the last url shown in view (the image_last_url tag).
     */
    public static boolean isUrlChanged(View view, String url) {
        return view != null && !TextUtils.equals((String) view.getTag(R.id.image_last_url), url);
    }

    public static boolean shouldLoad(View view, String url) {
        return isUrlChanged(view, url);
    }

    public static boolean shouldLoadImage(View view, String url) {
        return isUrlChanged(view, url);
    }

    public static boolean shouldDisplay(View view, String url) {
        return isUrlChanged(view, url);
    }

    public static boolean needDisplay(View view, String url) {
        return isUrlChanged(view, url);
    }

    public static void displayImage(ImageView imageView, String url) {
        JDImageUtils.displayImage(url, imageView);
        imageView.setTag(R.id.image_last_url, url);
    }

    /**
     * A floor's background picture: loaded only when its url changed, with no placeholder, so
     * the floor's background colour shows until it arrives.
     */
    public static void displayBackgroundImage(ImageView imageView, String url) {
        if (isUrlChanged(imageView, url)) {
            JDImageUtils.displayImage(url, imageView, JDDisplayImageOptions.createSimple());
            imageView.setTag(R.id.image_last_url, url);
        }
    }

    public static void loadImage(ImageView imageView, String url) {
        displayBackgroundImage(imageView, url);
    }
}
