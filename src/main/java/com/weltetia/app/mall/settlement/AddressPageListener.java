package com.weltetia.app.mall.settlement;

/**
 * Set on an AddressPager by the page that shows its list.
 */
public interface AddressPageListener {
}
