/*
 * Shows the car model picker on the shared car list activity. initView hides the list and index
 * and sets the title. showContent then shows the list, with the shared adapter as both data source
 * and scroll listener, and adds no pinned header or side index.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * 汽车型号
 */
public class CarModelActivity extends BaseCarActivity {

    @Override
    protected void initView() {
        super.initView();
        pinnedListView.setVisibility(View.GONE);
        bladeViewLayout.setVisibility(View.GONE);
        titleView.setText(getString(R.string.personal_info_base_card_car_model_title));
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
        pinnedListView.setOnScrollListener(carAdapter);
    }
}
