/*
 * Shows the car series picker on the shared car list activity, keeping the list and index hidden
 * until showContent. The list then gets the shared adapter, a pinned header inflated from the list
 * head layout, and the adapter as its scroll listener. The side index is never shown on this
 * screen.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.R;

/**
 * 汽车系列
 */
public class CarSeriesActivity extends BaseCarActivity {

    @Override
    protected void initView() {
        super.initView();
        pinnedListView.setVisibility(View.GONE);
        bladeViewLayout.setVisibility(View.GONE);
        titleView.setText(getString(R.string.personal_info_base_card_car_series_title));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void showContent() {
        super.showContent();
        pinnedListView.setVisibility(View.VISIBLE);
        pinnedListView.setAdapter(carAdapter);
        pinnedListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.personal_base_card_car_listview_head,
                pinnedListView, false));
        pinnedListView.setOnScrollListener(carAdapter);
    }
}
