package com.weltetia.app.mall.localreminder.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * One page per day: the activity's day fragments, in the order of its dates. A page becomes the
 * shown one once its fragment has its view (the pager asks again when it next measures), because
 * the day fragment fills its list when it is shown.
 */
final class CalendarPagerAdapter extends FragmentStatePagerAdapter {

    final MyCalendarActivity activity;

    CalendarPagerAdapter(MyCalendarActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (((Fragment) object).getView() != null) {
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
