/*
 * Shows a short favourite-status message in an animated popup built on AnimatedWindowPopup.
 * showMessage packs the title and subtitle into a SparseArray under keys 0 and 1 and hands it to
 * register. When show later receives that array, it fills the two text views. The content stays up
 * for getShowDuration milliseconds after its show animation ends.
 */
package com.weltetia.common.sample.jshop.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 收藏提示Toast
 *
 */
public final class FavToast extends AnimatedWindowPopup {

    private TextView titleView;

    private TextView subTitleView;

    public FavToast(final Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup wrapper) {
        final View parent = inflater.inflate(R.layout.jshop_fav_toast, null, false);
        // contentView is the inherited field that ToastFadeInTask makes visible, so it has to be
        // assigned here.
        contentView = parent.findViewById(R.id.lyContent);
        titleView = (TextView) parent.findViewById(R.id.tvJShopFavToastMsg);
        subTitleView = (TextView) parent.findViewById(R.id.tvJShopFavToastSubMsg);
        return parent;
    }

    @Override
    protected int getWindowAnimStyle() {
        return R.style.jshop_fav_windows_anim;
    }

    public void showMessage(String message, String subMessage) {
        SparseArray<String> msg = new SparseArray<String>();
        msg.put(0, message);
        msg.put(1, subMessage);
        register(msg);
    }

    @Override
    protected void show(Object data) {
        // Any data that is not a SparseArray is ignored, including the call to super.show.
        if (data instanceof SparseArray<?>) {
            super.show(data);
            @SuppressWarnings("unchecked")
            SparseArray<String> msg = (SparseArray<String>) data;
            String message = msg.get(0);
            String subMessage = msg.get(1);
            // A literal "null" string counts as no subtitle, so a pair like ("Saved", "null")
            // shows only the title and hides the subtitle view.
            if ("null".equals(subMessage)) {
                subMessage = "";
            }
            titleView.setText(message);
            subTitleView.setText(subMessage);
            if (TextUtils.isEmpty(subMessage)) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getShowDuration() {
        return 1000;
    }
}
