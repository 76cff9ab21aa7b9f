/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.weltetia.common.entity.settlement;

public class AddressParamerIntent {
}
