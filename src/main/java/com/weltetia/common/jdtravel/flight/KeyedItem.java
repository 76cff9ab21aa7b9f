package com.weltetia.common.jdtravel.flight;

/**
 * A code with its type and value (a counter, an insurance or a configuration entry).
 */
public class KeyedItem {
    public String code = "";
    public String type = "";
    public String value = "";
}
