/*
 * Scrolls the sectioned city list to follow the search box text. On each text change it scans the
 * adapter's section data in order. It selects the first row whose first city's name contains the
 * typed text.
 */
package com.weltetia.common.jdtravel.citylist;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;

import java.util.ArrayList;

final class CitySearchWatcher implements TextWatcher {
    final CityActivity activity;

    CitySearchWatcher(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        // 当内容改变的时候监听的方法
        String content = activity.searchInputView.getText().toString();// 获取输入框的内容
        // Running count of rows in earlier sections, which turns a row index within a section into
        // a list position.
        int jishu = 0;
        // An empty string is contained in every name, so the loop would also pick the first row;
        // this call also covers an empty or missing adapter.
        if (content.length() == 0) {
            activity.listView.setSelection(0);
        }
        // 根据输入框的内容决定ListView的显示(最重要的)
        if (activity.adapter != null && activity.adapter.getCount() > 0) {
            // 先得到store
            ArrayList<Pair<String, ArrayList<ArrayList<City2>>>> store = activity.adapter
                    .getSectionData();
            for (int i = 0; i < store.size(); i++) {
                for (int j = 0; j < store.get(i).second.size(); j++) {
                    if (store.get(i).second.get(j).get(0).cityName
                            .contains(content)) {
                        // Example: with sections of 5 and 4 rows, a match at row 2 of the second
                        // section selects position 2 + 5 = 7.
                        activity.listView.setSelection(j + jishu);
                        return;
                    }
                }
                jishu += store.get(i).second.size();
            }
        }
    }
}
