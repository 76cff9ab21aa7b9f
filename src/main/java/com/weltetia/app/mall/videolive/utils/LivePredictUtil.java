/*
 * Both helpers read the given LivePredictEntity's fields directly, so the entity must not be null.
 * buildShareInfo also loads its logo from the context's resources.
 */
package com.weltetia.app.mall.videolive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.LivePredictEntity;
import com.weltetia.common.entity.ShareInfo;

/**
 * The flash-sale preview's report key and share content.
 */
public class LivePredictUtil {

    /** authorId_id_title_status, as the discovery preview builds its key. */
    public static String buildEventParam(String id, LivePredictEntity entity) {
        // Concatenation writes a null field as "null". For example, authorId "a1", id "9", title
        // "T" and status 2 give "a1_9_T_2".
        return entity.authorId + "_" + id + "_" + entity.title + "_" + entity.status;
    }

    public static ShareInfo buildShareInfo(Context context, LivePredictEntity entity) {
        ShareInfo shareInfo = new ShareInfo();
        // Joins title and content with one space, so "Sale" and "Today" give "Sale Today".
        shareInfo.setTitleTimeline(entity.share_title + " " + entity.share_content);
        shareInfo.setTitle(entity.share_title);
        shareInfo.setSummary(entity.share_content);
        // The cast needs the resource to be a BitmapDrawable. Any other drawable type throws
        // ClassCastException.
        Bitmap shareLogo = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.jd_buy_icon)).getBitmap();
        shareInfo.setShareLogo(shareLogo);
        shareInfo.setEventFrom("示例商城");
        shareInfo.setUrl(entity.share_url);
        shareInfo.setIconUrl(entity.share_img);
        // Channels are passed as one comma-separated string.
        shareInfo.setChannels("Wxfriends,Wxmoments,Sinaweibo,QQfriends,QQzone");
        return shareInfo;
    }
}
