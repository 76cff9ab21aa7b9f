/*
 * Lets a caller hand a BabelPageInfo to an implementing component.
 */
package com.weltetia.common.babel.contract;

public interface PageInfoSetter {
    void setPageInfo(BabelPageInfo pageInfo);
}
