/*
 * Empty marker interface with no methods, implemented here by DragStateHolder.
 */
package com.weltetia.common.kepler;

public interface DragStateMarker {
}
