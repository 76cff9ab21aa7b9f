/*
 * Serializable class with no fields or methods of its own.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class NewCurrentOrderJdShipment implements Serializable {
}
