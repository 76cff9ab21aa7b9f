/*
 * Shows a delivered logo address in whichever title the main fragment uses. With theme titles
 * enabled, that is the first child of the theme title's centre layout. Otherwise it is the
 * discovery title's middle image. Values that are not a non-empty String are ignored.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.common.listui.Observable;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 服务端下发的标题 logo 地址：替换标题中间的本地 logo
 */
final class TitleLogoObserver extends Observable.Subscriber {
    final FaxianMainFragment fragment;

    TitleLogoObserver(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object object) {
        if (!(object instanceof String) || TextUtils.isEmpty((String) object)) {
            return;
        }
        ImageView logo = null;
        if (FaxianMainFragment.isThemeTitleEnabled()) {
            // setupLogo 放入主题标题中间的 logo
            ViewGroup center = fragment.jdTitle.getCenterLayout();
            // Only the first child counts, and only if it is an ImageView; an empty layout or
            // another view type leaves logo null, and nothing is loaded.
            View child = center.getChildCount() > 0 ? center.getChildAt(0) : null;
            if (child instanceof ImageView) {
                logo = (ImageView) child;
            }
        } else if (fragment.discoveryTitle != null) {
            // If discoveryTitle is null, logo stays null and no image loads.
            logo = fragment.discoveryTitle.getMiddleTitle();
        }
        if (logo != null) {
            JDImageUtils.displayImage((String) object, logo);
        }
    }
}
