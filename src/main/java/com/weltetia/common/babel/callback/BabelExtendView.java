/*
 * View contract for a module's extension area: it is set up with an event id, then given extension
 * data to render.
 */
package com.weltetia.common.babel.callback;

import com.weltetia.common.babel.model.entity.BabelExtendEntity;

/**
 * 功能描述：物料模块扩展区域view。
 */
public interface BabelExtendView {

    void initView(String eventId);

    void showExtend(BabelExtendEntity extendEntity);

}
