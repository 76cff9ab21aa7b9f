/*
 * Static helpers for the live screens: id parsing with a -1 fallback, share data and reminder keys
 * built from a PredictEntity, counts shortened to units of ten thousand, and color parsing with a
 * fallback.
 */
package com.weltetia.app.mall.videolive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.corelib.utils.Log;

/**
 * 工具类, 包含一些无法分类的杂乱的功能方法
 *
 */
public class LiveUtils {

    /** The shown preview's screen (0 for screen "1", else 2), reported with its product clicks. */
    public static int screenType;

    /**
     * 解析id, 错误则返回-1
     *
     * @param id
     * @return
     */
    public static long parseIdOrDefault(String id) {
        // Stays -1 when the text is null or not a valid long; the stack trace prints only when
        // debug logging is on.
        long targetId = -1;
        try {
            targetId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return targetId;
    }

    /**
     * 构造分享数据
     *
     * @param context
     * @param predictEntity
     * @return
     */
    public static ShareInfo buildShareInfo(Context context, PredictEntity predictEntity) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitleTimeline(predictEntity.share_title + " " + predictEntity.share_content);
        shareInfo.setTitle(predictEntity.share_title);
        shareInfo.setSummary(predictEntity.share_content);
        // The drawable must be a BitmapDrawable, or this cast throws.
        Bitmap shareLogo = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.jd_buy_icon)).getBitmap();
        shareInfo.setShareLogo(shareLogo);
        shareInfo.setEventFrom("示例商城");
        shareInfo.setUrl(predictEntity.share_url);
        shareInfo.setIconUrl(predictEntity.share_img);
        shareInfo.setChannels("Wxfriends,Wxmoments,Sinaweibo,QQfriends,QQzone");
        return shareInfo;
    }

    /**
     * 构建预约状态保存的key
     *
     * @param id            预约ID
     * @param predictEntity 预约详细信息
     * @return 状态保存的key
     */
    public static String buildPredictKey(String id, PredictEntity predictEntity) {
        // Joins six fields with underscores, e.g. authorId "a", id "5", title "t", typeName "v",
        // status 1 and screen 2 give "a_5_t_v_1_2". A null entity keeps the same five separators
        // around the id: "_5____".
        return predictEntity != null ? predictEntity.authorId + "_"
                + id + "_" + predictEntity.title + "_" + predictEntity.typeName + "_"
                + predictEntity.status + "_" + predictEntity.screen : "_" + id + "____";
    }

    //数字超过1万自动转换成10.1万的格式
    public static String formatCount(long value) {
        String str = "";
        if (value < 0) {
            str = "0";
        } else if (value < 10000) {
            str = value + "";
        } else if (value >= 10000) {
            // Keeps one decimal, then removes trailing zeros and any bare dot. So 123456 gives
            // "12.3万", 100000 gives "10.0" and then "10万", and 99999 rounds to "10.0" and also
            // ends as "10万"; negative values show "0".
            str = String.format("%.1f", (value / 10000.00));
            if (str.indexOf(".") > 0) {
                str = str.replaceAll("0+?$", ""); //去掉无用的零
                str = str.replaceAll("[.]$", ""); //如小数点后面全是零则去掉小数点
            }
            str = str + "万";
        }
        return str;
    }

    public static int parseColor(String color, int defaultColor) {
        int colorInt = defaultColor;
        // Null, empty or unparsable color text returns defaultColor.
        if (!TextUtils.isEmpty(color)) {
            try {
                colorInt = Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return colorInt;
    }

}
