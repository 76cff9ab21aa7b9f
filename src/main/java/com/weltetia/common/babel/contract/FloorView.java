/*
 * Contract for a view initialised with an id, then updated from a FloorEntity.
 */
package com.weltetia.common.babel.contract;

import com.weltetia.common.babel.model.entity.FloorEntity;

public interface FloorView {
    void initView(String id);

    void update(FloorEntity entity);
}
