/*
 * Marker interface that declares no methods, so implementing it adds no behaviour.
 */
package com.weltetia.common.phonecharge.game;

public interface ChargeMarker
{
}
