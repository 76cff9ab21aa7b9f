/*
 * Single-method contract for anything that can be asked to refresh.
 */
package com.weltetia.common.babel.contract;

public interface Refreshable {
    void refresh();
}
