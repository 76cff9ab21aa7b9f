/*
 * When the notice cover image fails to load, the cover view gets a fixed background colour; the
 * other loading stages keep the base listener's behaviour, and the failing uri and reason are not
 * used.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 补充信息封面图加载失败时换成底色
 */
final class NoticeCoverLoadingListener extends JDSimpleImageLoadingListener {

    final PersonalInfoActivity activity;

    NoticeCoverLoadingListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        activity.noticeCover.setBackgroundResource(R.color.c_F3F4F6);
    }
}
