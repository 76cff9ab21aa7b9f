/*
 * Loads remote images into ImageViews through JDImageUtils and skips the load when the view
 * already shows the same URL. Each view keeps its last URL in the image_last_url tag, which is
 * written after a load starts. A later call compares the new URL against that tag and also reloads
 * when STATUS_TAG equals 3. Every load that goes ahead starts a three-second fade-in, and
 * needsReload runs a similar test without loading.
 */
package com.weltetia.common.channel.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.weltetia.app.pay.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.util.image.listener.JDImageLoadingProgressListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

public class ImageDisplayHelper {

    /**
     * Fail placeholder for displayOptions only; plainOptions shows nothing on failure.
     */
    private static Drawable errorDrawable = new ExceptionDrawable("Example");
    /**
     * Both options objects are static and shared by all calls, and each display call sets their
     * bitmap config to RGB_565 before loading.
     */
    private static JDDisplayImageOptions displayOptions = new JDDisplayImageOptions()
            .resetViewBeforeLoading(false)
            .showImageOnFail(errorDrawable);

    private static JDDisplayImageOptions plainOptions = new JDDisplayImageOptions()
            .resetViewBeforeLoading(false)
            .showImageOnFail(null);

    public static void display(ImageView imageView, String imgUrl, boolean reuse) {
        displayWithListeners(imageView, imgUrl, reuse, null, null);
    }

    public static void displayWithListeners(ImageView v, String url, boolean reuse,
                                            JDImageLoadingListener listener, JDImageLoadingProgressListener presslistener) {
        displayOptions.bitmapConfig(Bitmap.Config.RGB_565);
        //此处，url可为空，则img为null,或者之前图片加载失败，重新加载
        if(v.getTag(R.id.image_last_url)==null||url==null||!url.equals(v.getTag(R.id.image_last_url))
                ||v.getTag(JDImageUtils.STATUS_TAG)!=null&&v.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
            // Only the first load into a view with reuse set passes null options and true to
            // JDImageUtils; every later load uses displayOptions.
            if(v.getTag(R.id.image_last_url)==null&&reuse){
                JDImageUtils.displayImage(url, v,null, true, listener, presslistener);
            }else{
                JDImageUtils.displayImage(url, v, displayOptions,false, listener, presslistener);
            }
            // The fade from 0 to 1 over 3000 ms runs on every load that goes ahead and never on a
            // skipped call.
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(3000);
            v.startAnimation(animation);
            // Stored after the load, so the next call with an equal URL is skipped unless the
            // status tag is 3; a null URL never matches and always reloads.
            v.setTag(R.id.image_last_url, url);
        }
    }

    public static void displayPlain(ImageView imageView, String imgUrl) {
        displayPlainWithListeners(imageView, imgUrl, null, null);
    }

    public static void displayPlainWithListener(ImageView v, String url, JDImageLoadingListener listener) {
        displayPlainWithListeners(v, url, listener, null);
    }

    public static void displayPlainWithListeners(ImageView v, String url,
                                                 JDImageLoadingListener listener, JDImageLoadingProgressListener presslistener) {
        plainOptions.bitmapConfig(Bitmap.Config.RGB_565);
        //此处，url可为空，则img为null,或者之前图片加载失败，重新加载
        if(v.getTag(R.id.image_last_url)==null||url==null||!url.equals(v.getTag(R.id.image_last_url))
                ||v.getTag(JDImageUtils.STATUS_TAG)!=null&&v.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
            JDImageUtils.displayImage(url, v, plainOptions,false, listener, presslistener);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(3000);
            v.startAnimation(animation);
            v.setTag(R.id.image_last_url, url);
        }
    }

    /**
     * Unlike the display methods, an empty URL or a missing status tag also counts as needing a
     * reload. Example: last URL "a" and url "a" with status null gives true, with status 3 gives
     * true, and with any other status gives false. A null view gives false.
     */
    public static boolean needsReload(ImageView iv,String url) {
        boolean needsReload = false;
        if(iv!=null) {
            //判断标准：「之前从来没加载过」or「之前加载Tag!=图片Url」or「无加载状态」or「之前失败了」
            if(iv.getTag(R.id.image_last_url) == null || TextUtils.isEmpty(url)
                    || (iv.getTag(R.id.image_last_url)!=null&&!url.equals(iv.getTag(R.id.image_last_url)))) {
                needsReload = true;
            } else {
                Object tag = iv.getTag(JDImageUtils.STATUS_TAG);
                if(tag == null || tag.equals(3)) {
                    needsReload = true;
                }
            }
        }
        return needsReload;
    }

}
