/*
 * Lets a float view learn when it starts or stops floating.
 */
package com.weltetia.common.babel.common.utils.FloatHoldonTop;

public interface FloatingTarget {
    void setFloating(boolean isFloating);
}
