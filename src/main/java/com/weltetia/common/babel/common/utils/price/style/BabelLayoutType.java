/*
 * Names the card layouts that a price view may sit in.
 */
package com.weltetia.common.babel.common.utils.price.style;

/**
 * 价格视图所在卡片的版式，决定价格的字号（见各 PriceStyleAdapter）
 */
public enum BabelLayoutType {
    FLEXIBLE,
    PTBIGIMG,
    PTLISTTWO,
    WXBIG,
    WATERFALL
}
