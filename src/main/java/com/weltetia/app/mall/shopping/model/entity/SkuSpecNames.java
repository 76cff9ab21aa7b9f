/*
 * Labels for color, size and spec; when a label is empty, sku parsing skips that attribute.
 */
package com.weltetia.app.mall.shopping.model.entity;

public final class SkuSpecNames {
    public String colorName;
    public String sizeName;

    public String spec;
}
