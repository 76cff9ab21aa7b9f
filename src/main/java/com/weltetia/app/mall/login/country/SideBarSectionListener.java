/*
 * Scrolls the country list to the letter picked on the side bar, falling back to the next letter
 * that has entries.
 */
package com.weltetia.app.mall.login.country;

class SideBarSectionListener implements CountryListSideBar.OnSectionSelectedListener{

    final CountryListActivity activity;

    SideBarSectionListener(CountryListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSectionSelected(String s, int index) {
        // 该字母首次出现的位置
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        // When no country starts with the letter, the scan walks CountryListSideBar.letters from
        // index + 1. For example, picking a letter with no countries moves to the first later
        // letter that has some. If no later letter matches, or the country list is empty, the list
        // stays where it is.
        if (position != -1) {
            activity.countryListView.setSelection(position);
        } else {
            if (activity.countryList.size() > 0) {
                // 该字母没有条目时，定位到其后第一个有条目的字母
                for (int i = index + 1; i < CountryListSideBar.letters.length; i++) {
                    int pos = activity.adapter.getPositionForSection(CountryListSideBar.letters[i].charAt(0));
                    if (pos == -1) {
                    } else {
                        activity.countryListView.setSelection(pos);
                        break;
                    }
                }
            }
        }
    }
}
