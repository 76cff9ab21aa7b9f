package com.weltetia.common.jdtravel.flight;

/**
 * One insurance a passenger takes: the product code (contactName, such as "QP010609") and how many.
 */
public class ItemCount {
    public String contactName = "";
    public int count;
}
