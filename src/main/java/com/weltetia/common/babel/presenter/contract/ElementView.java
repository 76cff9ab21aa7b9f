/*
 * Adds a style-entity initView and a raw-string update alongside FloorView's style-id and entity
 * forms.
 */
package com.weltetia.common.babel.presenter.contract;

import android.support.annotation.NonNull;

import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;

/**
 * 自定义楼层的元素（图片、文字、视频……）：按样式布局，数据来自楼层或元素自己的数据串。
 */
public interface ElementView extends FloorView<FloorEntity> {
    void initView(FlexibleStyleEntity styleEntity);

    void update(@NonNull String data);
}
