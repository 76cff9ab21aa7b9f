/*
 * Declares image helpers that plugins use through the host: rounding a bitmap's corners by a
 * radius in dp, and loading an image URL into a view with placeholder drawables.
 */
package com.weltetia.app.mall.plug.framework.open.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface IPlugImageTool {

    /**
     * toRoundCornerBitmap(bmp,dp) description：转换成带圆角的图片
     *
     * @param bmp
     * @param dp
     * @return Bitmap
     */
    Bitmap toRoundCornerBitmap(Bitmap bmp, int dp);

    void setViewImage(Activity activity, View view, String imgUrl, Drawable placeDrawable);

    /**
     * This overload also accepts a default drawable and a no-product drawable next to the loading
     * placeholder.
     */
    void setViewImage(Activity activity, View view, String imgUrl, Drawable placeDrawable, Drawable defaultDrawable, Drawable noProductDrawable);
}
