/*
 * Fills the tips view with its image, arrow, type icon and texts, then shows it unless tips are
 * blocked. A shown tip is hidden again after five seconds by HomeTipsDismissRunnable. The day it
 * was shown is stored in shared preferences under home_tips_show_date.
 */
package com.weltetia.app.mall.home;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class HomeTipsShowRunnable implements Runnable {

    final JDHomeFragment fragment;
    final int arrowRes;
    final String imageUrl;
    final int typeImgRes;
    final int typeTextRes;
    final String text;

    HomeTipsShowRunnable(JDHomeFragment fragment, String iurl, int i, int j, String s, int k) {
        this.fragment = fragment;
        imageUrl = iurl;
        arrowRes = i;
        typeImgRes = j;
        text = s;
        typeTextRes = k;
    }

    @Override
    public void run() {
        JDImageUtils.displayImage(imageUrl, (SimpleDraweeView) fragment.tipsView.findViewById(R.id.home_tips_image), null, true);
        JDImageUtils.displayImage("res:///" + arrowRes, (SimpleDraweeView) fragment.tipsView.findViewById(R.id.home_tips_arrow));
        JDImageUtils.displayImage("res:///" + typeImgRes, (SimpleDraweeView) fragment.tipsView.findViewById(R.id.home_tips_type_img));
        TextView textView = (TextView) fragment.tipsView.findViewById(R.id.home_tips_text);
        textView.setText(text);
        TextView typeTextView = (TextView) fragment.tipsView.findViewById(R.id.home_tips_type_txt);
        // typeTextRes is a string resource id, resolved by setText(int).
        typeTextView.setText(typeTextRes);
        // The views are filled whether or not tips are blocked; only the showing, the dismiss
        // timer and the stored date depend on the flag.
        if (!JDHomeFragment.tipsBlocked.get()) {
            fragment.tipsView.setVisibility(0);
            fragment.handler.postDelayed(new HomeTipsDismissRunnable(this), 5000L);
            // The date is formatted as yyyy-MM-dd in the default time zone, and commit writes it
            // synchronously.
            CommonUtil.getJdSharedPreferences().edit().putString("home_tips_show_date", (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(System.currentTimeMillis()))).commit();
        }
    }
}
