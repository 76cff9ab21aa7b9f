/*
 * Adds to BabelExtendView a call that shows a FlexibleStyleEntity.
 */
package com.weltetia.common.babel.contract;

import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;

public interface FlexibleStyleView extends BabelExtendView {
    void showFlexibleStyle(FlexibleStyleEntity flexibleStyleEntity);
}
