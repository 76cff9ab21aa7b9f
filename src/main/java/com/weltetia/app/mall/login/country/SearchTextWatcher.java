/*
 * Text watcher that runs filterCountries with the search field's full text on every change. The
 * before and after hooks do nothing.
 */
package com.weltetia.app.mall.login.country;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final CountryListActivity activity;

    SearchTextWatcher(CountryListActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Fires once per edit, including the edit that empties the field.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
        activity.filterCountries(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
