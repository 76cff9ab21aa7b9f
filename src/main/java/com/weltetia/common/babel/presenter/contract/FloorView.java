package com.weltetia.common.babel.presenter.contract;

import android.support.annotation.NonNull;

import com.weltetia.common.babel.model.entity.BabelExtendEntity;

/**
 * 通天塔楼层视图：先按样式 id 初始化，再由适配器把楼层数据交给 update。
 */
public interface FloorView<T extends BabelExtendEntity> {
    void initView(String styleId);

    void update(@NonNull T entity);
}
