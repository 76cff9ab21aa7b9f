/*
 * Click handler for a floating-floor search-box icon. It keeps the HomeTitle and the
 * FloatFloorModel given at construction, and hands the model's sourceValue, param and jump to
 * FloorJumpHelper.execJump under the click id "Home_SearchBoxIcon".
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.utils.CommonUtil;

class HomeTitle$11 implements View.OnClickListener {
    final FloatFloorModel model;
    final HomeTitle homeTitle;

    HomeTitle$11(HomeTitle homeTitle, FloatFloorModel floatFloorModel) {
        this.homeTitle = homeTitle;
        this.model = floatFloorModel;
    }

    @Override
    public void onClick(View view) {
        // isCanClick gates the whole jump, so a click it rejects has no effect at all.
        if (CommonUtil.getInstance().isCanClick()) {
            FloorJumpHelper.execJump(this.homeTitle.thisActivity, this, this.model.sourceValue, this.model.param, "", "Home_SearchBoxIcon", this.model.getJump());
        }
    }
}
