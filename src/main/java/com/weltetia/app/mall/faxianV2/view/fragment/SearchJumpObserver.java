/*
 * Each delivery is stored on the main fragment, then refreshTitleStyle(true) redraws the title, so
 * the title always reflects the latest jump.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.listui.Observable;

/**
 * 搜索跳转到达：记下跳转，按当前标题样式刷新标题（有跳转时才显示搜索按钮）
 */
final class SearchJumpObserver extends Observable.Subscriber {
    final FaxianMainFragment fragment;

    SearchJumpObserver(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object object) {
        // Anything that is not a JumpEntity, null included, is stored as null instead of failing a
        // cast.
        fragment.jumpEntity = object instanceof JumpEntity ? (JumpEntity) object : null;
        fragment.refreshTitleStyle(true);
    }
}
