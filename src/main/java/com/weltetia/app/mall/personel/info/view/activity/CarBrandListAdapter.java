package com.weltetia.app.mall.personel.info.view.activity;

import com.weltetia.app.mall.personel.info.common.CarDataHelper;
import com.weltetia.app.mall.personel.info.presenter.adapter.CarListAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The brand picker heads its sections with the letter that the index bar shows for them.
 */
final class CarBrandListAdapter implements CarListAdapter.CarBrandListener {
    final CarBrandActivity activity;

    CarBrandListAdapter(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getHead(String sectionName) {
        List<String> heads = CarDataHelper.getHeadList(Collections.singletonList(sectionName), 1);
        return heads.isEmpty() ? "" : heads.get(0);
    }
}
