package com.weltetia.common.entity;

/**
 * One sku of a product's colour/size/spec table, read by JDJSON: the sku, its colour, size and
 * spec values and the order of the spec in the table.
 */
public class ColorSizeEntity {
	public String skuId;
	public String color;
	public String size;
	public String spec;
	public int specSequence;
}
