/*
 * Generic over the entity type a floor shows, so each view's update and isLegal receive that type
 * directly without casting.
 */
package com.weltetia.common.babel.presenter.contract;

import android.support.annotation.NonNull;

import com.weltetia.common.babel.model.entity.BabelExtendEntity;

/**
 * 通天塔楼层视图：先按样式 id 初始化，再由适配器把楼层数据交给 update；isLegal 说楼层数据能否显示。
 */
public interface FloorView<T extends BabelExtendEntity> {
    void initView(String styleId);

    void update(@NonNull T entity);

    /** 未定规则的楼层接受任何数据 */
    default boolean isLegal(@NonNull T entity) {
        return true;
    }
}
