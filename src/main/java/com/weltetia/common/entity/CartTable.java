/*
 * Plain local model of one cart line, told apart by product code plus source type and value. The
 * constructors only copy their arguments.
 */
package com.weltetia.common.entity;

/**
 * 购物车本地化数据模型
 * 
 */
public class CartTable {
	// 本地化的所使用的商品Code
	public long productCode;
	// 本地化的所使用的商品名字
	public String name;
	// 本地化所使用的商品个数
	public int buyCount;
	// 商品的来源
	public String sourceType;
	// 商品的唯一标识用来区分同类型同商品ID的商品不同来源
	public String sourceValue;
	// 商品在行序号
	public long packId;

	/**
	 * packId stays 0 here; the six-argument form below also sets it.
	 */
	public CartTable(String n, long code, int count, String type, String value) {
		this.productCode = code;
		this.name = n;
		this.buyCount = count;
		this.sourceType = type;
		this.sourceValue = value;
	}

	public CartTable(String n, long code, int count, String type, String value, long packId) {
		this.productCode = code;
		this.name = n;
		this.buyCount = count;
		this.sourceType = type;
		this.sourceValue = value;
		this.packId = packId;
	}

	public CartTable() {

	}
}
