/*
 * Shows the car brand picker on the shared car list activity. The list and the letter index stay
 * hidden until the base class calls showContent. Then the shared adapter is attached, index
 * letters are built from the loaded item names, and a pinned header and scroll handling are hooked
 * to the adapter. Brand clicks reported by the adapter go to a listener bound to this activity.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.info.common.CarDataHelper;
import com.weltetia.app.mall.personel.info.presenter.adapter.CarListAdapter;

import java.util.List;

/**
 * 汽车品牌
 */
public class CarBrandActivity extends BaseCarActivity {

    /**
     * Created with the activity and handed to the adapter only in showContent, so it receives
     * brand clicks once content is shown.
     */
    CarListAdapter.CarBrandListener brandListener = new CarBrandListAdapter(this);

    @Override
    protected void initView() {
        super.initView();
        // Both views stay hidden until showContent makes them visible.
        pinnedListView.setVisibility(View.GONE);
        bladeViewLayout.setVisibility(View.GONE);
        titleView.setText(getString(R.string.personal_info_base_card_car_brand_title));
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
        // Index letters come from itemNames loaded by the base class, so this must run after
        // super.showContent.
        List<String> brandHeadList = CarDataHelper.getHeadList(itemNames, 1);
        bladeView.setIndexList(brandHeadList.toArray(new String[0]));
        bladeViewLayout.setVisibility(View.VISIBLE);
        carAdapter.setCarBrandListener(brandListener);
        pinnedListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.personal_base_card_car_listview_head,
                pinnedListView, false));
        // The adapter is also the scroll listener, so the same object that fills the list sees its
        // scrolling.
        pinnedListView.setOnScrollListener(carAdapter);
    }
}
