/*
 * Scrolls the activity's list to the first row of the touched letter's section. When the letter
 * has no section (position -1) and countryModels is not empty, each later letter is tried in
 * order, and the list jumps to the first one that has a section. If none has one, the list does
 * not move.
 */
package com.weltetia.app.mall.login.country;

final class SideBarLetterListener implements CountryListSideBar.OnLetterChangedListener {
    final CountryListActivity activity;

    SideBarLetterListener(CountryListActivity activity) {
        this.activity = activity;
    }

    public final void onTouchingLetterChanged(String letter, int index) {
        int position = activity.adapter.getPositionForSection((letter.charAt(0)));
        if (position != -1) {
            activity.countryListView.setSelection(position);
        } else {
            if (activity.countryModels.size() > 0) {
                int i;
                // 当前字母没有数据时，跳到后面第一个有数据的字母
                for (i = index + 1; i < CountryListSideBar.LETTERS.length; i++) {
                    position = activity.adapter.getPositionForSection(CountryListSideBar.LETTERS[i].charAt(0));
                    if (position != -1) {
                        activity.countryListView.setSelection(position);
                        break;
                    }
                }
            }
        }
    }
}
