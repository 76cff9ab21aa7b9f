/*
 * Contract for a view initialised with an extend id, then updated from a BabelExtendEntity.
 */
package com.weltetia.common.babel.contract;

import com.weltetia.common.babel.model.entity.BabelExtendEntity;

public interface BabelExtendView {
    void initView(String extendId);

    void update(BabelExtendEntity extendEntity);
}
