/*
 * Computes a square cell size for an image grid: the screen width minus the horizontal margins and
 * the gaps between columns, divided evenly by the column count.
 */
package com.jd.lib.story.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jd.lib.story.R;

/**
 * 计算图片的尺寸
 */
public class ImageSize {
    public int width;
    public int height;

    /**
     * Applies the lib_story horizontal margin on both sides. For example, a 1080 px screen with
     * margin 32, 3 columns and gap 12 gives (1080 - 64 - 24) / 3 = 330 px.
     */
    public ImageSize(final Context ctx, final DisplayMetrics dm, int numColumns, int cellSpace) {

        int horizontalSpace = ctx.getResources().getDimensionPixelSize(
                R.dimen.lib_story_activity_horizontal_margin);
        // 计算应该显示的一张图片的宽度
        // 用屏幕宽度，减去左右边框，然后再减去图片之间的间距所得的宽度，除以列数
        this.width = (dm.widthPixels - horizontalSpace * 2 - (numColumns - 1) * cellSpace) / numColumns;
        // Height equals width, so cells are square; integer division drops any leftover pixels,
        // and numColumns must not be zero.
        this.height = (int) (1.0 * width);
    }
    
    public ImageSize(final Context ctx, final DisplayMetrics dm, int numColumns, int cellSpace, int paddingLeft, int paddingRight) {

        // 计算应该显示的一张图片的宽度
        // 用屏幕宽度，减去左右边框，然后再减去图片之间的间距所得的宽度，除以列数
        this.width = (dm.widthPixels - paddingLeft - paddingRight - (numColumns - 1) * cellSpace) / numColumns;
        this.height = (int) (1.0 * width);
    }
}
