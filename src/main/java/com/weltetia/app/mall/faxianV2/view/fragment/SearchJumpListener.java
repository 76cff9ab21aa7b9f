/*
 * Each delivery is stored on the express news fragment and also decides the search view's
 * visibility, so the stored jump and the button always change together.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.listui.Observable;

/**
 * 下发了搜索跳转才显示搜索按钮
 */
class SearchJumpListener implements Observable.Action {
    final ExpressNewsFragment fragment;

    SearchJumpListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        // The data must be a JumpEntity or null; any other type fails at this cast.
        fragment.searchJump = (JumpEntity) data;
        fragment.searchView.setVisibility(data == null ? View.GONE : View.VISIBLE);
    }
}
