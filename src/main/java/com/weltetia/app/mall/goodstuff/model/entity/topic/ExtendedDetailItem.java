/*
 * Detail entry type that adds no fields to ProductDetailItem.
 */
package com.weltetia.app.mall.goodstuff.model.entity.topic;

public class ExtendedDetailItem extends ProductDetailItem {
}
