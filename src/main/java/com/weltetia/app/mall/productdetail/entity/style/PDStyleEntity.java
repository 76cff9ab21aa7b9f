/*
 * Empty class with no fields or methods.
 */
package com.weltetia.app.mall.productdetail.entity.style;

public class PDStyleEntity {
}
