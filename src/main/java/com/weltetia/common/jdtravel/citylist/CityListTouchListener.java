/*
 * Closes the search panel when the list is touched, if two conditions hold. First, the search
 * input must be missing or empty. Second, the result list must have no child views or the result
 * adapter must have no items. It returns false, so the touch still reaches the view's normal
 * handling.
 */
package com.weltetia.common.jdtravel.citylist;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class CityListTouchListener implements View.OnTouchListener {
    final CityActivity activity;

    CityListTouchListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 如果当前手工输入的为空，那么将界面设置为原有的状态
        if ((activity.searchInput == null
                || TextUtils.isEmpty(activity.searchInput.getText()))
                && (activity.searchResultList != null && activity.searchResultList
                .getChildCount() <= 0
                || activity.resultAdapter != null && activity.resultAdapter
                .getCount() <= 0)) {
            activity.toggleSearchPanel(false);
        }

        return false;
    }
}
