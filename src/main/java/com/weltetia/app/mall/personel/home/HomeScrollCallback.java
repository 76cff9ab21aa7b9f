/*
 * Scroll listener for the personal fragment. Rectangle changes move cebianlanController's bottom
 * offset, user-info binding is passed to the fragment, and HomeNext changes are ignored.
 */
package com.weltetia.app.mall.personel.home;

import android.graphics.Rect;

import com.weltetia.app.mall.personel.home.view.HomeNext;
import com.weltetia.app.mall.personel.home.viewholder.HomeUserInfoViewHolder;

class HomeScrollCallback implements HomeScrollListener {
    final JDPersonalFragment fragment;

    HomeScrollCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRectChanged(Rect rect, Rect activityRect) {
        if (rect != null&&rect.bottom>0) {
            int top = activityRect!=null?activityRect.top:0;
            // The offset is the rect's bottom minus the activity rect's top minus 10; for example,
            // bottom 600 and top 50 give 540. A null rect or one with bottom at or below 0 is
            // skipped.
            int bottomOffset = rect.bottom - top-10;
            fragment.cebianlanController.setBottomOffset(bottomOffset);
        }
    }

    @Override
    public void onNextChanged(HomeNext home) {

    }

    @Override
    public void onUserInfoBound(HomeUserInfoViewHolder holder) {
        fragment.bindUserInfoBackground(holder);
    }
}
