package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.MyCarEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The left cell of a car row stands for the car at position * 2: checking it makes that car the only
 * selected one and searches for parts that fit it; unchecking it drops the car again.
 */
final class MyCarItemLeftClick implements View.OnClickListener {
    final ProductListFilterTabs.MyCarAdapter adapter;
    final ProductListFilterTabs.MyCarViewHolder holder;
    final int position;

    MyCarItemLeftClick(ProductListFilterTabs.MyCarAdapter adapter, ProductListFilterTabs.MyCarViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ProductListFilterTabs tabs = adapter.filterTabs;
        MyCarEntity car = adapter.list.get(position * 2);
        boolean checked = holder.checkBoxLeft.isChecked();
        for (MyCarEntity entity : adapter.list) {
            entity.checked = false;
        }
        car.checked = checked;
        tabs.presenter.setSelectedMyCar(checked ? car : null);
        JSONObject params = tabs.presenter.getParams();
        try {
            if (checked) {
                params.put("accyModelId", car.accyModelId);
            } else {
                params.remove("accyModelId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (tabs.currentFilterGroup != null) {
            tabs.currentFilterGroup.showTxtStyle2(car.getTitleName(tabs.context.getString(R.string.filter_mycar)));
        }
        tabs.getPopupWindow().dismiss();
        tabs.presenter.loadWithCurrentFunction(params, true);
    }
}
