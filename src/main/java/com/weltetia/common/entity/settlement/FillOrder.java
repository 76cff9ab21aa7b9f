/*
 * Lists six order kinds; adding or reordering constants changes their ordinal values.
 */
package com.weltetia.common.entity.settlement;

public enum FillOrder {
    NORMAL,
    JDWORLDWIDE,
    GIFTCARD,
    GIFTBUY,
    PRESALE,
    LOUSBUY
}
