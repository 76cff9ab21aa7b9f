/*
 * Static image helpers that log their arguments under the PlugImageUtil tag. One rounds bitmap
 * corners through ViewInflater.toRoundCorner; the other loads a URL into an ImageView through
 * JDImageUtils with a loading placeholder.
 */
package com.weltetia.app.mall.plug.framework.open.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ViewInflater;

@Deprecated
public class PlugImageUtil {

    private static final String TAG = "PlugImageUtil";

    /**
     * toRoundCornerBitmap(bitmap,dp) description：转换成带圆角的图片
     *
     * @param bitmap
     * @param dp     图片圆角的弧度(单位:dp)
     * @return Bitmap
     */
    public static Bitmap toRoundCornerBitmap(Bitmap bitmap, int dp) {
        Log.d(TAG, "toRoundCornerBitmap() -->> bitmap = " + bitmap + " dp = " + dp);

        // Starting from the input means a null bitmap, or a radius of zero or less, comes back as
        // the same object. For example, dp = 0 returns the bitmap that was passed in, and dp = 8
        // returns whatever toRoundCorner produces.
        Bitmap output = bitmap;
        if (bitmap != null) {
            if (dp > 0) {
                output = ViewInflater.toRoundCorner(bitmap, dp);
            }
        }
        return output;
    }

    /**
     * setViewImage(view,id) description：给控件设置图片
     *
     * @param view
     * @param imgUrl
     */
    public static void setViewImage(Activity activity, View view, String imgUrl, Drawable placeDrawable) {
        Log.d(TAG, "setViewImage() -->> activity = " + activity + " view = " + view + " imageUrl = " + imgUrl);

        // A view that is not an ImageView, including null, is skipped with no error, so nothing is
        // loaded for it.
        if (view instanceof ImageView) {
            // Only the loading placeholder is set on the options; placeDrawable is shown while the
            // URL loads.
            JDImageUtils.displayImage(imgUrl, (ImageView) view, new ImageDisplayOptions().showImageOnLoading(placeDrawable), false);
        }
    }
}
