/*
 * Reacts to the avatar image load. On success it either shows a rounded copy in the small avatar
 * view or, when an avatar frame exists, hides that view, and in both cases gives the full bitmap
 * to the avatar helper. On failure it hides the small avatar.
 */
package com.weltetia.app.mall.personel;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * <br>功    能：图片加载时动作
 *
 */
final class AvatarLoadingListener extends JDSimpleImageLoadingListener {
    final PersonalInfoActivity activity;

    AvatarLoadingListener(PersonalInfoActivity personalinfoactivity) {
        super();
        activity = personalinfoactivity;
    }
    public final void onLoadingComplete(String s, View view, final Bitmap bitmap) {
        /* 设置圆角大小 */
        if (bitmap != null) {
            if (!activity.avatarHelper.hasAvatarFrame()) {/* 无头像框显示圆角小图 */
                // The corner radius is 8 dp, converted to pixels for the device density; the
                // rounded copy is applied later by the posted AvatarBitmapUpdater.
                Bitmap bitmap1 = AccountAvatarHelper.toRoundCorner(bitmap, DPIUtil.dip2px(8F));
                activity.post(new AvatarBitmapUpdater(this, bitmap1));
            } else {/* 有头像框不显示小图 */
                activity.avatarHelper.showSmallAvatar(false);
            }
            // Runs for every non-null bitmap, with or without a frame, so the helper always gets
            // the unrounded original.
            activity.avatarHelper.setAvatarBitmap(bitmap);
        }
    }

    public final void onLoadingFailed(String s, View view, JDFailReason jdfailreason) {
        activity.avatarHelper.showSmallAvatar(false);
    }
}
