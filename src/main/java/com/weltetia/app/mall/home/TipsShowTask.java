/*
 * Runnable that fills the home tips view with the tip image and title, makes it clickable and
 * visible, schedules a hide after 5000 ms and stores today's date under home_tips_show_date. It
 * holds the values TipsResponseListener extracted; TipsClickListener and TipsHideTask read url,
 * trackId and listener from it.
 */
package com.weltetia.app.mall.home;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

final class TipsShowTask implements Runnable {
    final TipsResponseListener listener;
    final String imgUrl;
    final String title;
    final String url;
    final String trackId;
    TipsShowTask(TipsResponseListener listener, String imgUrl, String title, String url, String trackId) {
        this.listener = listener;
        this.imgUrl = imgUrl;
        this.title = title;
        this.url = url;
        this.trackId = trackId;
    }

    public final void run(){
        JDImageUtils.displayImage(imgUrl, (SimpleDraweeView) listener.fragment.tipsView.findViewById(R.id.home_tips_image), null, true);

        ((TextView) listener.fragment.tipsView.findViewById(R.id.home_tips_text)).setText(title);
        // Each display sets a new click listener, so a click opens this tip's url and reports its
        // trackId.
        listener.fragment.tipsView.setOnClickListener(new TipsClickListener(this));

        listener.fragment.tipsView.setVisibility(View.VISIBLE);

        // 5秒后隐藏提示
        listener.fragment.tipsHandler.postDelayed(new TipsHideTask(this), 5000);

        SharedPreferences pre = CommonUtil.getJdSharedPreferences();
        // The date is stored as yyyy-MM-dd and written with commit, which saves synchronously; the
        // key holds the last day a tip was shown.
        pre.edit().putString("home_tips_show_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()))).commit();
    }
}
