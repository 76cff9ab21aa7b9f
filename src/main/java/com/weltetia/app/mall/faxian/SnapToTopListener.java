/*
 * Back-to-top handler: it posts faxian_to_top with the current pager index for that page's
 * listeners, then resets the body layout, the same reset faxian_show_head triggers; without a
 * pager it does nothing.
 */
package com.weltetia.app.mall.faxian;

import android.view.View;

import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;

import de.greenrobot.event.EventBus;

final class SnapToTopListener implements View.OnClickListener {
    final JDFaxianFragment fragment;

    SnapToTopListener(JDFaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.viewPager != null) {
            EventBus.getDefault().post(new ArticleIndexEvent("faxian_to_top", fragment.viewPager.getCurrentItem()));
            if (fragment.bodyLayout != null) {
                fragment.bodyLayout.reset();
            }
        }
    }
}
