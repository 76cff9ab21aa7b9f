/*
 * Holds one package deal: its id, main product, prices and the products inside, kept in
 * productList with the main product in front. Callers fill it through the setters and addProduct,
 * and getPackSkuIds then joins the ids of the products in the package into one comma-separated
 * string.
 */
package com.weltetia.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 套装：套装 id、主商品、价格和包内商品，加入购物车时按套装提交
 */
public class Pack {
	private long id;
	private long mainId;
	private String mainSkuName;
	private String name;
	private int num;
	private String mainSkuPicUrl;
	private String originalPrice;
	private String finalPrice;
	private String discount;
	/**
	 * Starts as an empty list, and setProductList turns a null argument into a new empty list, so
	 * addProduct and getPackSkuIds never work on null.
	 */
	private List<Product> productList = new ArrayList<Product>();
	private SourceEntity sourceEntity;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getMainId() {
		return mainId;
	}

	public void setMainId(long mainId) {
		this.mainId = mainId;
	}

	public void setMainSkuName(String mainSkuName) {
		this.mainSkuName = mainSkuName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setMainSkuPicUrl(String mainSkuPicUrl) {
		this.mainSkuPicUrl = mainSkuPicUrl;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setFinalPrice(String finalPrice) {
		this.finalPrice = finalPrice;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public List<Product> getProductList() {
		return productList;
	}

	public void setProductList(List<Product> productList) {
		this.productList = productList == null ? new ArrayList<Product>() : productList;
	}

	/**
	 * 主商品（first 为 true）排在最前，其余商品接在后面
	 */
	public void addProduct(Product product, boolean first) {
		if (first) {
			// Inserting at index 0 shifts the other products back; if first is passed more than
			// once, the product added last ends up in front.
			productList.add(0, product);
		} else {
			productList.add(product);
		}
	}

	public void setSourceEntity(SourceEntity sourceEntity) {
		this.sourceEntity = sourceEntity;
	}

	public SourceEntity getSourceEntity() {
		return sourceEntity;
	}

	/**
	 * 包内商品 id，逗号分隔
	 */
	public String getPackSkuIds() {
		// Example: products with ids 100 and 200 give "100,200"; an empty package gives an empty
		// string, because a comma is written only before the second and later ids.
		StringBuilder ids = new StringBuilder();
		for (Product product : productList) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(product.getId());
		}
		return ids.toString();
	}
}
