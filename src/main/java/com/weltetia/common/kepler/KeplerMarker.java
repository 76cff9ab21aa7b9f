/*
 * Empty interface with no methods; KeplerDragHolder implements it as a tag.
 */
package com.weltetia.common.kepler;

public interface KeplerMarker {
}
