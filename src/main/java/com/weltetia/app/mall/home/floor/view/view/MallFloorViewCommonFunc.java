/*
 * Static helpers for floor views: one builds a stretched image view, one sets up a text view with
 * margins chosen by its alignment rules, and two map a label type or an arrow color to a drawable
 * id. Nothing is stored between calls, so each result depends only on its arguments.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;

/**
 * 楼层模块共用的控件生成与设置（与 MallBaseFloor 中同名方法的做法一致）。
 */
public class MallFloorViewCommonFunc {

    /** 默认用 FIT_XY 拉伸的图片控件 */
    public static SimpleDraweeView generatorImageView(Context context, int width, int height) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        view.setScaleType(ScaleType.FIT_XY);
        // These are RelativeLayout params, so the parent is expected to be a RelativeLayout.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        return view;
    }

    /**
     * 单行以上的文字：颜色、像素字号、最多 maxLines 行，按对齐规则在相应一边留出 margin（x 为左右，y 为上下）；
     * maxWidth 大于 0 时限制最大宽度。
     */
    public static void setTextViewParams(Context context, TextView tv, int width, int height, int maxWidth, int color,
                                         int[] alignRules, Point margin, float size, int maxLines) {
        tv.setTextColor(color);
        // The size is in raw pixels, not sp, so the caller must scale it to the screen.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tv.setMaxLines(maxLines);
        // A maxWidth of zero or less leaves the view's max width as it was.
        if (maxWidth > 0) {
            tv.setMaxWidth(maxWidth);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // Each rule is added to the params, but only the four parent-edge rules also set a margin.
        // Example: rules {ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM} with margin (10, 6) give left
        // 10, top 0, right 0, bottom 6. A rule such as CENTER_VERTICAL adds no margin, and an
        // empty array leaves every margin at 0.
        for (int rule : alignRules) {
            if (rule == RelativeLayout.ALIGN_PARENT_LEFT) {
                left = margin.x;
            } else if (rule == RelativeLayout.ALIGN_PARENT_TOP) {
                top = margin.y;
            } else if (rule == RelativeLayout.ALIGN_PARENT_RIGHT) {
                right = margin.x;
            } else if (rule == RelativeLayout.ALIGN_PARENT_BOTTOM) {
                bottom = margin.y;
            }
            params.addRule(rule);
        }
        params.setMargins(left, top, right, bottom);
        tv.setLayoutParams(params);
    }

    /** 标签后的闪光图标：只有渐变色（类型 2）的标签带它 */
    public static int getLabelTagRes(int labelType) {
        // Any type other than 2 returns 0, which is not a valid resource id, meaning no icon.
        return labelType == 2 ? R.drawable.mallhome_flash : 0;
    }

    /** 右上角箭头按下发的颜色取对应的图，其他颜色用黑色箭头 */
    public static int getRightCornerArrorRes(String arrowColor) {
        // The string is parsed to an ARGB int with 0 as the default. A result of 0, or any color
        // other than these five exact opaque values, gives the black arrow.
        switch (ColorUtil.parseColor(arrowColor, 0)) {
            case 0xFFFF4A7D:
                return R.drawable.mallhome_title_arrow1;
            case 0xFF952DFF:
                return R.drawable.mallhome_title_arrow2;
            case 0xFF0072F2:
                return R.drawable.mallhome_title_arrow3;
            case 0xFF7B1AFF:
                return R.drawable.mallhome_title_arrow4;
            case 0xFFFF1E1B:
                return R.drawable.mallhome_title_arrow5;
            default:
                return R.drawable.mallhome_title_arrow_black;
        }
    }
}
