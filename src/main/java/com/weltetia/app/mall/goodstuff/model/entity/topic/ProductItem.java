/*
 * ProductSummary subtype that adds no fields of its own.
 */
package com.weltetia.app.mall.goodstuff.model.entity.topic;

public final class ProductItem extends ProductSummary {
}
