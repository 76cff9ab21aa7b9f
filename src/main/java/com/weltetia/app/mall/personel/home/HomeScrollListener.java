/*
 * Callbacks from the personal home list for a view rectangle change relative to the activity, a
 * HomeNext change, and a bound user-info view holder.
 */
package com.weltetia.app.mall.personel.home;

import android.graphics.Rect;

import com.weltetia.app.mall.personel.home.view.HomeNext;
import com.weltetia.app.mall.personel.home.viewholder.HomeUserInfoViewHolder;

public interface HomeScrollListener {

    void onRectChanged(Rect rect, Rect activityRect);

    void onNextChanged(HomeNext home);

    void onUserInfoBound(HomeUserInfoViewHolder holder);
}
